package nl.telmelia.tag.sdk.builder.streamtracker

/**
 * Represents context data used to build a [StreamTracker][nl.telmelia.tag.sdk.tracker.StreamTracker].
 */
data class StreamTrackerBuilderContext(
    val streamLength: Double,
    val streamId: String? = null,
    val playerId: String? = null,
    val avType: String? = null,
    val playerVersion: String? = null,
    val skoPlayerVersion: String? = null,
    val isLive: Boolean? = null,
)
