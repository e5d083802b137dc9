/*
 * Converts TopspinParameters to and from a JSON object with Moshi, through three delegate
 * adapters: String, Int and nullable String. fromJson reads the fifteen names in any order into
 * local variables, ignores unknown ones and builds the data class after endObject, throwing when
 * one of the six required values is null or absent. toJson writes all fifteen names in declaration
 * order.
 */
package nl.telmelia.tag.sdk.govolteplugin.internal.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes TopspinParameters. brand, brandId, platform, platformVersion, pageName
 * and userAgent are required; the others may be null or missing.
 */
class TopspinParametersJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TopspinParameters>() {
    /**
     * The index of each name is its branch in fromJson, so both keep the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("brand", "brandId", "platform",
            "platformVersion", "environment", "pageName", "contentContextId", "queryContext",
            "broadcasters", "program", "chapter1", "chapter2", "chapter3", "damId", "userAgent")

    /**
     * Reads and writes brand, platform, platformVersion, pageName and userAgent.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "brand")

    /**
     * Only brandId uses the Int adapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "brandId")

    /**
     * Comes from the same String::class.java lookup as stringAdapter and differs only in its
     * Kotlin type, so whether a string may be null is decided solely by which branches of fromJson
     * throw on null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "environment")

    /**
     * 39 is the exact length: 21 for GeneratedJsonAdapter(, 17 for TopspinParameters and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("TopspinParameters").append(')')
    }

    /**
     * Each local starting as null stands for a name not yet seen; a name that appears twice keeps
     * its last value.
     */
    override fun fromJson(reader: JsonReader): TopspinParameters {
        var brand: String? = null
        var brandId: Int? = null
        var platform: String? = null
        var platformVersion: String? = null
        var environment: String? = null
        var pageName: String? = null
        var contentContextId: String? = null
        var queryContext: String? = null
        var broadcasters: String? = null
        var program: String? = null
        var chapter1: String? = null
        var chapter2: String? = null
        var chapter3: String? = null
        var damId: String? = null
        var userAgent: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The branch is the name's place in options, e.g. pageName is 5 and userAgent 14, and
            // -1 stands for any other name.
            when (reader.selectName(options)) {
                0 -> brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "brand", "brand", reader)
                1 -> brandId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "brandId", "brandId", reader)
                2 -> platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "platform", "platform", reader)
                3 -> platformVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "platformVersion", "platformVersion", reader)
                // environment and the eight other optional fields treat an explicit null and a
                // missing name alike, both leaving null.
                4 -> environment = nullableStringAdapter.fromJson(reader)
                // A pageName present but null is rejected here, unlike the optional fields around
                // it.
                5 -> pageName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "pageName", "pageName", reader)
                6 -> contentContextId = nullableStringAdapter.fromJson(reader)
                7 -> queryContext = nullableStringAdapter.fromJson(reader)
                8 -> broadcasters = nullableStringAdapter.fromJson(reader)
                9 -> program = nullableStringAdapter.fromJson(reader)
                10 -> chapter1 = nullableStringAdapter.fromJson(reader)
                11 -> chapter2 = nullableStringAdapter.fromJson(reader)
                12 -> chapter3 = nullableStringAdapter.fromJson(reader)
                13 -> damId = nullableStringAdapter.fromJson(reader)
                14 -> userAgent = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "userAgent", "userAgent", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unmatched name is still unread after selectName, so the name is skipped
                    // first, then its value, whatever its shape.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are checked in order, so with only brand present the error names brandId, the
        // first missing required value.
        return TopspinParameters(
            brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
            brandId = brandId ?: throw Util.missingProperty("brandId", "brandId", reader),
            platform = platform ?: throw Util.missingProperty("platform", "platform", reader),
            platformVersion = platformVersion ?: throw Util.missingProperty("platformVersion",
                    "platformVersion", reader),
            environment = environment,
            pageName = pageName ?: throw Util.missingProperty("pageName", "pageName", reader),
            contentContextId = contentContextId,
            queryContext = queryContext,
            broadcasters = broadcasters,
            program = program,
            chapter1 = chapter1,
            chapter2 = chapter2,
            chapter3 = chapter3,
            damId = damId,
            userAgent = userAgent ?: throw Util.missingProperty("userAgent", "userAgent", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: TopspinParameters?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Required and optional fields are written alike in declaration order; a null optional
        // field goes to the nullable adapter, and the writer's serializeNulls setting decides
        // whether it appears in the output.
        writer.beginObject()
        writer.name("brand")
        stringAdapter.toJson(writer, value_.brand)
        writer.name("brandId")
        intAdapter.toJson(writer, value_.brandId)
        writer.name("platform")
        stringAdapter.toJson(writer, value_.platform)
        writer.name("platformVersion")
        stringAdapter.toJson(writer, value_.platformVersion)
        writer.name("environment")
        nullableStringAdapter.toJson(writer, value_.environment)
        writer.name("pageName")
        stringAdapter.toJson(writer, value_.pageName)
        writer.name("contentContextId")
        nullableStringAdapter.toJson(writer, value_.contentContextId)
        writer.name("queryContext")
        nullableStringAdapter.toJson(writer, value_.queryContext)
        writer.name("broadcasters")
        nullableStringAdapter.toJson(writer, value_.broadcasters)
        writer.name("program")
        nullableStringAdapter.toJson(writer, value_.program)
        writer.name("chapter1")
        nullableStringAdapter.toJson(writer, value_.chapter1)
        writer.name("chapter2")
        nullableStringAdapter.toJson(writer, value_.chapter2)
        writer.name("chapter3")
        nullableStringAdapter.toJson(writer, value_.chapter3)
        writer.name("damId")
        nullableStringAdapter.toJson(writer, value_.damId)
        writer.name("userAgent")
        stringAdapter.toJson(writer, value_.userAgent)
        writer.endObject()
    }
}
