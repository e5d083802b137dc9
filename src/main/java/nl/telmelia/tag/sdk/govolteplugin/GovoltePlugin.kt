package nl.telmelia.tag.sdk.govolteplugin

import com.squareup.moshi.Moshi

import java.io.IOException

import nl.telmelia.tag.sdk.PluginContext
import nl.telmelia.tag.sdk.TagPlugin
import nl.telmelia.tag.sdk.govolteplugin.internal.network.GovolteApi
import nl.telmelia.tag.sdk.govolteplugin.internal.toGovolteEvent
import nl.telmelia.tag.sdk.model.TagEvent
import nl.telmelia.tag.sdk.throttler.EventThrottler

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Posts each event as a GovolteEvent in JSON to the collector at [url], which ends with "/".
 * Stream waypoints are throttled by an [EventThrottler] with the default configuration. A failed
 * post is logged, and the next event is posted as usual.
 */
class GovoltePlugin(
    private val pluginContext: PluginContext,
    url: String,
) : TagPlugin {
    private val api: GovolteApi = Retrofit.Builder()
        .baseUrl(url)
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
        .build()
        .create(GovolteApi::class.java)

    private val throttler = EventThrottler(pluginContext.timeProvider)

    override fun start() {}

    /**
     * Posts on the calling thread, so the tag's serial scope keeps the events in order.
     */
    override suspend fun onTagEvent(tagEvent: TagEvent) {
        val streamId = tagEvent.pageEvent.streamEvent?.streamContext?.streamId
        if (!throttler.shouldSend(tagEvent.eventType, streamId)) return
        try {
            val response = api.postEvent(tagEvent.toGovolteEvent()).execute()
            if (!response.isSuccessful) {
                pluginContext.logger.e(
                    "Govolte collector answered ${response.code()} to ${tagEvent.eventType}"
                )
            }
        } catch (e: IOException) {
            pluginContext.logger.e("Failed to post ${tagEvent.eventType} to Govolte", e)
        }
    }

    /**
     * The plug-in has no session info of its own.
     */
    override fun getSerializedSessionInfo(callback: (Map<String, Any>) -> Unit) {
        callback(emptyMap())
    }
}
