package nl.telmelia.tag.sdk.internal.domain.id.model

import com.squareup.moshi.JsonClass

/**
 * An id of the form `0:timestampInBase36:randomDataInBase36`.
 */
@JsonClass(generateAdapter = true)
data class TagId(val value: String)
