package nl.telmelia.tag.sdk.govolteplugin.internal.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Every field is nullable and defaults to null, so no key is required. The key of panelFormat is
 * "panel_format".
 */
class RecommendationParametersJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RecommendationParameters>() {
    /**
     * The index of each name is its branch in fromJson and its mask bit, so all keep this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("destinations", "panel",
            "panel_format", "position", "offerId", "query")

    private val nullableListOfDestinationsParametersAdapter: JsonAdapter<List<DestinationsParameters>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            DestinationsParameters::class.java), emptySet(), "destinations")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "panel")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "position")

    @Volatile
    private var constructorRef: Constructor<RecommendationParameters>? = null

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("RecommendationParameters").append(')')
    }

    override fun fromJson(reader: JsonReader): RecommendationParameters {
        var destinations: List<DestinationsParameters>? = null
        var panel: String? = null
        var panelFormat: String? = null
        var position: Int? = null
        var offerId: String? = null
        var query: String? = null
        // Each key that is read clears its own bit, bits 0 to 5 in field order. An explicit null
        // clears it too, so the null is kept instead of the default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    destinations = nullableListOfDestinationsParametersAdapter.fromJson(reader)
                    mask = mask and (1 shl 0).inv()
                }
                1 -> {
                    panel = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    panelFormat = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    position = nullableIntAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    offerId = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 4).inv()
                }
                5 -> {
                    query = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 5).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 to 5 removes 0x3f and leaves 0xffffffc0, reached only when all six keys
        // were present.
        if (mask == 0xffffffc0.toInt()) {
            return RecommendationParameters(
                destinations = destinations,
                panel = panel,
                panelFormat = panelFormat,
                position = position,
                offerId = offerId,
                query = query
            )
        } else {
            // The synthetic defaults constructor replaces each argument whose bit is still set
            // with its default.
            val localConstructor = this.constructorRef
                    ?: RecommendationParameters::class.java.getDeclaredConstructor(List::class.java,
                    String::class.java, String::class.java, Int::class.javaObjectType,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
            }
            // Null fills the marker parameter that selects the synthetic constructor.
            return localConstructor.newInstance(destinations, panel, panelFormat, position,
                    offerId, query, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: RecommendationParameters?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("destinations")
        nullableListOfDestinationsParametersAdapter.toJson(writer, value_.destinations)
        writer.name("panel")
        nullableStringAdapter.toJson(writer, value_.panel)
        writer.name("panel_format")
        nullableStringAdapter.toJson(writer, value_.panelFormat)
        writer.name("position")
        nullableIntAdapter.toJson(writer, value_.position)
        writer.name("offerId")
        nullableStringAdapter.toJson(writer, value_.offerId)
        writer.name("query")
        nullableStringAdapter.toJson(writer, value_.query)
        writer.endObject()
    }
}
