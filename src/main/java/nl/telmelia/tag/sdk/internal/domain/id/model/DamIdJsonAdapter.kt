/*
 * Converts DamId to and from a JSON object with the keys id and createdAt. fromJson streams
 * through the object once and puts each known key into a nullable local. It builds the DamId only
 * after endObject, so a missing or null field raises a Moshi data error rather than producing a
 * half-filled object. toJson writes both keys in a fixed order. The string and long adapters are
 * fetched from the Moshi instance once, in the constructor, and reused on every call.
 */
package nl.telmelia.tag.sdk.internal.domain.id.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter of [DamId].
 * @see DamId
 */
@Suppress("unused")
internal class DamIdJsonAdapter(moshi: Moshi) : JsonAdapter<DamId>() {
    /**
     * selectName returns 0 for id and 1 for createdAt, which is what the when branches below
     * expect, so the order of this list must not change.
     */
    private val options = JsonReader.Options.of("id", "createdAt")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "value")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "timeOfCreation")

    override fun fromJson(reader: JsonReader): DamId {
        var value : String? = null
        var timeOfCreation : Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> value = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("value__", "id", reader)

                1 -> timeOfCreation = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("timeOfCreation", "createdAt", reader)

                -1 -> {
                    // A key that is not in options comes back as -1; it is skipped along with its
                    // value instead of failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DamId(
            value = value
                ?: throw Util.missingProperty("value__", "id", reader),
            timeOfCreation = timeOfCreation
                ?: throw Util.missingProperty("timeOfCreation", "createdAt", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: DamId?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.value)
        writer.name("createdAt")
        longAdapter.toJson(writer, value_.timeOfCreation)
        writer.endObject()
    }

    /**
     * The capacity of 27 is the exact length of GeneratedJsonAdapter(DamId): 21 + 5 + 1.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("DamId").append(')')
    }
}
