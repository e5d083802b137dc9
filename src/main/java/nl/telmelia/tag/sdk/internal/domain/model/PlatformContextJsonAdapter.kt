/*
 * Converts PlatformContext to and from a JSON object whose keys match the property names. Reading
 * fills one nullable local per property and builds the object only after the closing brace is
 * consumed, so every property is required and none may be null. Writing emits all six keys in a
 * fixed order. The per-type adapters are looked up once from the Moshi instance at construction
 * and reused, with the Int and String adapters each shared by two properties.
 */
package nl.telmelia.tag.sdk.internal.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PlatformContextJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PlatformContext>() {
  /**
   * Key order here fixes the indices that selectName returns in fromJson, so reordering these
   * names means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("screenHeightPx", "screenWidthPx",
      "screenPixelRatio", "screenOrientation", "userAgent", "sdkVersion")

  /**
   * Shared by screenHeightPx and screenWidthPx, although it is requested under the first name
   * only.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "screenHeightPx")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
      emptySet(), "screenPixelRatio")

  private val screenOrientationAdapter: JsonAdapter<ScreenOrientation> =
      moshi.adapter(ScreenOrientation::class.java, emptySet(), "screenOrientation")

  /**
   * Also reused for sdkVersion.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userAgent")

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("PlatformContext").append(')') }

  public override fun fromJson(reader: JsonReader): PlatformContext {
    var screenHeightPx: Int? = null
    var screenWidthPx: Int? = null
    var screenPixelRatio: Float? = null
    var screenOrientation: ScreenOrientation? = null
    var userAgent: String? = null
    var sdkVersion: String? = null
    reader.beginObject()
    // A repeated key overwrites the earlier value, so for {"userAgent":"a","userAgent":"b"} the
    // result holds b.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with a JSON null fails here at once, which differs from an absent
        // key that fails only after the loop.
        0 -> screenHeightPx = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "screenHeightPx", "screenHeightPx", reader)
        1 -> screenWidthPx = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "screenWidthPx", "screenWidthPx", reader)
        2 -> screenPixelRatio = floatAdapter.fromJson(reader)
             ?: throw Util.unexpectedNull("screenPixelRatio", "screenPixelRatio", reader)
        3 -> screenOrientation = screenOrientationAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("screenOrientation", "screenOrientation", reader)
        4 -> userAgent = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userAgent",
            "userAgent", reader)
        5 -> sdkVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sdkVersion",
            "sdkVersion", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also consumes nested objects or arrays, which keeps the reader positioned at
          // the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are detected here. For {"screenHeightPx":1920,"extra":1}, the extra key is
    // skipped and construction throws for screenWidthPx, the first unset property in argument
    // order.
    return PlatformContext(
        screenHeightPx = screenHeightPx ?: throw Util.missingProperty("screenHeightPx",
            "screenHeightPx", reader),
        screenWidthPx = screenWidthPx ?: throw Util.missingProperty("screenWidthPx",
            "screenWidthPx", reader),
        screenPixelRatio = screenPixelRatio ?: throw Util.missingProperty("screenPixelRatio",
            "screenPixelRatio", reader),
        screenOrientation = screenOrientation ?: throw Util.missingProperty("screenOrientation",
            "screenOrientation", reader),
        userAgent = userAgent ?: throw Util.missingProperty("userAgent", "userAgent", reader),
        sdkVersion = sdkVersion ?: throw Util.missingProperty("sdkVersion", "sdkVersion", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PlatformContext?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("screenHeightPx")
    intAdapter.toJson(writer, value_.screenHeightPx)
    writer.name("screenWidthPx")
    intAdapter.toJson(writer, value_.screenWidthPx)
    writer.name("screenPixelRatio")
    floatAdapter.toJson(writer, value_.screenPixelRatio)
    writer.name("screenOrientation")
    screenOrientationAdapter.toJson(writer, value_.screenOrientation)
    writer.name("userAgent")
    stringAdapter.toJson(writer, value_.userAgent)
    writer.name("sdkVersion")
    stringAdapter.toJson(writer, value_.sdkVersion)
    writer.endObject()
  }
}
