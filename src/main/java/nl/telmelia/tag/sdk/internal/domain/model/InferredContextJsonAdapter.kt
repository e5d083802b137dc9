/*
 * Converts InferredContext to and from a flat JSON object with seven keys. fromJson matches each
 * key by index against a name table and keeps its value in a nullable local. Only after the
 * closing brace does it check that every required field was seen, so keys may arrive in any order
 * and unknown keys are skipped. damId alone may be null or absent. toJson writes all seven keys in
 * a fixed order.
 */
package nl.telmelia.tag.sdk.internal.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class InferredContextJsonAdapter(moshi: Moshi) : JsonAdapter<InferredContext>() {

    /**
     * The when branches in fromJson depend on this order: selectName returns 0 for eventId through
     * 6 for timestamp. Reordering these names without renumbering those branches would put values
     * into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "eventId",
        "damId",
        "partyId",
        "isPartyIdNew",
        "sessionId",
        "isSessionIdNew",
        "timestamp"
    )

    /**
     * This one String adapter serves eventId, partyId and sessionId, which all have non-null
     * checks.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "eventId")
    /**
     * A separate nullable adapter lets a JSON null for damId be stored as null instead of
     * throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "damId")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isPartyIdNew")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "timestamp")

    /**
     * Capacity 37 is the exact result length: 21 + "InferredContext" (15) + 1.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(")
        append("InferredContext")
        append(')')
    }

    override fun fromJson(reader: JsonReader): InferredContext {
        reader.beginObject()
        // Null in these locals means "key not seen yet". The Boolean and Long locals are nullable,
        // so a missing key can be told apart from false or 0.
        var eventId: String? = null
        var damId: String? = null
        var partyId: String? = null
        var isPartyIdNew: Boolean? = null
        var sessionId: String? = null
        var isSessionIdNew: Boolean? = null
        var timestamp: Long? = null
        // If a key repeats, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values, whatever their shape,
                    // so the reader stays in step.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    eventId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "eventId",
                        "eventId",
                        reader
                    )
                }
                1 -> {
                    // There is no null check, so a JSON null and a missing key both leave damId
                    // null.
                    damId = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    partyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "partyId",
                        "partyId",
                        reader
                    )
                }
                3 -> {
                    // For example, {"isPartyIdNew":null} throws here at once, while a missing
                    // isPartyIdNew is only caught after endObject.
                    isPartyIdNew = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isPartyIdNew",
                        "isPartyIdNew",
                        reader
                    )
                }
                4 -> {
                    sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sessionId",
                        "sessionId",
                        reader
                    )
                }
                5 -> {
                    isSessionIdNew = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isSessionIdNew",
                        "isSessionIdNew",
                        reader
                    )
                }
                6 -> {
                    timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "timestamp",
                        "timestamp",
                        reader
                    )
                }
            }
        }
        reader.endObject()
        // Required fields are checked in constructor order, and the first missing one throws. For
        // example, an object that lacks both partyId and timestamp reports partyId.
        return InferredContext(
            eventId = eventId ?: throw Util.missingProperty("eventId", "eventId", reader),
            damId = damId,
            partyId = partyId ?: throw Util.missingProperty("partyId", "partyId", reader),
            isPartyIdNew = isPartyIdNew ?: throw Util.missingProperty(
                "isPartyIdNew",
                "isPartyIdNew",
                reader
            ),
            sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader),
            isSessionIdNew = isSessionIdNew ?: throw Util.missingProperty(
                "isSessionIdNew",
                "isSessionIdNew",
                reader
            ),
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: InferredContext?) {
        // Null is refused, so callers must use nullSafe() to write a null InferredContext.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in this fixed order whatever order they had when read.
        writer.beginObject()
        writer.name("eventId")
        stringAdapter.toJson(writer, value_.eventId)
        writer.name("damId")
        // damId goes through the nullable adapter, so a null damId is passed to the writer as a
        // JSON null.
        nullableStringAdapter.toJson(writer, value_.damId)
        writer.name("partyId")
        stringAdapter.toJson(writer, value_.partyId)
        writer.name("isPartyIdNew")
        booleanAdapter.toJson(writer, value_.isPartyIdNew)
        writer.name("sessionId")
        stringAdapter.toJson(writer, value_.sessionId)
        writer.name("isSessionIdNew")
        booleanAdapter.toJson(writer, value_.isSessionIdNew)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }
}
