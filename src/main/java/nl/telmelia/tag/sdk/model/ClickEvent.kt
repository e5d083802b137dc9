package nl.telmelia.tag.sdk.model

import com.squareup.moshi.JsonClass

/**
 * The data class representing a click event.
 */
@JsonClass(generateAdapter = true)
public data class ClickEvent(
  val name: String,
  val type: ClickType,
  val chapter1: String? = null,
  val chapter2: String? = null,
  val chapter3: String? = null
)
