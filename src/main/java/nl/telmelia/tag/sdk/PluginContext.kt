/*
 * Bundles the Android context, brand id, logger and clock handed to each plugin factory.
 */
package nl.telmelia.tag.sdk

import android.content.Context

import nl.telmelia.tag.sdk.internal.utils.TimeProvider

data class PluginContext(
    val androidContext: Context,
    val brandId: Int,
    val logger: Logger,
    val timeProvider: TimeProvider,
)
