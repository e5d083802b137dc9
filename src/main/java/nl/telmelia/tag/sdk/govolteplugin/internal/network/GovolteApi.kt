package nl.telmelia.tag.sdk.govolteplugin.internal.network

import nl.telmelia.tag.sdk.govolteplugin.internal.network.model.GovolteEvent

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The Govolte collector. Events are posted to the base URL itself.
 */
internal interface GovolteApi {
    @POST(".")
    fun postEvent(@Body event: GovolteEvent): Call<Unit>
}
