/*
 * Converts StreamEvent to and from JSON through Moshi, with streamContext and streamPosition
 * required and seekFrom, liveOffset and liveOffsetFrom optional. fromJson records in an int mask
 * which optional keys were seen. When all three appeared it calls the ordinary constructor.
 * Otherwise it calls the Kotlin defaults constructor, which is found once by reflection and cached
 * in constructorRef, so that absent keys take the data class defaults. toJson writes all five keys
 * in a fixed order.
 */
package nl.telmelia.tag.sdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import nl.telmelia.tag.sdk.internal.domain.model.StreamContext
import java.lang.reflect.Constructor

class StreamEventJsonAdapter(moshi: Moshi) : JsonAdapter<StreamEvent>() {
    @Volatile
    private var constructorRef: Constructor<StreamEvent>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("streamContext",
        "streamPosition", "seekFrom", "liveOffset", "liveOffsetFrom")

    private val streamContextAdapter: JsonAdapter<StreamContext> =
        moshi.adapter(StreamContext::class.java, emptySet(), "streamContext")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
        emptySet(), "streamPosition")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "seekFrom")

    override fun toString(): String = "GeneratedJsonAdapter(StreamEvent)"

    override fun fromJson(reader: JsonReader): StreamEvent {
        var streamContext: StreamContext? = null
        var streamPosition: Double? = null
        var seekFrom: Double? = null
        var liveOffset: Double? = null
        var liveOffsetFrom: Double? = null

        reader.beginObject()

        // Starts with every bit set, because a set bit tells the defaults constructor to use that
        // parameter's default. Bits 2, 3 and 4 (values 4, 8 and 16) are cleared as seekFrom,
        // liveOffset and liveOffsetFrom are read.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    streamContext = streamContextAdapter.fromJson(reader)
                    if (streamContext == null) {
                        throw Util.unexpectedNull("streamContext", "streamContext", reader)
                    }
                }
                1 -> {
                    streamPosition = doubleAdapter.fromJson(reader)
                    if (streamPosition == null) {
                        throw Util.unexpectedNull("streamPosition", "streamPosition", reader)
                    }
                }
                2 -> {
                    // An explicit JSON null is accepted and still clears the bit, so the null is
                    // passed as given rather than as a default.
                    seekFrom = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    liveOffset = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    liveOffsetFrom = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
            }
        }

        reader.endObject()

        // All optional properties were present in the JSON
        if (mask == -29) {
            // -29 is -1 with 4, 8 and 16 cleared (-1 - 28), meaning all three optional keys were
            // read, so no default is needed and the plain constructor is used.
            return StreamEvent(
                streamContext = streamContext ?: throw Util.missingProperty("streamContext",
                    "streamContext", reader),
                streamPosition = streamPosition ?: throw Util.missingProperty("streamPosition",
                    "streamPosition", reader),
                seekFrom = seekFrom,
                liveOffset = liveOffset,
                liveOffsetFrom = liveOffsetFrom
            )
        } else {
            // Some optional properties are missing: use the synthetic defaults constructor with the mask
            val localConstructor: Constructor<StreamEvent> = this.constructorRef
                ?: StreamEvent::class.java.getDeclaredConstructor(StreamContext::class.java,
                    Double::class.javaPrimitiveType, Double::class.javaObjectType,
                    Double::class.javaObjectType, Double::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // Stores the constructor so later calls skip getDeclaredConstructor; its
                    // parameters are the five properties, then the mask Int and the marker class.
                    this.constructorRef = it
                }
            // Example: if only seekFrom was present, mask is -1 with 4 cleared, giving -5. Bits 8
            // and 16 stay set, so liveOffset and liveOffsetFrom take their defaults, and the
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(
                streamContext ?: throw Util.missingProperty("streamContext",
                    "streamContext", reader),
                streamPosition ?: throw Util.missingProperty("streamPosition",
                    "streamPosition", reader),
                seekFrom,
                liveOffset,
                liveOffsetFrom,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: StreamEvent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("streamContext")
        streamContextAdapter.toJson(writer, value_.streamContext)
        writer.name("streamPosition")
        doubleAdapter.toJson(writer, value_.streamPosition)
        writer.name("seekFrom")
        // Null optional values go to the writer as null, and whether the key then appears depends
        // on the writer's serializeNulls setting.
        nullableDoubleAdapter.toJson(writer, value_.seekFrom)
        writer.name("liveOffset")
        nullableDoubleAdapter.toJson(writer, value_.liveOffset)
        writer.name("liveOffsetFrom")
        nullableDoubleAdapter.toJson(writer, value_.liveOffsetFrom)
        writer.endObject()
    }
}
