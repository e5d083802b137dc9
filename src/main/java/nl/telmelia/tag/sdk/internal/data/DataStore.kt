package nl.telmelia.tag.sdk.internal.data

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

private const val DATA_STORE_FILE = "datastore/nl.telmelia.tag.sdk.preferences_pb"

private val lock = Any()

/**
 * One store per file is allowed in a process, so the first store is kept for every later call.
 */
private var dataStore: DataStore<Preferences>? = null

/**
 * The one preferences DataStore of the process, in the app's files.
 */
internal fun Context.getDataStore(): DataStore<Preferences> = synchronized(lock) {
    dataStore ?: PreferenceDataStoreFactory.create(
        scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
        produceFile = { File(filesDir, DATA_STORE_FILE) },
    ).also { dataStore = it }
}
