/*
 * Converts ClickEvent to and from JSON objects with Moshi. fromJson gathers keys into locals while
 * a bitmask marks which of chapter1 to chapter3 were present. It then builds the event directly
 * when all three appeared, or otherwise through a cached synthetic constructor that applies their
 * null defaults. toJson writes all five keys in a fixed order.
 */
package nl.telmelia.tag.sdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "DEPRECATION", "UNCHECKED_CAST", "RedundantVisibilityModifier")
public class ClickEventJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ClickEvent>() {
  /**
   * The order must match the fromJson branches, since selectName returns positions in this list
   * and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "type", "chapter1",
      "chapter2", "chapter3")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val clickTypeAdapter: JsonAdapter<ClickType> = moshi.adapter(ClickType::class.java,
      emptySet(), "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "chapter1")

  @Volatile
  private var constructorRef: Constructor<ClickEvent>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ClickEvent").append(')') }

  override fun fromJson(reader: JsonReader): ClickEvent {
    var name: String? = null
    var type: ClickType? = null
    var chapter1: String? = null
    var chapter2: String? = null
    var chapter3: String? = null
    // Bits 2, 3 and 4 stand for chapter1, chapter2 and chapter3 and are cleared when those keys
    // are read, even if their value is null; a bit left set asks the synthetic constructor for
    // that default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // name and type reject an explicit null with unexpectedNull here and, if their keys are
          // absent, fail after the loop with missingProperty.
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        1 -> {
          type = clickTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
        }
        2 -> {
          chapter1 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          chapter2 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          chapter3 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe3 is all ones minus bits 2 to 4. JSON holding only name and type keeps mask0 at -1,
    // so the reflective constructor is used and each chapter gets its default null.
    if (mask0 == 0xffffffe3.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ClickEvent(
          name = name ?: throw Util.missingProperty("name", "name", reader),
          type = type ?: throw Util.missingProperty("type", "type", reader),
          chapter1 = chapter1,
          chapter2 = chapter2,
          chapter3 = chapter3,
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<ClickEvent> = this.constructorRef ?:
        ClickEvent::class.java.getDeclaredConstructor(String::class.java, ClickType::class.java,
        String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask goes in as the int argument before the marker, whose slot takes null; the
    // constructor reference is stored on first use so later calls skip the lookup.
    return localConstructor.newInstance(
        name ?: throw Util.missingProperty("name", "name", reader),
        type ?: throw Util.missingProperty("type", "type", reader),
        chapter1,
        chapter2,
        chapter3,
        mask0,
        null
    )
  }

  /**
   * A null value is rejected here; callers that need nullable output wrap the adapter with
   * nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: ClickEvent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("type")
    clickTypeAdapter.toJson(writer, value_.type)
    writer.name("chapter1")
    nullableStringAdapter.toJson(writer, value_.chapter1)
    writer.name("chapter2")
    nullableStringAdapter.toJson(writer, value_.chapter2)
    writer.name("chapter3")
    nullableStringAdapter.toJson(writer, value_.chapter3)
    writer.endObject()
  }
}
