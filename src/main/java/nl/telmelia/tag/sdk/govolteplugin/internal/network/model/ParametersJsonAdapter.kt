/*
 * Reads and writes Parameters as a JSON object with Moshi, handing each nested value to an adapter
 * obtained once from the Moshi instance. fromJson matches each key against a fixed name table,
 * keeps the value in a local and clears one mask bit per key seen. Once the object closes, the
 * mask decides between the plain constructor and a cached reflective constructor that fills in
 * defaults. toJson writes the ten keys in a fixed order.
 */
package nl.telmelia.tag.sdk.govolteplugin.internal.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParametersJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Parameters>() {

    /**
     * This order sets the indices that selectName returns and that fromJson's branches handle, so
     * 0 is click and 9 is topspin. Reordering or inserting a name without changing those branches
     * would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "click",
        "condition",
        "customLabels",
        "location",
        "npo",
        "recommendation",
        "referrer",
        "screen",
        "stream",
        "topspin"
    )
    /**
     * The last argument only names the field in Moshi's lookup error messages.
     */
    private val nullableClickParametersAdapter: JsonAdapter<ClickParameters?> =
        moshi.adapter(ClickParameters::class.java, emptySet(), "click")
    /**
     * One String adapter is shared by condition, location and referrer.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "condition"
    )
    private val nullableCustomLabelsAdapter: JsonAdapter<CustomLabels?> =
        moshi.adapter(CustomLabels::class.java, emptySet(), "customLabels")
    private val nullableNpoParametersAdapter: JsonAdapter<NpoParameters?> =
        moshi.adapter(NpoParameters::class.java, emptySet(), "npoParameters")
    private val nullableRecommendationParametersAdapter: JsonAdapter<RecommendationParameters?> =
        moshi.adapter(RecommendationParameters::class.java, emptySet(), "recommendation")
    private val nullableScreenParametersAdapter: JsonAdapter<ScreenParameters?> =
        moshi.adapter(ScreenParameters::class.java, emptySet(), "screen")
    private val nullableStreamParametersAdapter: JsonAdapter<StreamParameters?> =
        moshi.adapter(StreamParameters::class.java, emptySet(), "stream")
    private val nullableTopspinParametersAdapter: JsonAdapter<TopspinParameters?> =
        moshi.adapter(TopspinParameters::class.java, emptySet(), "topspinParameters")

    @Volatile
    private var constructorRef: Constructor<Parameters>? = null

    @OptIn(ExperimentalStdlibApi::class)
    override fun toString(): String =
        buildString(32) {
            append("GeneratedJsonAdapter(").append("Parameters").append(')')
        }

    /**
     * Keys may arrive in any order. A repeated key overwrites the earlier value. A key given as
     * JSON null still counts as present.
     */
    override fun fromJson(reader: JsonReader): Parameters {
        var click: ClickParameters? = null
        var condition: String? = null
        var customLabels: CustomLabels? = null
        var location: String? = null
        var npoParameters: NpoParameters? = null
        var recommendation: RecommendationParameters? = null
        var referrer: String? = null
        var screen: ScreenParameters? = null
        var stream: StreamParameters? = null
        var topspinParameters: TopspinParameters? = null
        // All 32 bits start set, and bit n clears when the key at options index n is read. Reading
        // only click and screen leaves -1 and not 0x1 and not 0x80, which is 0xFFFFFF7E.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    click = nullableClickParametersAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    condition = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    customLabels = nullableCustomLabelsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    location = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    npoParameters = nullableNpoParametersAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    recommendation = nullableRecommendationParametersAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    referrer = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    screen = nullableScreenParametersAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    stream = nullableStreamParametersAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    topspinParameters = nullableTopspinParametersAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }

                -1 -> {
                    // selectName returns -1 for a key that is not in options. Both the name and
                    // its whole value, including any nested object or array, are skipped, so
                    // unknown keys do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // When all ten low bits are cleared, the mask is 0xFFFFFC00, the complement of 0x3FF. Any
        // missing key keeps its bit set and sends construction down the defaults path.
        reader.endObject()
        // Every field was present, so no defaults are needed
        if (mask0 == 0xFFFFFC00.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return Parameters(
                click,
                condition,
                customLabels,
                location,
                npoParameters,
                recommendation,
                referrer,
                screen,
                stream,
                topspinParameters
            )
        } else {
            // The synthetic defaults constructor fills in the fields whose mask bit is still set
            val localConstructor = this.constructorRef ?: Parameters::class.java.getDeclaredConstructor(
                ClickParameters::class.java,
                String::class.java,
                CustomLabels::class.java,
                String::class.java,
                NpoParameters::class.java,
                RecommendationParameters::class.java,
                String::class.java,
                ScreenParameters::class.java,
                StreamParameters::class.java,
                TopspinParameters::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The mask tells the constructor which parameters to replace with their declared
            // defaults, which are null here. The final null fills the marker slot that sets this
            // constructor apart.
            return localConstructor.newInstance(
                click,
                condition,
                customLabels,
                location,
                npoParameters,
                recommendation,
                referrer,
                screen,
                stream,
                topspinParameters,
                mask0,
                null
            )
        }
    }

    /**
     * Every property is written under its JSON key, so all ten names are emitted. Whether null
     * fields appear as JSON null or are dropped depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: Parameters?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("click")
        nullableClickParametersAdapter.toJson(writer, value_.click)
        writer.name("condition")
        nullableStringAdapter.toJson(writer, value_.condition)
        writer.name("customLabels")
        nullableCustomLabelsAdapter.toJson(writer, value_.customLabels)
        writer.name("location")
        nullableStringAdapter.toJson(writer, value_.location)
        writer.name("npo")
        nullableNpoParametersAdapter.toJson(writer, value_.npoParameters)
        writer.name("recommendation")
        nullableRecommendationParametersAdapter.toJson(writer, value_.recommendation)
        writer.name("referrer")
        nullableStringAdapter.toJson(writer, value_.referrer)
        writer.name("screen")
        nullableScreenParametersAdapter.toJson(writer, value_.screen)
        writer.name("stream")
        nullableStreamParametersAdapter.toJson(writer, value_.stream)
        writer.name("topspin")
        nullableTopspinParametersAdapter.toJson(writer, value_.topspinParameters)
        writer.endObject()
    }
}
