package nl.telmelia.tag.sdk

/**
 * Creates the plug-ins of a tag once the tag's [PluginContext] is known.
 */
fun interface PluginsFactory {
    fun createWith(pluginContext: PluginContext): Set<TagPlugin>
}
