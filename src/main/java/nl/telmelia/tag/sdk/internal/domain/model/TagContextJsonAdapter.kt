/*
 * Converts TagContext objects to and from JSON objects with Moshi, using per-type adapters
 * obtained once from the Moshi instance at construction. fromJson reads keys in any order into
 * local variables and records in a bitmask which of the last five constructor parameters were
 * present. It then calls the TagContext constructor directly when all five were present. Otherwise
 * it calls a reflectively found synthetic constructor that fills the absent ones with their Kotlin
 * defaults. toJson writes all eleven keys in a fixed order.
 */
package nl.telmelia.tag.sdk.internal.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import nl.telmelia.tag.sdk.model.EnvironmentType

@Suppress("unused", "DEPRECATION", "UNCHECKED_CAST", "RedundantVisibilityModifier")
internal class TagContextJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TagContext>() {
  /**
   * selectName returns the position of the matched key in this list, so the order here must match
   * the numbered branches in fromJson; reordering either one assigns values to the wrong
   * variables.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("brand", "brandId", "platform",
      "platformVersion", "environment", "isDebug", "userId", "userProfile", "userSubscription",
      "userPseudoId", "userProfileType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "brand")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "brandId")

  /**
   * Environment is read and written through a nullable adapter, so an explicit JSON null and a
   * missing key both leave it null, and it never raises a missing-property error.
   */
  private val nullableEnvironmentTypeAdapter: JsonAdapter<EnvironmentType?> =
      moshi.adapter(EnvironmentType::class.java, emptySet(), "environment")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isDebug")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "userId")

  /**
   * Cached after the first lookup so later decodes that need defaults skip getDeclaredConstructor;
   * Volatile makes a stored value visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<TagContext>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("TagContext").append(')') }

  override fun fromJson(reader: JsonReader): TagContext {
    var brand: String? = null
    var brandId: Int? = null
    var platform: String? = null
    var platformVersion: String? = null
    var environment: EnvironmentType? = null
    var isDebug: Boolean? = null
    var userId: String? = null
    var userProfile: String? = null
    var userSubscription: String? = null
    var userPseudoId: String? = null
    var userProfileType: String? = null
    // Starts with all 32 bits set; bits 6 to 10 match userId through userProfileType (constructor
    // positions 6 to 10), and each is cleared when its key is read, even with a null value. A bit
    // still set tells the synthetic constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A key seen twice overwrites the earlier value, since each branch just reassigns its
      // variable.
      when (reader.selectName(options)) {
        0 -> {
          brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand", "brand",
              reader)
        }
        1 -> {
          brandId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brandId", "brandId",
              reader)
        }
        2 -> {
          platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform",
              "platform", reader)
        }
        3 -> {
          platformVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platformVersion",
              "platformVersion", reader)
        }
        4 -> {
          environment = nullableEnvironmentTypeAdapter.fromJson(reader)
        }
        5 -> {
          isDebug = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDebug",
              "isDebug", reader)
        }
        6 -> {
          userId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          userProfile = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          // userSubscription rejects an explicit null even though it has a default bit; only an
          // absent key falls back to the default, which is also why the direct constructor path
          // can cast it to String.
          userSubscription = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userSubscription",
              "userSubscription", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          userPseudoId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          userProfileType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffff83f is all ones with bits 6 to 10 cleared, so this path runs only when all five
    // defaulted keys appeared. For example, JSON lacking only userPseudoId leaves bit 9 set,
    // giving 0xfffffa3f, and goes to the reflective path instead.
    if (mask0 == 0xfffff83f.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return TagContext(
          brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
          brandId = brandId ?: throw Util.missingProperty("brandId", "brandId", reader),
          platform = platform ?: throw Util.missingProperty("platform", "platform", reader),
          platformVersion = platformVersion ?: throw Util.missingProperty("platformVersion",
              "platformVersion", reader),
          environment = environment,
          isDebug = isDebug ?: throw Util.missingProperty("isDebug", "isDebug", reader),
          userId = userId,
          userProfile = userProfile,
          userSubscription = userSubscription as String,
          userPseudoId = userPseudoId,
          userProfileType = userProfileType,
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<TagContext> = this.constructorRef ?:
        TagContext::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
        String::class.java, String::class.java, EnvironmentType::class.java,
        Boolean::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The parameter types looked up above mirror the Kotlin constructor followed by an int mask
    // and the marker type; the trailing null fills the marker slot. Required fields still throw
    // missingProperty here if their keys were absent.
    return localConstructor.newInstance(
        brand ?: throw Util.missingProperty("brand", "brand", reader),
        brandId ?: throw Util.missingProperty("brandId", "brandId", reader),
        platform ?: throw Util.missingProperty("platform", "platform", reader),
        platformVersion ?: throw Util.missingProperty("platformVersion", "platformVersion", reader),
        environment,
        isDebug ?: throw Util.missingProperty("isDebug", "isDebug", reader),
        userId,
        userProfile,
        userSubscription,
        userPseudoId,
        userProfileType,
        mask0,
        null
    )
  }

  /**
   * Nullable fields are passed through as null; whether their keys then appear in the output
   * follows the writer's serializeNulls setting. Keys come out in the fixed order below, not the
   * order they were read.
   */
  override fun toJson(writer: JsonWriter, value_: TagContext?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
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
    nullableEnvironmentTypeAdapter.toJson(writer, value_.environment)
    writer.name("isDebug")
    booleanAdapter.toJson(writer, value_.isDebug)
    writer.name("userId")
    nullableStringAdapter.toJson(writer, value_.userId)
    writer.name("userProfile")
    nullableStringAdapter.toJson(writer, value_.userProfile)
    writer.name("userSubscription")
    stringAdapter.toJson(writer, value_.userSubscription)
    writer.name("userPseudoId")
    nullableStringAdapter.toJson(writer, value_.userPseudoId)
    writer.name("userProfileType")
    nullableStringAdapter.toJson(writer, value_.userProfileType)
    writer.endObject()
  }
}
