package nl.telmelia.tag.sdk.internal.data

import java.io.IOException

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import nl.telmelia.tag.sdk.Logger
import nl.telmelia.tag.sdk.internal.data.network.NmoDamApi
import nl.telmelia.tag.sdk.internal.domain.id.DamIdManager
import nl.telmelia.tag.sdk.internal.domain.id.IdRepository
import nl.telmelia.tag.sdk.internal.utils.TimeProvider

/**
 * Hands the NMO-DAM id to the NMO endpoint once after it was made. A failed call is logged and
 * made again at the next event.
 */
internal class DamIdService(
    private val api: NmoDamApi,
    private val timeProvider: TimeProvider,
    private val damIdManager: DamIdManager,
    private val idRepository: IdRepository,
    private val logger: Logger,
) {
    /**
     * One submit at a time, so that two events don't both submit the same id.
     */
    private val mutex = Mutex()

    suspend fun submitDamId(): Unit = mutex.withLock {
        val damId = damIdManager.getDamId()
        val timeOfCreation = idRepository.damIdFlow().first()?.timeOfCreation ?: return@withLock
        val submitTime = idRepository.damIdSubmitTimeFlow().first()
        if (submitTime != null && submitTime >= timeOfCreation) return@withLock
        try {
            val response = api.submitDamId(VENDOR, damId)
            if (response.isSuccessful) {
                idRepository.saveDamIdSubmitTime(timeProvider.getCurrentTimeMillis())
            } else {
                logger.e("NMO-DAM id submit failed with HTTP ${response.code()}")
            }
        } catch (e: IOException) {
            logger.e("NMO-DAM id submit failed", e)
        }
    }

    private companion object {
        const val VENDOR = "npotag"
    }
}
