/*
 * Payload of a recommendation event. None of its four properties has a default, so each must be
 * present when it is read.
 */
package nl.telmelia.tag.sdk.model

import com.squareup.moshi.JsonClass
import nl.telmelia.tag.sdk.internal.domain.model.RecommendationContext

@JsonClass(generateAdapter = true)
data class RecommendationEvent(
  val recommendationContext: RecommendationContext,
  val recommender: String,
  val targetId: String,
  val offerIndex: Int
)
