/*
 * A Moshi adapter for DestinationsParameters, one offer of a recommendation. fromJson fills four
 * local holders from keys in any order and skips unknown keys. A null value fails at once with
 * unexpectedNull, and a key that is absent fails after the loop with missingProperty. toJson
 * writes the four keys in declaration order: the two strings go through one String adapter and the
 * two numbers through one Int adapter.
 */
package nl.telmelia.tag.sdk.govolteplugin.internal.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes DestinationsParameters. Every field is required and non-null.
 */
class DestinationsParametersJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DestinationsParameters>() {
    /**
     * The index of each name is its branch in fromJson, so both keep the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("targetId", "recommender",
            "offerIndex", "totalOffers")

    /**
     * The String adapter is shared by targetId and recommender. fromJson rejects the null it
     * yields for a JSON null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "targetId")

    /**
     * Int::class.java is the primitive int class, yet fromJson still checks this adapter's result
     * for null, so a JSON null for offerIndex or totalOffers is rejected.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "offerIndex")

    /**
     * 44 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 22 for
     * "DestinationsParameters" and 1 for ")".
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("DestinationsParameters").append(')')
    }

    override fun fromJson(reader: JsonReader): DestinationsParameters {
        var targetId: String? = null
        var recommender: String? = null
        // The numeric holders are nullable Int so that null can mean "not read yet". An offer
        // index of 0 is a valid value and could not serve as that marker.
        var offerIndex: Int? = null
        var totalOffers: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes 0 and 1 are the two strings and 2 and 3 the two numbers, following the order
            // of options.
            when (reader.selectName(options)) {
                0 -> targetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "targetId", "targetId", reader)
                1 -> recommender = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "recommender", "recommender", reader)
                2 -> offerIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "offerIndex", "offerIndex", reader)
                3 -> totalOffers = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "totalOffers", "totalOffers", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unknown key's value is skipped whole, even when it is an object or an
                    // array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in field order, so when several keys are missing, the error names
        // targetId first, then recommender, offerIndex and totalOffers.
        return DestinationsParameters(
            targetId = targetId ?: throw Util.missingProperty("targetId", "targetId", reader),
            recommender = recommender ?: throw Util.missingProperty("recommender",
                    "recommender", reader),
            offerIndex = offerIndex ?: throw Util.missingProperty("offerIndex",
                    "offerIndex", reader),
            totalOffers = totalOffers ?: throw Util.missingProperty("totalOffers",
                    "totalOffers", reader),
        )
    }

    /**
     * Each field is written without a null check, since all four properties are non-null in the
     * class.
     */
    override fun toJson(writer: JsonWriter, value_: DestinationsParameters?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("targetId")
        stringAdapter.toJson(writer, value_.targetId)
        writer.name("recommender")
        stringAdapter.toJson(writer, value_.recommender)
        writer.name("offerIndex")
        intAdapter.toJson(writer, value_.offerIndex)
        writer.name("totalOffers")
        intAdapter.toJson(writer, value_.totalOffers)
        writer.endObject()
    }
}
