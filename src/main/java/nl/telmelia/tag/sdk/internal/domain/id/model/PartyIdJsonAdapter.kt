/*
 * Reads and writes PartyId as a JSON object whose id and sessionId keys each hold a TagId. Both
 * fields go through a single TagId adapter looked up from Moshi in the constructor, so their JSON
 * form is whatever that adapter produces. fromJson accepts the keys in any order and only checks
 * for absent keys after endObject. toJson always writes id first, then sessionId.
 */
package nl.telmelia.tag.sdk.internal.domain.id.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter of [PartyId].
 * @see PartyId
 */
@Suppress("unused")
internal class PartyIdJsonAdapter(moshi: Moshi) : JsonAdapter<PartyId>() {
    private val options = JsonReader.Options.of("id", "sessionId")
    /**
     * A single adapter serves both properties because they share the TagId type.
     */
    private val tagIdAdapter: JsonAdapter<TagId> = moshi.adapter(TagId::class.java, emptySet(), "tagId")

    override fun fromJson(reader: JsonReader): PartyId {
        var tagId : TagId? = null
        var sessionIdWhenCreated : TagId? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> tagId = tagIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tagId", "id", reader)

                // If a key appears twice, the later value overwrites the earlier one, so the last
                // occurrence wins.
                1 -> sessionIdWhenCreated = tagIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sessionIdWhenCreated", "sessionId", reader)

                -1 -> {
                    // Unknown keys are consumed together with their values, which keeps the reader
                    // positioned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PartyId(
            tagId = tagId ?: throw Util.missingProperty("tagId", "id", reader),
            sessionIdWhenCreated = sessionIdWhenCreated
                ?: throw Util.missingProperty("sessionIdWhenCreated", "sessionId", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: PartyId?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        tagIdAdapter.toJson(writer, value_.tagId)
        writer.name("sessionId")
        tagIdAdapter.toJson(writer, value_.sessionIdWhenCreated)
        writer.endObject()
    }

    /**
     * The capacity of 29 is the length of GeneratedJsonAdapter(PartyId): 21 + 7 + 1.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("PartyId").append(')')
    }
}
