/*
 * Groups an event type with inferred, platform and tag contexts and a page event, all required,
 * for Moshi's generated adapter to read and write.
 */
package nl.telmelia.tag.sdk.model

import com.squareup.moshi.JsonClass
import nl.telmelia.tag.sdk.internal.domain.model.InferredContext
import nl.telmelia.tag.sdk.internal.domain.model.PlatformContext
import nl.telmelia.tag.sdk.internal.domain.model.TagContext

@JsonClass(generateAdapter = true)
data class TagEvent(
  val eventType: EventType,
  val inferredContext: InferredContext,
  val platformContext: PlatformContext,
  val tagContext: TagContext,
  val pageEvent: PageEvent
)
