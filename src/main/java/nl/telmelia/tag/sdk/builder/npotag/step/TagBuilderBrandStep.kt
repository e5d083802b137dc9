package nl.telmelia.tag.sdk.builder.npotag.step

import nl.telmelia.tag.sdk.builder.npotag.BuilderContext
import nl.telmelia.tag.sdk.builder.npotag.NpoTagFactory

/**
 * Second step of building a tag: the brand and its id.
 */
class TagBuilderBrandStep internal constructor(
    private val factory: NpoTagFactory,
    private val builderContext: BuilderContext,
) {
    fun withBrand(brand: String?, brandId: Int?) =
        TagBuilderPlatformStep(factory, builderContext.copy(brand = brand, brandId = brandId))
}
