/*
 * One tracked event tied to a page context. Each of the three optional event payloads defaults to
 * null when omitted.
 */
package nl.telmelia.tag.sdk.model

import com.squareup.moshi.JsonClass
import nl.telmelia.tag.sdk.internal.domain.model.PageContext

@JsonClass(generateAdapter = true)
data class PageEvent(
  val pageContext: PageContext,
  val clickEvent: ClickEvent? = null,
  val streamEvent: StreamEvent? = null,
  val recommendationEvent: RecommendationEvent? = null,
)
