/*
 * Maps SessionId to and from a three-key JSON object with id, usedAt and isNew. As fromJson
 * streams through the object, it puts each recognised key into a nullable local and skips anything
 * else. It builds the SessionId only after endObject and throws a Moshi data error when any of the
 * three values is null or absent. toJson writes the keys back in the fixed order id, usedAt,
 * isNew. All three adapters come from the Moshi instance once, at construction.
 */
package nl.telmelia.tag.sdk.internal.domain.id.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter of [SessionId].
 * @see SessionId
 */
@Suppress("unused")
internal class SessionIdJsonAdapter(moshi: Moshi) : JsonAdapter<SessionId>() {
    /**
     * selectName maps id, usedAt and isNew to 0, 1 and 2, so reordering this list would send
     * values to the wrong branches.
     */
    private val options = JsonReader.Options.of("id", "usedAt", "isNew")
    private val tagIdAdapter: JsonAdapter<TagId> = moshi.adapter(TagId::class.java, emptySet(), "id")
    /**
     * Using the primitive class lets JSON numbers and true/false map directly onto the non-null
     * Long and Boolean fields.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "timeOfLastUse")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isNew")

    override fun fromJson(reader: JsonReader): SessionId {
        var tagId : TagId? = null
        var timeOfLastUse: Long? = null
        var isNew: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> tagId = tagIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)

                1 -> timeOfLastUse = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("timeOfLastUse", "usedAt", reader)

                2 -> isNew = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isNew", "isNew", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three fields are required; for example, an object holding only id and usedAt fails
        // here with missingProperty for isNew.
        return SessionId(
            id = tagId
                ?: throw Util.missingProperty("id", "id", reader),
            timeOfLastUse = timeOfLastUse
                ?: throw Util.missingProperty("timeOfLastUse", "usedAt", reader),
            isNew = isNew
                ?: throw Util.missingProperty("isNew", "isNew", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: SessionId?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        tagIdAdapter.toJson(writer, value_.id)
        writer.name("usedAt")
        longAdapter.toJson(writer, value_.timeOfLastUse)
        writer.name("isNew")
        booleanAdapter.toJson(writer, value_.isNew)
        writer.endObject()
    }

    /**
     * The capacity of 31 is the length of GeneratedJsonAdapter(SessionId): 21 + 9 + 1.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("SessionId").append(')')
    }
}
