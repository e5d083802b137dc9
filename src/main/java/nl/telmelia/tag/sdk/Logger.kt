package nl.telmelia.tag.sdk

/**
 * Receives the SDK's log lines. A custom implementation can be handed to the tag builder.
 */
interface Logger {
    fun d(message: String)

    fun i(message: String)

    fun w(message: String, throwable: Throwable? = null)

    fun e(message: String, throwable: Throwable? = null)
}
