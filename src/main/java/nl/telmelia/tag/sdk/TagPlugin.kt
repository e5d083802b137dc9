package nl.telmelia.tag.sdk

import nl.telmelia.tag.sdk.model.TagEvent

/**
 * A destination for the tag's events.
 */
interface TagPlugin {
    /**
     * Called once, when the tag is created.
     */
    fun start()

    /**
     * Receives every event of the tag, on the tag's background scope.
     */
    suspend fun onTagEvent(tagEvent: TagEvent)

    /**
     * Hands the plug-in's own session info entries to [callback], exactly once.
     */
    fun getSerializedSessionInfo(callback: (Map<String, Any>) -> Unit)
}
