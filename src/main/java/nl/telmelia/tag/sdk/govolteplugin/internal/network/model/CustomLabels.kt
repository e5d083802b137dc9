package nl.telmelia.tag.sdk.govolteplugin.internal.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The page's five custom labels.
 */
@JsonClass(generateAdapter = true)
data class CustomLabels(
    @Json(name = "customLabel1") val customLabel1: String?,
    @Json(name = "customLabel2") val customLabel2: String?,
    @Json(name = "customLabel3") val customLabel3: String?,
    @Json(name = "customLabel4") val customLabel4: String?,
    @Json(name = "customLabel5") val customLabel5: String?,
)
