/*
 * Keeps the current user and brand context, turns page events into TagEvents and hands them to the
 * registered plugins on the coroutine scope it delegates to. Login and logout replace the whole
 * TagContext with a copy, and an event reads the context when its coroutine builds the event, not
 * when dispatch is called. Page trackers are built by a factory that receives this object. partyId
 * and serializedSessionInfo block the calling thread until the suspending id lookups and the
 * plugin callbacks finish.
 */
package nl.telmelia.tag.sdk.internal.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import nl.telmelia.tag.sdk.Logger
import nl.telmelia.tag.sdk.NpoTag
import nl.telmelia.tag.sdk.TagPlugin
import nl.telmelia.tag.sdk.builder.pagetracker.PageTrackerFactoryImpl
import nl.telmelia.tag.sdk.builder.pagetracker.step.PageBuilderNameStep
import nl.telmelia.tag.sdk.internal.data.DamIdService
import nl.telmelia.tag.sdk.internal.domain.id.DamIdManager
import nl.telmelia.tag.sdk.internal.domain.id.PartyIdManager
import nl.telmelia.tag.sdk.internal.domain.id.RandomIdGenerator
import nl.telmelia.tag.sdk.internal.domain.id.SessionIdManager
import nl.telmelia.tag.sdk.internal.domain.model.TagContext
import nl.telmelia.tag.sdk.model.EventType
import nl.telmelia.tag.sdk.model.PageEvent
import nl.telmelia.tag.sdk.model.TagEvent

/**
 * Implementation for [NpoTag]. Provide methods for logging in and out, and to produce page trackers.
 *
 * The provided [pageTrackerBuilder] uses an implementation [PageTrackerFactory] to provide
 * a [PageTracker] based on the [tagContext] of this [NpoTag] instance.
 *
 * The resulting [PageTracker] then should be used to fire events.
 */
