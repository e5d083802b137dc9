/*
 * Converts GovolteEvent objects to and from JSON with Moshi, mapping snake_case keys such as
 * event_type onto constructor parameters. fromJson reads keys in any order into local variables
 * and skips unknown keys. It also tracks in an int mask which of the four defaulted fields
 * (client_timestamp_iso, error_code, parameters, sdk_version) appeared. When all four appear it
 * calls the normal constructor; otherwise it calls Kotlin's synthetic defaults constructor by
 * reflection, so absent fields take their declared defaults. The other six fields are required and
 * non-null, and toJson writes all ten keys in a fixed order.
 */
package nl.telmelia.tag.sdk.govolteplugin.internal.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GovolteEventJsonAdapter(
    `moshi`: Moshi,
) : JsonAdapter<GovolteEvent>() {
    /**
     * selectName returns a key's position in this list, so the order here must match the when
     * branches in fromJson (index 6 is parameters, for example); names not in the list come back
     * as -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("event_type",
            "client_timestamp_iso", "error_code", "event_id", "is_new_party", "is_new_session",
            "parameters", "party_id", "sdk_version", "session_id")

    /**
     * Each delegate adapter serves every field of its type, so stringAdapter reads and writes
     * event_type, event_id, party_id and session_id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "eventType")

    /**
     * Used for client_timestamp_iso, error_code and sdk_version, where a JSON null is accepted and
     * kept as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "clientTimestampIso")

    /**
     * A JSON null read through this adapter yields null, which fromJson turns into an
     * unexpectedNull error for both boolean fields.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "isNewPartyId")

    private val nullableParametersAdapter: JsonAdapter<Parameters?> = moshi.adapter(Parameters::class.java,
            emptySet(), "parameters")

    @Volatile
    private var constructorRef: Constructor<GovolteEvent>? = null

    /**
     * The capacity 34 is the exact length of the result: 21 characters for the prefix, 12 for
     * GovolteEvent and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("GovolteEvent").append(')')
    }

    override fun fromJson(reader: JsonReader): GovolteEvent {
        var eventType: String? = null
        var clientTimestampIso: String? = null
        var errorCode: String? = null
        var eventId: String? = null
        var isNewPartyId: Boolean? = null
        var isNewSessionId: Boolean? = null
        var parameters: Parameters? = null
        var partyId: String? = null
        var sdkVersion: String? = null
        var sessionId: String? = null
        // All bits start set, and a bit is cleared when its defaulted key is read, so key presence
        // decides the outcome rather than whether the value is non-null.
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
                    // A required field throws at once on an explicit JSON null; a repeated key
                    // simply overwrites the earlier value.
                    eventType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventType",
                            "event_type", reader)
                }
                1 -> {
                    clientTimestampIso = nullableStringAdapter.fromJson(reader)
                    // Bit 1 matches constructor position 1; an explicit null for this key still
                    // clears the bit, so null is passed instead of the declared default.
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    errorCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    eventId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventId",
                            "event_id", reader)
                }
                4 -> {
                    isNewPartyId = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isNewPartyId",
                            "is_new_party", reader)
                }
                5 -> {
                    isNewSessionId = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isNewSessionId",
                            "is_new_session", reader)
                }
                6 -> {
                    parameters = nullableParametersAdapter.fromJson(reader)
                    mask = mask and (1 shl 6).inv()
                }
                7 -> {
                    partyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("partyId",
                            "party_id", reader)
                }
                8 -> {
                    sdkVersion = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 8).inv()
                }
                9 -> {
                    sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId",
                            "session_id", reader)
                }
                else -> { }
            }
        }
        reader.endObject()
        // The target is -1 with bits 1, 2, 6 and 8 cleared, meaning all four defaulted keys were
        // read; if sdk_version is missing, bit 8 stays set and the reflective branch runs instead.
        if (mask == 0xfffffeb9.toInt()) {
            // All parameters with defaults are present.
            // Check consistency arguments for nullability for those parameters which are primitives
            return GovolteEvent(
                    eventType ?: throw Util.missingProperty("eventType", "event_type", reader),
                    clientTimestampIso,
                    errorCode,
                    eventId ?: throw Util.missingProperty("eventId", "event_id", reader),
                    isNewPartyId ?: throw Util.missingProperty("isNewPartyId", "is_new_party", reader),
                    isNewSessionId ?: throw Util.missingProperty("isNewSessionId", "is_new_session",
                            reader),
                    parameters,
                    partyId ?: throw Util.missingProperty("partyId", "party_id", reader),
                    sdkVersion,
                    sessionId ?: throw Util.missingProperty("sessionId", "session_id", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            // Find constructor, bind the arguments that are present, and bind defaults for those that
            // are not.
            val localConstructor = this.constructorRef ?: GovolteEvent::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Parameters::class.java,
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // Stored after the first lookup so that later calls skip
                    // getDeclaredConstructor.
                    this.constructorRef = it
            }
            // Twelve slots: the ten constructor values, then the mask, then the marker argument,
            // which is left null.
            val arguments = arrayOfNulls<Any>(12)
            @Suppress("UNCHECKED_CAST")
            arguments[0] = eventType ?: throw Util.missingProperty("eventType", "event_type", reader)
            arguments[1] = clientTimestampIso
            arguments[2] = errorCode
            // Required fields are still checked on this path, so a missing event_id throws
            // missingProperty before any reflective call.
            arguments[3] = eventId ?: throw Util.missingProperty("eventId", "event_id", reader)
            arguments[4] = isNewPartyId ?: throw Util.missingProperty("isNewPartyId", "is_new_party",
                    reader)
            arguments[5] = isNewSessionId ?: throw Util.missingProperty("isNewSessionId", "is_new_session",
                    reader)
            arguments[6] = parameters
            arguments[7] = partyId ?: throw Util.missingProperty("partyId", "party_id", reader)
            arguments[8] = sdkVersion
            arguments[9] = sessionId ?: throw Util.missingProperty("sessionId", "session_id", reader)
            // Bits still set for absent defaulted fields tell the synthetic constructor to use the
            // declared defaults for those parameters.
            arguments[10] = mask
            arguments[11] = null
            // Any exception thrown by the constructor reaches the caller wrapped in
            // InvocationTargetException.
            return localConstructor.newInstance(*arguments)
        }
    }

    /**
     * Rejects a null value outright; nullable output needs the nullSafe() wrapper. Keys are always
     * written in the same order, and whether null fields such as error_code appear depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: GovolteEvent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event_type")
        stringAdapter.toJson(writer, value_.eventType)
        writer.name("client_timestamp_iso")
        nullableStringAdapter.toJson(writer, value_.clientTimestampIso)
        writer.name("error_code")
        nullableStringAdapter.toJson(writer, value_.errorCode)
        writer.name("event_id")
        stringAdapter.toJson(writer, value_.eventId)
        writer.name("is_new_party")
        booleanAdapter.toJson(writer, value_.isNewPartyId)
        writer.name("is_new_session")
        booleanAdapter.toJson(writer, value_.isNewSessionId)
        writer.name("parameters")
        // The nested object is delegated to the Parameters adapter obtained from the same Moshi
        // instance.
        nullableParametersAdapter.toJson(writer, value_.parameters)
        writer.name("party_id")
        stringAdapter.toJson(writer, value_.partyId)
        writer.name("sdk_version")
        nullableStringAdapter.toJson(writer, value_.sdkVersion)
        writer.name("session_id")
        stringAdapter.toJson(writer, value_.sessionId)
        writer.endObject()
    }
}
