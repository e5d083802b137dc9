/*
 * Converts a TagEvent to and from a JSON object with the keys eventType, inferredContext,
 * platformContext, tagContext and pageEvent. Each value is handed to a nested Moshi adapter that
 * is looked up once in the constructor. Reading gathers the fields into nullable locals in any key
 * order and builds the event only after the object closes. Writing emits the keys in that fixed
 * order.
 */
package nl.telmelia.tag.sdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import nl.telmelia.tag.sdk.internal.domain.model.InferredContext
import nl.telmelia.tag.sdk.internal.domain.model.PlatformContext
import nl.telmelia.tag.sdk.internal.domain.model.TagContext

internal class TagEventJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TagEvent>() {
    /**
     * The position of each name here is the case number matched in fromJson, from 0 for eventType
     * to 4 for pageEvent, so reordering these names means reordering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("eventType",
        "inferredContext", "platformContext", "tagContext", "pageEvent")

    /**
     * Each nested adapter is requested with no qualifier annotations, so it is whatever the Moshi
     * instance provides for the plain type.
     */
    private val eventTypeAdapter: JsonAdapter<EventType> =
        moshi.adapter(EventType::class.java, emptySet(), "eventType")

    private val inferredContextAdapter: JsonAdapter<InferredContext> =
        moshi.adapter(InferredContext::class.java, emptySet(), "inferredContext")

    private val platformContextAdapter: JsonAdapter<PlatformContext> =
        moshi.adapter(PlatformContext::class.java, emptySet(), "platformContext")

    private val tagContextAdapter: JsonAdapter<TagContext> =
        moshi.adapter(TagContext::class.java, emptySet(), "tagContext")

    private val pageEventAdapter: JsonAdapter<PageEvent> =
        moshi.adapter(PageEvent::class.java, emptySet(), "pageEvent")

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("TagEvent")
        append(')') }

    /**
     * Keys may come in any order, and a repeated key overwrites the earlier value. An explicit
     * JSON null for a key fails at once, while an absent key fails only after the whole object has
     * been read.
     */
    override fun fromJson(reader: JsonReader): TagEvent {
        var eventType: EventType? = null
        var inferredContext: InferredContext? = null
        var platformContext: PlatformContext? = null
        var tagContext: TagContext? = null
        var pageEvent: PageEvent? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    eventType = eventTypeAdapter.fromJson(reader)
                    if (eventType == null) {
                        throw Util.unexpectedNull("eventType", "eventType", reader)
                    }
                }
                1 -> {
                    inferredContext = inferredContextAdapter.fromJson(reader)
                    if (inferredContext == null) {
                        throw Util.unexpectedNull("inferredContext", "inferredContext", reader)
                    }
                }
                2 -> {
                    platformContext = platformContextAdapter.fromJson(reader)
                    if (platformContext == null) {
                        throw Util.unexpectedNull("platformContext", "platformContext", reader)
                    }
                }
                3 -> {
                    tagContext = tagContextAdapter.fromJson(reader)
                    if (tagContext == null) {
                        throw Util.unexpectedNull("tagContext", "tagContext", reader)
                    }
                }
                4 -> {
                    pageEvent = pageEventAdapter.fromJson(reader)
                    if (pageEvent == null) {
                        throw Util.unexpectedNull("pageEvent", "pageEvent", reader)
                    }
                }
                -1 -> {
                    // A return of -1 from selectName leaves the unmatched name unread, so both the
                    // name and its value are skipped to put the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The elvis checks run in argument order, so when several keys are absent, the first one
        // in the order eventType, inferredContext, platformContext, tagContext, pageEvent is the
        // one reported.
        return TagEvent(
            eventType = eventType ?: throw Util.missingProperty("eventType", "eventType", reader),
            inferredContext = inferredContext ?: throw Util.missingProperty("inferredContext",
                    "inferredContext", reader),
            platformContext = platformContext ?: throw Util.missingProperty("platformContext",
                    "platformContext", reader),
            tagContext = tagContext ?: throw Util.missingProperty("tagContext", "tagContext",
                reader),
            pageEvent = pageEvent ?: throw Util.missingProperty("pageEvent", "pageEvent", reader)
        )
    }

    /**
     * Null is rejected rather than written as a JSON null; a caller needing that wraps this
     * adapter with nullSafe(). Each property's own adapter decides how its value is written.
     */
    override fun toJson(writer: JsonWriter, value_: TagEvent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eventType")
        eventTypeAdapter.toJson(writer, value_.eventType)
        writer.name("inferredContext")
        inferredContextAdapter.toJson(writer, value_.inferredContext)
        writer.name("platformContext")
        platformContextAdapter.toJson(writer, value_.platformContext)
        writer.name("tagContext")
        tagContextAdapter.toJson(writer, value_.tagContext)
        writer.name("pageEvent")
        pageEventAdapter.toJson(writer, value_.pageEvent)
        writer.endObject()
    }
}
