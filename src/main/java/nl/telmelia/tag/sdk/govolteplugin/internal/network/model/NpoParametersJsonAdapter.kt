/*
 * Converts NpoParameters to and from JSON with Moshi. All five fields are nullable strings with
 * defaults, so fromJson clears one mask bit for each key present. Only when every key has appeared
 * does it call the primary constructor directly; otherwise it calls the synthetic defaults
 * constructor by reflection, so absent fields take their declared defaults. Unknown keys are
 * skipped, and toJson writes all five keys in a fixed order.
 */
package nl.telmelia.tag.sdk.govolteplugin.internal.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NpoParametersJsonAdapter(
    `moshi`: Moshi,
) : JsonAdapter<NpoParameters>() {
    /**
     * Positions 0 to 4 match both the when branches and the mask bits; the key pseudoid fills the
     * pseudoId property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("profileId", "pseudoid",
            "subscription", "userId", "userProfileType")

    /**
     * A single nullable string adapter reads and writes all five fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "profileId")

    /**
     * Caches the reflective constructor lookup; concurrent first calls only repeat the same
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<NpoParameters>? = null

    /**
     * The capacity 35 is 21 prefix characters plus 13 for NpoParameters plus 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("NpoParameters").append(')')
    }

    override fun fromJson(reader: JsonReader): NpoParameters {
        var profileId: String? = null
        var pseudoId: String? = null
        var subscription: String? = null
        var userId: String? = null
        var userProfileType: String? = null
        // A bit is cleared when its key is read, even with a null value, so an explicit null
        // overrides the default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    profileId = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 0).inv()
                }
                1 -> {
                    pseudoId = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    subscription = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    userProfileType = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 4).inv()
                }
                else -> { }
            }
        }
        reader.endObject()
        // The target is -1 with bits 0 to 4 cleared, meaning all five keys were read; an empty
        // object leaves the mask at -1 and takes the reflective branch.
        if (mask == 0xffffffe0.toInt()) {
            // All parameters with defaults are present.
            return NpoParameters(
                profileId = profileId,
                pseudoId = pseudoId,
                subscription = subscription,
                userId = userId,
                userProfileType = userProfileType
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            // Find constructor, bind the arguments that are present, and bind defaults for those that
            // are not.
            val localConstructor = this.constructorRef ?: NpoParameters::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
            }
            // Seven slots: the five field values, the mask and a null marker argument.
            val arguments = arrayOfNulls<Any>(7)
            @Suppress("UNCHECKED_CAST")
            arguments[0] = profileId
            arguments[1] = pseudoId
            arguments[2] = subscription
            arguments[3] = userId
            arguments[4] = userProfileType
            // For example, with only userId present, bits 0, 1, 2 and 4 stay set, so the other
            // four fields take their defaults.
            arguments[5] = mask
            arguments[6] = null
            return localConstructor.newInstance(*arguments)
        }
    }

    /**
     * Rejects a null value; each key is always written, and the writer's serializeNulls setting
     * decides whether null values appear.
     */
    override fun toJson(writer: JsonWriter, value_: NpoParameters?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("profileId")
        nullableStringAdapter.toJson(writer, value_.profileId)
        writer.name("pseudoid")
        nullableStringAdapter.toJson(writer, value_.pseudoId)
        writer.name("subscription")
        nullableStringAdapter.toJson(writer, value_.subscription)
        writer.name("userId")
        nullableStringAdapter.toJson(writer, value_.userId)
        writer.name("userProfileType")
        nullableStringAdapter.toJson(writer, value_.userProfileType)
        writer.endObject()
    }
}
