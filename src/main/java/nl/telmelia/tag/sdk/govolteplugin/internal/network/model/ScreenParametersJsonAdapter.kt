/*
 * Turns a JSON object into ScreenParameters and back with Moshi, using one delegate adapter per
 * value type that every field of that type shares. fromJson holds each known name's value in a
 * local nullable variable while it walks the object, then builds the data class once the object
 * ends. toJson writes the four names in a fixed order.
 */
package nl.telmelia.tag.sdk.govolteplugin.internal.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes ScreenParameters. Every field is required and non-null.
 */
class ScreenParametersJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ScreenParameters>() {
    /**
     * The index of each name is its branch in fromJson, so both keep the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("heightPx", "widthPx",
            "pixelRatio", "orientation")

    /**
     * One Int adapter reads and writes both heightPx and widthPx.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "heightPx")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
            emptySet(), "pixelRatio")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "orientation")

    /**
     * The capacity 38 is the exact length of the result: 21 characters for GeneratedJsonAdapter(,
     * 16 for ScreenParameters and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ScreenParameters").append(')')
    }

    override fun fromJson(reader: JsonReader): ScreenParameters {
        var heightPx: Int? = null
        var widthPx: Int? = null
        var pixelRatio: Float? = null
        var orientation: String? = null
        // Each local starting as null marks its value as not yet seen.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the name's index in options, or -1 for any other name; a name seen
            // twice keeps its last value.
            when (reader.selectName(options)) {
                // A JSON null under a known name fails at once with unexpectedNull, while a name
                // that never appears fails only after the object ends, with missingProperty.
                0 -> heightPx = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "heightPx", "heightPx", reader)
                1 -> widthPx = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "widthPx", "widthPx", reader)
                2 -> pixelRatio = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "pixelRatio", "pixelRatio", reader)
                3 -> orientation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "orientation", "orientation", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so skipName must come before
                    // skipValue, or the next hasNext and selectName would meet the same name
                    // again.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ScreenParameters(
            heightPx = heightPx ?: throw Util.missingProperty("heightPx", "heightPx", reader),
            widthPx = widthPx ?: throw Util.missingProperty("widthPx", "widthPx", reader),
            pixelRatio = pixelRatio ?: throw Util.missingProperty("pixelRatio",
                    "pixelRatio", reader),
            orientation = orientation ?: throw Util.missingProperty("orientation",
                    "orientation", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ScreenParameters?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names go out in constructor order, whatever order fromJson read them in.
        writer.beginObject()
        writer.name("heightPx")
        intAdapter.toJson(writer, value_.heightPx)
        writer.name("widthPx")
        intAdapter.toJson(writer, value_.widthPx)
        writer.name("pixelRatio")
        floatAdapter.toJson(writer, value_.pixelRatio)
        writer.name("orientation")
        stringAdapter.toJson(writer, value_.orientation)
        writer.endObject()
    }
}
