/*
 * Converts StreamContext to and from a JSON object with seven fixed keys, passing each value to
 * Moshi's Double, String or Boolean adapter, all built once in the constructor. Reading matches
 * each key against a prepared options table and keeps each value in a nullable local. The object
 * is built only after the closing brace, so every key must be present and non-null. Writing puts
 * out all seven keys in the order the class declares them.
 */
package nl.telmelia.tag.sdk.internal.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StreamContextJsonAdapter(moshi: Moshi) : JsonAdapter<StreamContext>() {
    /**
     * selectName returns positions in this list, so the when branches 0 to 6 must keep the same
     * order; for example "avType" is index 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("streamLength", "streamId",
            "playerId", "avType", "playerVersion", "skoPlayerVersion", "isLive")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
            emptySet(), "streamLength")

    /**
     * This one adapter serves all five text fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "streamId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isLive")

    /**
     * The capacity of 35 is the exact length of the built text: 21 characters of prefix, 13 for
     * the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("StreamContext").append(')')
    }

    /**
     * Keys may come in any order. A repeated key overwrites the earlier value, so the last one
     * wins.
     */
    override fun fromJson(reader: JsonReader): StreamContext {
        // Null here means the key has not been seen yet; the constructor call at the end turns it
        // into a missing-property error.
        var streamLength: Double? = null
        var streamId: String? = null
        var playerId: String? = null
        var avType: String? = null
        var playerVersion: String? = null
        var skoPlayerVersion: String? = null
        var isLive: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails at once instead of counting as absent, so
                    // {"streamLength": null} throws here, not at the end.
                    streamLength = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("streamLength",
                            "streamLength", reader)
                }
                1 -> {
                    streamId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("streamId",
                            "streamId", reader)
                }
                2 -> {
                    playerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playerId",
                            "playerId", reader)
                }
                3 -> {
                    avType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avType",
                            "avType", reader)
                }
                4 -> {
                    playerVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playerVersion",
                            "playerVersion", reader)
                }
                5 -> {
                    skoPlayerVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("skoPlayerVersion",
                            "skoPlayerVersion", reader)
                }
                6 -> {
                    isLive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLive",
                            "isLive", reader)
                }
            }
        }
        // This consumes the closing brace, which leaves the reader just past this object for the
        // caller.
        reader.endObject()
        // Arguments are evaluated in the order written. If both streamId and isLive are absent,
        // the error names streamId.
        return StreamContext(streamLength = streamLength ?: throw
        Util.missingProperty("streamLength", "streamLength", reader), streamId =
        streamId ?: throw Util.missingProperty("streamId", "streamId", reader), playerId =
        playerId ?: throw Util.missingProperty("playerId", "playerId", reader), avType =
        avType ?: throw Util.missingProperty("avType", "avType", reader), playerVersion =
        playerVersion ?: throw Util.missingProperty("playerVersion", "playerVersion", reader),
                skoPlayerVersion = skoPlayerVersion ?: throw Util.missingProperty("skoPlayerVersion",
                        "skoPlayerVersion", reader), isLive = isLive ?: throw
                Util.missingProperty("isLive", "isLive", reader))
    }

    override fun toJson(writer: JsonWriter, value: StreamContext?) {
        // Writing null is refused; a caller that needs null output must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Key spellings match the options table, so output from here reads back through fromJson
        // unchanged.
        writer.beginObject()
        writer.name("streamLength")
        // Moshi's writer rejects NaN or infinite doubles unless the writer is lenient, so such a
        // streamLength throws here.
        doubleAdapter.toJson(writer, value.streamLength)
        writer.name("streamId")
        stringAdapter.toJson(writer, value.streamId)
        writer.name("playerId")
        stringAdapter.toJson(writer, value.playerId)
        writer.name("avType")
        stringAdapter.toJson(writer, value.avType)
        writer.name("playerVersion")
        stringAdapter.toJson(writer, value.playerVersion)
        writer.name("skoPlayerVersion")
        stringAdapter.toJson(writer, value.skoPlayerVersion)
        writer.name("isLive")
        booleanAdapter.toJson(writer, value.isLive)
        writer.endObject()
    }
}
