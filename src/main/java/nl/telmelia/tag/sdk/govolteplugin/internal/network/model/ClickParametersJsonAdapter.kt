/*
 * A Moshi adapter that turns ClickParameters into a JSON object and back. fromJson walks the
 * object's keys and matches each against options, keeping the last value seen for each field.
 * After endObject it builds the object and fails if name or type never arrived. toJson always
 * writes all five keys in the fixed order of the class.
 */
package nl.telmelia.tag.sdk.govolteplugin.internal.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes ClickParameters. name and type are required; the chapters may be null
 * or missing.
 */
class ClickParametersJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ClickParameters>() {
    /**
     * The index of each name is its branch in fromJson, so both keep the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "type", "chapter1",
            "chapter2", "chapter3")

    /**
     * A single String adapter serves both name and type. fromJson checks its result for null, so a
     * JSON null for either key is rejected instead of stored.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")

    /**
     * This is the same String type as stringAdapter, but typed as nullable, so a chapter can hold
     * null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "chapter1")

    /**
     * 37 is the builder's initial capacity and also the exact length of the result: 21 for
     * "GeneratedJsonAdapter(", 15 for the class name and 1 for ")".
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ClickParameters").append(')')
    }

    override fun fromJson(reader: JsonReader): ClickParameters {
        var name: String? = null
        var type: String? = null
        var chapter1: String? = null
        var chapter2: String? = null
        var chapter3: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key that is not listed. A
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                // A required field gets two checks: unexpectedNull here for a key present with a
                // null value, and missingProperty after the loop for a key that never appeared.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name", "name", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type", "type", reader)
                2 -> chapter1 = nullableStringAdapter.fromJson(reader)
                3 -> chapter2 = nullableStringAdapter.fromJson(reader)
                4 -> chapter3 = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including a nested object or array, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing chapter stays null, the same as an explicit null, so the two cases cannot be
        // told apart after reading.
        return ClickParameters(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            chapter1 = chapter1,
            chapter2 = chapter2,
            chapter3 = chapter3,
        )
    }

    /**
     * Keys are written in declaration order, whatever order they were read in.
     */
    override fun toJson(writer: JsonWriter, value_: ClickParameters?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("chapter1")
        nullableStringAdapter.toJson(writer, value_.chapter1)
        writer.name("chapter2")
        nullableStringAdapter.toJson(writer, value_.chapter2)
        writer.name("chapter3")
        nullableStringAdapter.toJson(writer, value_.chapter3)
        writer.endObject()
    }
}
