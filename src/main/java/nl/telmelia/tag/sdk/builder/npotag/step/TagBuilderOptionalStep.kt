/*
 * Collects the optional tag settings and passes them to the factory when build is called. Each
 * setter replaces the held BuilderContext with a copy that has one field changed, then returns
 * this same step, so calls chain in any order. If a setting is set twice, the last value wins. Any
 * setting that is never called keeps the value from the context built by the earlier steps.
 */
package nl.telmelia.tag.sdk.builder.npotag.step

import nl.telmelia.tag.sdk.NpoTag
import nl.telmelia.tag.sdk.NpoTagException
import nl.telmelia.tag.sdk.PluginsFactory
import nl.telmelia.tag.sdk.builder.npotag.BuilderContext
import nl.telmelia.tag.sdk.builder.npotag.NpoTagFactory
import nl.telmelia.tag.sdk.model.EnvironmentType

/**
 * Last step of building a tag: the optional settings, then [build].
 */
class TagBuilderOptionalStep internal constructor(
    private val factory: NpoTagFactory,
    private var builderContext: BuilderContext,
) {
    fun withPluginsFactory(pluginsFactory: PluginsFactory) = apply {
        builderContext = builderContext.copy(pluginsFactory = pluginsFactory)
    }

    fun withEnvironment(environment: EnvironmentType?) = apply {
        builderContext = builderContext.copy(environment = environment)
    }

    fun withDebug(isDebug: Boolean) = apply {
        builderContext = builderContext.copy(isDebug = isDebug)
    }

    /**
     * The flag is stored inverted: withDisabledNmoDam(true) stores isNmoDamEnabled = false, and
     * false stores true.
     */
    fun withDisabledNmoDam(isNmoDamDisabled: Boolean) = apply {
        builderContext = builderContext.copy(isNmoDamEnabled = !isNmoDamDisabled)
    }

    /**
     * Hands the collected context to the factory.
     */
    @Throws(NpoTagException::class)
    fun build(): NpoTag = factory.create(builderContext)
}
