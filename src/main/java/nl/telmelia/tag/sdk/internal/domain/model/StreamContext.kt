/*
 * Holds one stream's length, ids, player versions and live flag; Moshi reads and writes it through
 * StreamContextJsonAdapter.
 */
package nl.telmelia.tag.sdk.internal.domain.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StreamContext(
    val streamLength: Double,
    val streamId: String,
    val playerId: String,
    val avType: String,
    val playerVersion: String,
    val skoPlayerVersion: String,
    val isLive: Boolean,
)
