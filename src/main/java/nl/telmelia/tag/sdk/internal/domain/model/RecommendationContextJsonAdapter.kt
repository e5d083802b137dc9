/*
 * Reads and writes RecommendationContext as a JSON object keyed by property name. fromJson
 * collects each key into a nullable local, skips unknown keys, and builds the object after the
 * closing brace. It requires panelId, offerId, totalOffers and panelFormat, while panelPosition
 * may be null or absent. toJson always writes all five names in a fixed order, and duplicate input
 * keys keep the last value.
 */
package nl.telmelia.tag.sdk.internal.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RecommendationContextJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RecommendationContext>() {
  /**
   * Positions in this list are the indices matched by the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("panelId", "offerId",
      "totalOffers", "panelFormat", "panelPosition")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "panelId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "totalOffers")

  /**
   * Boxed Integer type, so that panelPosition can read and write JSON null, unlike intAdapter.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "panelPosition")

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("RecommendationContext").append(')') }

  public override fun fromJson(reader: JsonReader): RecommendationContext {
    var panelId: String? = null
    var offerId: String? = null
    var totalOffers: Int? = null
    var panelFormat: String? = null
    var panelPosition: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> panelId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("panelId",
            "panelId", reader)
        1 -> offerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offerId",
            "offerId", reader)
        2 -> totalOffers = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalOffers",
            "totalOffers", reader)
        3 -> panelFormat = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "panelFormat", "panelFormat", reader)
        // There is no null check here, so both {"panelPosition":null} and an omitted key leave
        // panelPosition null.
        4 -> panelPosition = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"panelId":"p","offerId":"o","totalOffers":3,"panelFormat":"grid"} this yields
    // panelPosition null, while dropping totalOffers instead throws here.
    return RecommendationContext(
        panelId = panelId ?: throw Util.missingProperty("panelId", "panelId", reader),
        offerId = offerId ?: throw Util.missingProperty("offerId", "offerId", reader), totalOffers =
        totalOffers ?: throw Util.missingProperty("totalOffers", "totalOffers", reader),
        panelFormat = panelFormat ?: throw Util.missingProperty("panelFormat", "panelFormat",
            reader),
        panelPosition = panelPosition
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RecommendationContext?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("panelId")
    stringAdapter.toJson(writer, value_.panelId)
    writer.name("offerId")
    stringAdapter.toJson(writer, value_.offerId)
    writer.name("totalOffers")
    intAdapter.toJson(writer, value_.totalOffers)
    writer.name("panelFormat")
    stringAdapter.toJson(writer, value_.panelFormat)
    // When panelPosition is null, whether the key appears in the output depends on the writer's
    // serializeNulls setting.
    writer.name("panelPosition")
    nullableIntAdapter.toJson(writer, value_.panelPosition)
    writer.endObject()
  }
}
