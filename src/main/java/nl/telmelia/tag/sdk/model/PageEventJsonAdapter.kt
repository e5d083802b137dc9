/*
 * Converts PageEvent to and from a JSON object with the keys pageContext, clickEvent, streamEvent
 * and recommendationEvent, each handled by an adapter fetched from Moshi at construction. fromJson
 * collects the fields and records in a bit mask which optional ones appeared. It then builds the
 * object either directly or through the Kotlin defaults constructor, which is cached in
 * constructorRef after its first reflective lookup. pageContext is required, while the three event
 * fields may be absent or null. toJson writes all four keys in a fixed order.
 */
package nl.telmelia.tag.sdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import nl.telmelia.tag.sdk.internal.domain.model.PageContext

class PageEventJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PageEvent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pageContext", "clickEvent",
      "streamEvent", "recommendationEvent")

  private val pageContextAdapter: JsonAdapter<PageContext> =
      moshi.adapter(PageContext::class.java, emptySet(), "pageContext")

  private val nullableClickEventAdapter: JsonAdapter<ClickEvent?> =
      moshi.adapter(ClickEvent::class.java, emptySet(), "clickEvent")

  private val nullableStreamEventAdapter: JsonAdapter<StreamEvent?> =
      moshi.adapter(StreamEvent::class.java, emptySet(), "streamEvent")

  private val nullableRecommendationEventAdapter: JsonAdapter<RecommendationEvent?> =
      moshi.adapter(RecommendationEvent::class.java, emptySet(), "recommendationEvent")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("PageEvent").append(')') }

  /**
   * Filled on the first read that lacks an optional key. Concurrent first reads may each look it
   * up and store the same constructor.
   */
  @Volatile private var constructorRef: Constructor<PageEvent>? = null

  public override fun fromJson(reader: JsonReader): PageEvent {
    var pageContext: PageContext? = null
    var clickEvent: ClickEvent? = null
    var streamEvent: StreamEvent? = null
    var recommendationEvent: RecommendationEvent? = null
    // Every bit starts set. Bits 1, 2 and 3 are cleared when clickEvent, streamEvent and
    // recommendationEvent appear, so a bit still set asks the defaults constructor to use that
    // parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for pageContext fails here, while a missing pageContext key fails only
        // after the loop.
        0 -> pageContext = pageContextAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "pageContext", "pageContext", reader)
        1 -> {
          clickEvent = nullableClickEventAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          streamEvent = nullableStreamEventAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          recommendationEvent = nullableRecommendationEventAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff1 means all three optional bits were cleared. Example: JSON with only pageContext
    // and clickEvent leaves mask0 at 0xfffffffd, so the else branch runs and streamEvent and
    // recommendationEvent get their defaults.
    if (mask0 == 0xfffffff1.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PageEvent(
          pageContext = pageContext ?: throw Util.missingProperty("pageContext", "pageContext",
              reader),
          clickEvent = clickEvent,
          streamEvent = streamEvent,
          recommendationEvent = recommendationEvent
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (lazily looked up)
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PageEvent> = this.constructorRef ?:
          PageEvent::class.java.getDeclaredConstructor(PageContext::class.java,
          ClickEvent::class.java, StreamEvent::class.java, RecommendationEvent::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The trailing null fills the constructor-marker parameter, and mask0 tells the constructor
      // which arguments to replace with defaults.
      return localConstructor.newInstance(
          pageContext ?: throw Util.missingProperty("pageContext", "pageContext", reader),
          clickEvent,
          streamEvent,
          recommendationEvent,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: PageEvent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pageContext")
    pageContextAdapter.toJson(writer, value_.pageContext)
    writer.name("clickEvent")
    nullableClickEventAdapter.toJson(writer, value_.clickEvent)
    writer.name("streamEvent")
    nullableStreamEventAdapter.toJson(writer, value_.streamEvent)
    writer.name("recommendationEvent")
    nullableRecommendationEventAdapter.toJson(writer, value_.recommendationEvent)
    writer.endObject()
  }
}
