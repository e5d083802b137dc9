package nl.telmelia.tag.sdk.builder.npotag.step

import nl.telmelia.tag.sdk.builder.npotag.BuilderContext
import nl.telmelia.tag.sdk.builder.npotag.NpoTagFactory

/**
 * Third step of building a tag: the platform and its version.
 */
class TagBuilderPlatformStep internal constructor(
    private val factory: NpoTagFactory,
    private val builderContext: BuilderContext,
) {
    fun withPlatform(platform: String?, platformVersion: String?) =
        TagBuilderOptionalStep(factory, builderContext.copy(platform = platform, platformVersion = platformVersion))
}
