package nl.telmelia.tag.sdk.model

import com.squareup.moshi.JsonClass

/**
 * The `ClickType` sealed class represents the different types of clicks that can be tracked.
 *
 * - Other: Another type of click, identified by its name.
 */
public sealed class ClickType {
  /**
   * These four are plain classes, not objects or data classes, so separate instances are never
   * equal. Match them with is.
   */
  @JsonClass(generateAdapter = true)
  public class Action(): ClickType()

  @JsonClass(generateAdapter = true)
  public class Download(): ClickType()

  @JsonClass(generateAdapter = true)
  public class Exit(): ClickType()

  @JsonClass(generateAdapter = true)
  public class Navigation(): ClickType()

  @JsonClass(generateAdapter = true)
  public data class Other(val name: String): ClickType()
}
