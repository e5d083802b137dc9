package nl.telmelia.tag.sdk.internal.utils

import android.util.Log

import nl.telmelia.tag.sdk.Logger

/**
 * Logs through Android's [Log] under [tag], and hands each logged line to [customLogger] as well.
 * Debug lines are logged only when [isDebug] is set.
 */
internal class DefaultLogger(
    private val tag: String,
    private val isDebug: Boolean,
    private val customLogger: Logger?,
) : Logger {
    override fun d(message: String) {
        if (isDebug) {
            Log.d(tag, message)
            customLogger?.d(message)
        }
    }

    override fun i(message: String) {
        Log.i(tag, message)
        customLogger?.i(message)
    }

    override fun w(message: String, throwable: Throwable?) {
        Log.w(tag, message, throwable)
        customLogger?.w(message, throwable)
    }

    override fun e(message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
        customLogger?.e(message, throwable)
    }
}
