/*
 * A Moshi adapter for CustomLabels, the five optional page labels. fromJson reads keys in any
 * order, matching each against options and skipping unknown ones, then builds the object after the
 * closing brace. No key is required, so an empty object {} yields five nulls. toJson writes the
 * five keys in label order, from 1 to 5.
 */
package nl.telmelia.tag.sdk.govolteplugin.internal.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes CustomLabels. Every label may be null or missing.
 */
class CustomLabelsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CustomLabels>() {
    /**
     * The index of each name is its branch in fromJson, so both keep the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("customLabel1", "customLabel2",
            "customLabel3", "customLabel4", "customLabel5")

    /**
     * This one nullable String adapter is used for all five labels. The "customLabel1" argument is
     * only the property name passed to moshi.adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "customLabel1")

    /**
     * 34 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 12 for "CustomLabels"
     * and 1 for ")".
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("CustomLabels").append(')')
    }

    override fun fromJson(reader: JsonReader): CustomLabels {
        var customLabel1: String? = null
        var customLabel2: String? = null
        var customLabel3: String? = null
        var customLabel4: String? = null
        var customLabel5: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes 0 to 4 match customLabel1 to customLabel5. If a label key appears twice, the
            // last value is kept.
            when (reader.selectName(options)) {
                0 -> customLabel1 = nullableStringAdapter.fromJson(reader)
                1 -> customLabel2 = nullableStringAdapter.fromJson(reader)
                2 -> customLabel3 = nullableStringAdapter.fromJson(reader)
                3 -> customLabel4 = nullableStringAdapter.fromJson(reader)
                4 -> customLabel5 = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name is consumed first and then its value, however deeply nested, so the
                    // reader is left at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent label and a label set to null both end up as null here.
        return CustomLabels(
            customLabel1 = customLabel1,
            customLabel2 = customLabel2,
            customLabel3 = customLabel3,
            customLabel4 = customLabel4,
            customLabel5 = customLabel5,
        )
    }

    /**
     * Every key is written even when its label is null; what a null becomes is left to the
     * nullable adapter and the writer.
     */
    override fun toJson(writer: JsonWriter, value_: CustomLabels?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("customLabel1")
        nullableStringAdapter.toJson(writer, value_.customLabel1)
        writer.name("customLabel2")
        nullableStringAdapter.toJson(writer, value_.customLabel2)
        writer.name("customLabel3")
        nullableStringAdapter.toJson(writer, value_.customLabel3)
        writer.name("customLabel4")
        nullableStringAdapter.toJson(writer, value_.customLabel4)
        writer.name("customLabel5")
        nullableStringAdapter.toJson(writer, value_.customLabel5)
        writer.endObject()
    }
}
