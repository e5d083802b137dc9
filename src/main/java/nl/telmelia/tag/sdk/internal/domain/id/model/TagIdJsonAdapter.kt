/*
 * Converts a TagId to and from a JSON object with one string field, such as {"value":"abc"}.
 * Reading checks each key against a prebuilt name table, keeps the last "value" seen and skips
 * every other key. Writing emits the same one-field shape, so output can be read back.
 */
package nl.telmelia.tag.sdk.internal.domain.id.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
public class TagIdJsonAdapter(moshi: Moshi) : JsonAdapter<TagId>() {

    /**
     * selectName returns 0 for "value" and -1 for any other key, and fromJson branches on those
     * numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("value")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "value")

    /**
     * Capacity 27 is the exact result length: "GeneratedJsonAdapter(" (21) + "TagId" (5) + ")"
     * (1).
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(")
        append("TagId")
        append(')')
    }

    override fun fromJson(reader: JsonReader): TagId {
        reader.beginObject()
        var value_: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here fails at once with a JsonDataException instead of being
                    // stored.
                    value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "value__",
                        "value",
                        reader
                    )
                }
            }
        }
        reader.endObject()
        // If "value" never appeared, value_ is still null here and reading fails with a
        // missing-property error.
        return TagId(
            value = value_ ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TagId?) {
        // Null is refused here, so callers that need to write null must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
