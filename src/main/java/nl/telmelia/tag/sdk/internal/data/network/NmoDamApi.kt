package nl.telmelia.tag.sdk.internal.data.network

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The NMO endpoint, which takes an id as query parameters on its root path.
 */
internal interface NmoDamApi {
    @GET("/")
    suspend fun submitDamId(
        @Query("vendor") vendor: String,
        @Query("cs_fpid") damId: String,
    ): Response<Unit>
}
