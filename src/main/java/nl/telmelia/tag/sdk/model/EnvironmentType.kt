/*
 * Deployment environments, read and written by Moshi's standard enum handling, with no dedicated
 * adapter.
 */
package nl.telmelia.tag.sdk.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class EnvironmentType {
  DEV,
  PREPROD,
  PROD
}
