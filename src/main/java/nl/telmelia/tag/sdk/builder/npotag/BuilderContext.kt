/*
 * Holds the settings gathered before an NpoTag is created; everything except the application
 * context may be left unset here, because the factory itself rejects a missing brand, brandId,
 * platform or platform version.
 */
package nl.telmelia.tag.sdk.builder.npotag

import android.content.Context

import nl.telmelia.tag.sdk.Logger
import nl.telmelia.tag.sdk.PluginsFactory
import nl.telmelia.tag.sdk.model.EnvironmentType

data class BuilderContext(
    val applicationContext: Context,
    val brand: String? = null,
    val brandId: Int? = null,
    val platform: String? = null,
    val platformVersion: String? = null,
    val environment: EnvironmentType? = null,
    val isDebug: Boolean = false,
    val customLogger: Logger? = null,
    val isNmoDamEnabled: Boolean = true,
    val pluginsFactory: PluginsFactory? = null,
)
