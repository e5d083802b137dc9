/*
 * Maps StreamParameters to and from a JSON object through Moshi, with one delegate adapter each
 * for String, Double, Boolean and nullable Double. fromJson walks the object's names, keeps each
 * known value in a local variable, skips unknown names and builds the data class after endObject,
 * failing if any of the eight required values is absent. toJson writes all eleven names in
 * declaration order, the three nullable ones through the nullable Double adapter.
 */
package nl.telmelia.tag.sdk.govolteplugin.internal.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes StreamParameters. Only seekFrom, liveOffset and liveOffsetFrom may be
 * null or missing.
 */
class StreamParametersJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StreamParameters>() {
    /**
     * The index of each name is its branch in fromJson, so both keep the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("streamId", "streamLength",
            "playerId", "avType", "playerVersion", "skoPlayerVersion", "isLive", "streamPosition",
            "seekFrom", "liveOffset", "liveOffsetFrom")

    /**
     * Shared by streamId, playerId, avType, playerVersion and skoPlayerVersion; they are required
     * only because fromJson throws when this adapter gives null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "streamId")

    /**
     * Reads and writes both streamLength and streamPosition.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
            emptySet(), "streamLength")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isLive")

    /**
     * Double::class.javaObjectType asks Moshi for the boxed java.lang.Double adapter, which
     * accepts JSON null, where Double::class.java would ask for the primitive double one.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "seekFrom")

    /**
     * 38 is the exact length: 21 for GeneratedJsonAdapter(, 16 for StreamParameters and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("StreamParameters").append(')')
    }

    /**
     * Every value starts as null, meaning not yet seen; the required ones are checked only after
     * the loop.
     */
    override fun fromJson(reader: JsonReader): StreamParameters {
        var streamId: String? = null
        var streamLength: Double? = null
        var playerId: String? = null
        var avType: String? = null
        var playerVersion: String? = null
        var skoPlayerVersion: String? = null
        var isLive: Boolean? = null
        var streamPosition: Double? = null
        var seekFrom: Double? = null
        var liveOffset: Double? = null
        var liveOffsetFrom: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The branch is the name's position in options, e.g. isLive is 6, and -1 for any other
            // name; a repeated name overwrites the earlier value.
            when (reader.selectName(options)) {
                // A required name present with a JSON null fails here, before the rest of the
                // object is read.
                0 -> streamId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "streamId", "streamId", reader)
                1 -> streamLength = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "streamLength", "streamLength", reader)
                2 -> playerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "playerId", "playerId", reader)
                3 -> avType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "avType", "avType", reader)
                4 -> playerVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "playerVersion", "playerVersion", reader)
                5 -> skoPlayerVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "skoPlayerVersion", "skoPlayerVersion", reader)
                6 -> isLive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isLive", "isLive", reader)
                7 -> streamPosition = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "streamPosition", "streamPosition", reader)
                // For the three optional fields an explicit null and a missing name both leave the
                // value null, so the built object can't tell them apart.
                8 -> seekFrom = nullableDoubleAdapter.fromJson(reader)
                9 -> liveOffset = nullableDoubleAdapter.fromJson(reader)
                10 -> liveOffsetFrom = nullableDoubleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume an unmatched name, so skipName comes before
                    // skipValue; a nested object or array under it is skipped whole.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are checked left to right, so an object holding only streamId fails on
        // streamLength, the first missing required value.
        return StreamParameters(
            streamId = streamId ?: throw Util.missingProperty("streamId", "streamId", reader),
            streamLength = streamLength ?: throw Util.missingProperty("streamLength",
                    "streamLength", reader),
            playerId = playerId ?: throw Util.missingProperty("playerId", "playerId", reader),
            avType = avType ?: throw Util.missingProperty("avType", "avType", reader),
            playerVersion = playerVersion ?: throw Util.missingProperty("playerVersion",
                    "playerVersion", reader),
            skoPlayerVersion = skoPlayerVersion ?: throw Util.missingProperty("skoPlayerVersion",
                    "skoPlayerVersion", reader),
            isLive = isLive ?: throw Util.missingProperty("isLive", "isLive", reader),
            streamPosition = streamPosition ?: throw Util.missingProperty("streamPosition",
                    "streamPosition", reader),
            seekFrom = seekFrom,
            liveOffset = liveOffset,
            liveOffsetFrom = liveOffsetFrom,
        )
    }

    override fun toJson(writer: JsonWriter, value_: StreamParameters?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("streamId")
        stringAdapter.toJson(writer, value_.streamId)
        writer.name("streamLength")
        doubleAdapter.toJson(writer, value_.streamLength)
        writer.name("playerId")
        stringAdapter.toJson(writer, value_.playerId)
        writer.name("avType")
        stringAdapter.toJson(writer, value_.avType)
        writer.name("playerVersion")
        stringAdapter.toJson(writer, value_.playerVersion)
        writer.name("skoPlayerVersion")
        stringAdapter.toJson(writer, value_.skoPlayerVersion)
        writer.name("isLive")
        booleanAdapter.toJson(writer, value_.isLive)
        writer.name("streamPosition")
        doubleAdapter.toJson(writer, value_.streamPosition)
        // The nullable fields are always handed to the writer; whether a null appears as JSON null
        // or is dropped along with its name depends on the writer's serializeNulls setting.
        writer.name("seekFrom")
        nullableDoubleAdapter.toJson(writer, value_.seekFrom)
        writer.name("liveOffset")
        nullableDoubleAdapter.toJson(writer, value_.liveOffset)
        writer.name("liveOffsetFrom")
        nullableDoubleAdapter.toJson(writer, value_.liveOffsetFrom)
        writer.endObject()
    }
}
