package nl.telmelia.tag.sdk.builder.streamtracker

import nl.telmelia.tag.sdk.NpoTagException
import nl.telmelia.tag.sdk.tracker.StreamTracker

/**
 * Factory for creating instances of [StreamTracker] using [StreamTrackerBuilderContext].
 */
internal interface StreamTrackerFactory {

    /**
     * Creates a new instance of [StreamTracker] based on the provided [builderContext].
     *
     * @param builderContext The context data used to configure the StreamTracker.
     * @return A fully initialized [StreamTracker] instance.
     * @throws NpoTagException If any required field in the [builderContext] is missing.
     */
    @Throws(NpoTagException::class)
    fun create(builderContext: StreamTrackerBuilderContext): StreamTracker
}