internal class NpoTagImpl(
    private var tagContext: TagContext,
    private val inferredContextProvider: InferredContextProvider,
    private val platformContextProvider: PlatformContextProvider,
    private val partyIdManager: PartyIdManager,
    private val sessionIdManager: SessionIdManager,
    private val damIdManager: DamIdManager?,
    private val randomIdGenerator: RandomIdGenerator,
    private val damIdService: DamIdService?,
    private val plugins: Set<TagPlugin>,
    private val coroutineScope: CoroutineScope,
    private val exceptionHandler: CoroutineExceptionHandler,
    private val logger: Logger,
    private val moshi: Moshi
) : NpoTag, PageEventDispatcher, CoroutineScope {

    /**
     * Each plugin is started once, during construction, before this object is handed out to
     * dispatch anything.
     */
    init {
        plugins.forEach { it.start() }
    }

    override fun login(
        userId: String?,
        userProfile: String?,
        userSubscription: String?,
        userPseudoId: String?,
        userProfileType: String?
    ) {
        // A null subscription falls back to the default instead of being stored, while the other
        // four fields are stored as given, null included.
        tagContext = tagContext.copy(
            userId = userId,
            userProfile = userProfile,
            userSubscription = userSubscription ?: TagContext.DEFAULT_USER_SUBSCRIPTION,
            userPseudoId = userPseudoId,
            userProfileType = userProfileType
        )
    }

    /**
     * Clears the same five fields that login sets, with the subscription going back to the
     * default, the same result as login with a null subscription.
     */
    override fun logout() {
        tagContext = tagContext.copy(
            userId = null,
            userProfile = null,
            userSubscription = TagContext.DEFAULT_USER_SUBSCRIPTION,
            userPseudoId = null,
            userProfileType = null
        )
    }

    override val partyId: String get() = runBlocking { partyIdManager.getPartyId().tagId.value }

    /**
     * Builds a flat map of brand, platform, id and user fields, lets plugins add entries, and
     * serialises the result to a JSON object string; nmoId is null when no DAM id manager was
     * supplied.
     */
    override val serializedSessionInfo: String get() = runBlocking {
        val partyId = partyIdManager.getPartyId().tagId.value
        val sessionId = sessionIdManager.getSessionId(false).tagId.value
        val sessionInfo = mutableMapOf<String, Any?>(
            "brand" to tagContext.brand,
            "brandId" to tagContext.brandId,
            "platform" to tagContext.platform,
            "platformVersion" to tagContext.platformVersion,
            "govoltePartyId" to partyId,
            "sessionId" to sessionId,
            "npoSubscription" to tagContext.userSubscription,
            "npoUserId" to tagContext.userId,
            "npoProfileId" to tagContext.userProfile,
            "npoPseudoId" to tagContext.userPseudoId,
            "nmoId" to damIdManager?.getDamId()
        )
        // Plugins run in set order, each awaited before the next, and putAll overwrites, so a
        // plugin key equal to a built-in key or an earlier plugin's key replaces that value.
        plugins.forEach { plugin ->
            sessionInfo.putAll(plugin.getSerializedSessionInfo())
        }
        return@runBlocking jsonMapAdapter.toJson(sessionInfo)
    }

    /**
     * Returns at once; the event is built and delivered later on this object's scope.
     */
    override fun dispatch(eventType: EventType, pageEvent: PageEvent) {
        launch(exceptionHandler) {
            // Passing this object rather than the launched coroutine's scope makes the plugin jobs
            // children of the outer scope, so this coroutine does not wait for them.
            dispatchEventCoroutine(eventType, this@NpoTagImpl, pageEvent)
        }
    }

    /**
     * Builds the [TagEvent] with the tag context of this moment and hands it to every plugin on
     * [scope]; the page's error code goes only with a page view. Then the DAM id is submitted
     * where it is due.
     */
    private suspend fun dispatchEventCoroutine(eventType: EventType, scope: CoroutineScope, pageEvent: PageEvent) {
        // The providers are queried here, so values such as screen orientation reflect the moment
        // the coroutine runs.
        val tagEvent = TagEvent(
            eventType = eventType,
            inferredContext = inferredContextProvider.provideInferredContext(),
            platformContext = platformContextProvider.providePlatformContext(),
            tagContext = tagContext,
            pageEvent = if (eventType == EventType.PAGE_VIEW) pageEvent else pageEvent.withoutErrorCode(),
        )
        // Each plugin gets its own coroutine, so a slow plugin does not delay the others or the
        // DAM id submission below.
        plugins.forEach { plugin ->
            scope.launch(exceptionHandler) { plugin.onTagEvent(tagEvent) }
        }
        // Skipped when no DAM id service was supplied.
        damIdService?.submitDamId()
    }

    /**
     * Each call creates a new factory and a fresh builder chain.
     */
    override fun pageTrackerBuilder(): PageBuilderNameStep {
        val pageBuilderFactory = PageTrackerFactoryImpl(
            this,
            this,
            randomIdGenerator,
            logger
        )
        return PageBuilderNameStep(
            pageBuilderFactory,
            logger
        )
    }

    /**
     * Return a copy of this PageEvent without an error.
     */
    internal fun PageEvent.withoutErrorCode(): PageEvent {
        // Only errorCode is cleared; every other page context field is kept, so a click on an
        // error page carries no error code while its page view does.
        return copy(
            pageContext = pageContext.copy(
                errorCode = null
            )
        )
    }

    /**
     * Turns the callback API into a suspend call: the caller stays suspended until the plugin
     * invokes the callback, then resumes with the map it passed.
     */
    private suspend fun TagPlugin.getSerializedSessionInfo(): Map<String, Any> = suspendCoroutine { continuation ->
        this@getSerializedSessionInfo.getSerializedSessionInfo {
            continuation.resume(it)
        }
    }

    /**
     * Created on the first serialisation and reused afterwards.
     */
    private val jsonMapAdapter: JsonAdapter<Map<*, *>> by lazy {
        moshi.adapter<Map<*, *>>(Map::class.java)
    }

    /**
     * All launches made through this object run in the injected scope's context and end when that
     * scope is cancelled.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext
}
