package nl.telmelia.tag.sdk.govolteplugin.internal.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The body of one POST to the Govolte collector. GovolteEventJsonAdapter fixes the order, the
 * snake_case keys and which fields default to null.
 */
@JsonClass(generateAdapter = true)
data class GovolteEvent(
    @Json(name = "event_type") val eventType: String,
    @Json(name = "client_timestamp_iso") val clientTimestampIso: String? = null,
    @Json(name = "error_code") val errorCode: String? = null,
    @Json(name = "event_id") val eventId: String,
    @Json(name = "is_new_party") val isNewPartyId: Boolean,
    @Json(name = "is_new_session") val isNewSessionId: Boolean,
    @Json(name = "parameters") val parameters: Parameters? = null,
    @Json(name = "party_id") val partyId: String,
    @Json(name = "sdk_version") val sdkVersion: String? = null,
    @Json(name = "session_id") val sessionId: String,
)
