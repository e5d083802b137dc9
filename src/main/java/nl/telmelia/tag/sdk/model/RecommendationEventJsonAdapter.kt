/*
 * Converts RecommendationEvent to and from a JSON object with four required keys through Moshi.
 * fromJson walks the object once, routing each key by its position in options to the adapter for
 * its type. It builds the event only after endObject, so every key must have appeared by then.
 * toJson writes the same four keys in a fixed order. The delegate adapters are looked up once from
 * the Moshi instance passed to the constructor and reused on every call, and the String adapter
 * serves both text fields.
 */
package nl.telmelia.tag.sdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import nl.telmelia.tag.sdk.internal.domain.model.RecommendationContext

class RecommendationEventJsonAdapter(moshi: Moshi) :
    JsonAdapter<RecommendationEvent>() {
    /**
     * Key order here fixes the indices that selectName returns and the when in fromJson matches:
     * recommendationContext is 0 and offerIndex is 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("recommendationContext",
        "recommender", "targetId", "offerIndex")

    private val recommendationContextAdapter: JsonAdapter<RecommendationContext> =
        moshi.adapter(RecommendationContext::class.java, emptySet(), "recommendationContext")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "recommender")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "offerIndex")

    override fun toString(): String = "GeneratedJsonAdapter(RecommendationEvent)"

    override fun fromJson(reader: JsonReader): RecommendationEvent {
        // Null marks a key not yet seen, and these are checked only after the loop, so a key that
        // appears twice keeps its last value.
        var recommendationContext: RecommendationContext? = null
        var recommender: String? = null
        var targetId: String? = null
        var offerIndex: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            val _name = reader.selectName(options)
            when (_name) {
                -1 -> {
                    // selectName returns -1 for any key not in options, and both name and value
                    // are skipped, so unknown keys are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    recommendationContext = recommendationContextAdapter.fromJson(reader)
                    // An explicit JSON null fails here at once via unexpectedNull, while an absent
                    // key fails later via missingProperty.
                    if (recommendationContext == null) {
                        throw Util.unexpectedNull("recommendationContext",
                            "recommendationContext", reader)
                    }
                }
                1 -> {
                    recommender = stringAdapter.fromJson(reader)
                    if (recommender == null) {
                        throw Util.unexpectedNull("recommender", "recommender", reader)
                    }
                }
                2 -> {
                    targetId = stringAdapter.fromJson(reader)
                    if (targetId == null) {
                        throw Util.unexpectedNull("targetId", "targetId", reader)
                    }
                }
                3 -> {
                    offerIndex = intAdapter.fromJson(reader)
                    if (offerIndex == null) {
                        throw Util.unexpectedNull("offerIndex", "offerIndex", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Each elvis throws missingProperty for a required key the object lacked; for example
        // {"recommender":"a","targetId":"b","offerIndex":0} fails on recommendationContext.
        return RecommendationEvent(
            recommendationContext = recommendationContext ?: throw
            Util.missingProperty("recommendationContext", "recommendationContext", reader),
            recommender = recommender ?: throw Util.missingProperty("recommender",
                "recommender", reader),
            targetId = targetId ?: throw Util.missingProperty("targetId", "targetId", reader),
            offerIndex = offerIndex ?: throw Util.missingProperty("offerIndex",
                "offerIndex", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RecommendationEvent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in this order, whatever order fromJson met them in.
        writer.beginObject()
        writer.name("recommendationContext")
        recommendationContextAdapter.toJson(writer, value_.recommendationContext)
        writer.name("recommender")
        stringAdapter.toJson(writer, value_.recommender)
        writer.name("targetId")
        stringAdapter.toJson(writer, value_.targetId)
        writer.name("offerIndex")
        intAdapter.toJson(writer, value_.offerIndex)
        writer.endObject()
    }
}
