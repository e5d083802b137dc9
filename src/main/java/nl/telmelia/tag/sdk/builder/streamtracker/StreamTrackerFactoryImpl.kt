/*
 * Builds a StreamTracker from a StreamTrackerBuilderContext: create converts the context to a
 * StreamContext and passes it, with the dispatcher given at construction, to StreamTrackerImpl.
 * Conversion throws NpoTagException at the first null field, so no tracker is made from incomplete
 * input.
 */
package nl.telmelia.tag.sdk.builder.streamtracker

import nl.telmelia.tag.sdk.NpoTagException
import nl.telmelia.tag.sdk.internal.domain.StreamEventDispatcher
import nl.telmelia.tag.sdk.internal.domain.model.StreamContext
import nl.telmelia.tag.sdk.internal.domain.tracker.StreamTrackerImpl
import nl.telmelia.tag.sdk.tracker.StreamTracker

/**
 * Every tracker this instance creates shares the same eventDispatcher.
 */
internal class StreamTrackerFactoryImpl(
    private val eventDispatcher: StreamEventDispatcher,
) : StreamTrackerFactory {

    @Throws(NpoTagException::class)
    override fun create(builderContext: StreamTrackerBuilderContext): StreamTracker {
        return StreamTrackerImpl(
            toStreamContext(builderContext),
            eventDispatcher,
        )
    }

    @Throws(NpoTagException::class)
    private fun toStreamContext(builderContext: StreamTrackerBuilderContext): StreamContext {

        // Arguments are evaluated in order, so with both streamId and isLive null the exception
        // names only streamId; streamLength needs no check because its type is non-null.
        return StreamContext(
            streamLength = builderContext.streamLength,
            streamId = builderContext.streamId ?: throw NpoTagException("StreamId can't be null in StreamTrackerBuilderContext"),
            playerId = builderContext.playerId ?: throw NpoTagException("PlayerId can't be null in StreamTrackerBuilderContext"),
            avType = builderContext.avType ?: throw NpoTagException("AvType can't be null in StreamTrackerBuilderContext"),
            playerVersion = builderContext.playerVersion ?: throw NpoTagException("PlayerVersion can't be null in StreamTrackerBuilderContext"),
            skoPlayerVersion = builderContext.skoPlayerVersion ?: throw NpoTagException("SkoPlayerVersion can't be null in StreamTrackerBuilderContext"),
            isLive = builderContext.isLive ?: throw NpoTagException("IsLive can't be null in StreamTrackerBuilderContext"),
        )
    }
}
