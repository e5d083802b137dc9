/*
 * Translates one TagEvent into the GovolteEvent body that the plug-in posts. It draws on the
 * event's page, tag, platform and inferred contexts. Ids, flags, timestamp and version sit at the
 * top level. Parameters groups the rest into nested objects: custom labels, NPO, screen and
 * Topspin are always built, while click, recommendation and stream are built only when the page
 * event holds the matching sub-event. A private helper turns a click type into the string the
 * collector receives.
 */
package nl.telmelia.tag.sdk.govolteplugin.internal

import java.time.Instant

import nl.telmelia.tag.sdk.govolteplugin.internal.network.model.ClickParameters
import nl.telmelia.tag.sdk.govolteplugin.internal.network.model.CustomLabels
import nl.telmelia.tag.sdk.govolteplugin.internal.network.model.DestinationsParameters
import nl.telmelia.tag.sdk.govolteplugin.internal.network.model.GovolteEvent
import nl.telmelia.tag.sdk.govolteplugin.internal.network.model.NpoParameters
import nl.telmelia.tag.sdk.govolteplugin.internal.network.model.Parameters
import nl.telmelia.tag.sdk.govolteplugin.internal.network.model.RecommendationParameters
import nl.telmelia.tag.sdk.govolteplugin.internal.network.model.ScreenParameters
import nl.telmelia.tag.sdk.govolteplugin.internal.network.model.StreamParameters
import nl.telmelia.tag.sdk.govolteplugin.internal.network.model.TopspinParameters
import nl.telmelia.tag.sdk.model.ClickType
import nl.telmelia.tag.sdk.model.TagEvent

/**
 * Puts each value of the event, but the debug flag, in one field. The event type is its lower
 * case name, e.g. "page_view"; the timestamp becomes ISO-8601 in UTC. Click, stream and
 * recommendation are set only for the events that carry them.
 */
internal fun TagEvent.toGovolteEvent(): GovolteEvent {
    // The page context feeds several groups: the error code at top level, condition, location,
    // referrer and labels in Parameters, and the name, chapters and program fields in Topspin.
    val page = pageEvent.pageContext
    val click = pageEvent.clickEvent
    val stream = pageEvent.streamEvent
    val recommendation = pageEvent.recommendationEvent
    // The timestamp is read as epoch milliseconds, so a timestamp of 1500 becomes
    // "1970-01-01T00:00:01.500Z".
    return GovolteEvent(
        eventType = eventType.name.lowercase(),
        clientTimestampIso = Instant.ofEpochMilli(inferredContext.timestamp).toString(),
        errorCode = page.errorCode,
        eventId = inferredContext.eventId,
        isNewPartyId = inferredContext.isPartyIdNew,
        isNewSessionId = inferredContext.isSessionIdNew,
        parameters = Parameters(
            click = click?.let {
                // The arguments are positional in the order name, type, chapter1, chapter2,
                // chapter3. Because the chapters are all strings, reordering them would swap
                // values without a compile error.
                ClickParameters(it.name, it.type.toName(), it.chapter1, it.chapter2, it.chapter3)
            },
            condition = page.condition,
            customLabels = CustomLabels(
                page.customLabel1,
                page.customLabel2,
                page.customLabel3,
                page.customLabel4,
                page.customLabel5,
            ),
            location = page.location,
            npoParameters = NpoParameters(
                profileId = tagContext.userProfile,
                pseudoId = tagContext.userPseudoId,
                subscription = tagContext.userSubscription,
                userId = tagContext.userId,
                userProfileType = tagContext.userProfileType,
            ),
            recommendation = recommendation?.let {
                // destinations always holds exactly one entry, built from this event's offer.
                // totalOffers comes from the panel's context, not from the event. query is not
                // passed, so it takes its default.
                val context = it.recommendationContext
                RecommendationParameters(
                    destinations = listOf(
                        DestinationsParameters(
                            it.targetId, it.recommender, it.offerIndex, context.totalOffers
                        )
                    ),
                    panel = context.panelId,
                    panelFormat = context.panelFormat,
                    position = context.panelPosition,
                    offerId = context.offerId,
                )
            },
            referrer = page.referrer,
            screen = with(platformContext) {
                // The orientation is sent as its constant name text, taken from
                // screenOrientation.name.
                ScreenParameters(
                    screenHeightPx, screenWidthPx, screenPixelRatio, screenOrientation.name
                )
            },
            stream = stream?.let {
                // Inside with(streamContext), bare names read the stream context, while the it.
                // names read the stream event. Position, seek origin and live offsets come from
                // the event; the other fields come from the stream.
                with(it.streamContext) {
                    StreamParameters(
                        streamId, streamLength, playerId, avType, playerVersion,
                        skoPlayerVersion, isLive, it.streamPosition, it.seekFrom, it.liveOffset,
                        it.liveOffsetFrom,
                    )
                }
            },
            topspinParameters = TopspinParameters(
                brand = tagContext.brand,
                brandId = tagContext.brandId,
                platform = tagContext.platform,
                platformVersion = tagContext.platformVersion,
                environment = tagContext.environment?.name,
                pageName = page.pageName,
                contentContextId = page.contentContextId,
                queryContext = page.queryContext,
                broadcasters = page.broadcasters,
                program = page.program,
                chapter1 = page.chapter1,
                chapter2 = page.chapter2,
                chapter3 = page.chapter3,
                damId = inferredContext.damId,
                userAgent = platformContext.userAgent,
            ),
        ),
        partyId = inferredContext.partyId,
        sdkVersion = platformContext.sdkVersion,
        sessionId = inferredContext.sessionId,
    )
}

/**
 * The when has no else branch, so adding a ClickType subtype stops compilation until it gets a
 * branch here. Other sends its own name as is.
 */
private fun ClickType.toName(): String = when (this) {
    is ClickType.Action -> "action"
    is ClickType.Download -> "download"
    is ClickType.Exit -> "exit"
    is ClickType.Navigation -> "navigation"
    is ClickType.Other -> name
}
