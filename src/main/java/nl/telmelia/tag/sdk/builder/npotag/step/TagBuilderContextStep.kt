package nl.telmelia.tag.sdk.builder.npotag.step

import android.content.Context

import nl.telmelia.tag.sdk.builder.npotag.BuilderContext
import nl.telmelia.tag.sdk.builder.npotag.NpoTagFactory

/**
 * First step of building a tag: the Android context, of which the application context is kept.
 */
class TagBuilderContextStep internal constructor(
    private val factory: NpoTagFactory,
) {
    fun withContext(context: Context) =
        TagBuilderBrandStep(factory, BuilderContext(applicationContext = context.applicationContext))
}
