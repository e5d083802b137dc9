/*
 * Carries brand, platform, environment and debug details plus optional user data. The user ids and
 * profiles default to null, and userSubscription defaults to "anonymous" when no value is given.
 */
package nl.telmelia.tag.sdk.internal.domain.model

import com.squareup.moshi.JsonClass

import nl.telmelia.tag.sdk.model.EnvironmentType

@JsonClass(generateAdapter = true)
data class TagContext(
    val brand: String,
    val brandId: Int,
    val platform: String,
    val platformVersion: String,
    val environment: EnvironmentType?,
    val isDebug: Boolean,

    val userId: String? = null,

    val userProfile: String? = null,

    val userSubscription: String = DEFAULT_USER_SUBSCRIPTION,
    val userPseudoId: String? = null,
    val userProfileType: String? = null,
) {
    companion object {
        const val DEFAULT_USER_SUBSCRIPTION = "anonymous"
    }
}
