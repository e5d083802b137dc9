/*
 * Test doubles shared by the tests: a plug-in that queues each TagEvent, a logger that keeps lines
 * tagged with a level letter, and a clock that moves only when a test sets now.
 */
package nl.telmelia.tag.sdk

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

import nl.telmelia.tag.sdk.internal.utils.TimeProvider
import nl.telmelia.tag.sdk.model.TagEvent

/** A plug-in that keeps what the tag hands it. */
class RecordingPlugin : TagPlugin {
    var started = false
    /**
     * A blocking queue, so next can wait for events that reach onTagEvent after the call that sent
     * them returns.
     */
    val events = LinkedBlockingQueue<TagEvent>()

    override fun start() {
        started = true
    }

    override suspend fun onTagEvent(tagEvent: TagEvent) {
        events.add(tagEvent)
    }

    /**
     * Answers at once with a fixed map, which lets tests find recorder in the merged session info.
     */
    override fun getSerializedSessionInfo(callback: (Map<String, Any>) -> Unit) = callback(mapOf("recorder" to "on"))

    /**
     * Fails with "no event arrived" if no event comes within ten seconds.
     */
    fun next(): TagEvent = checkNotNull(events.poll(10, TimeUnit.SECONDS)) { "no event arrived" }
}

/** A logger that keeps its lines. */
class RecordingLogger : Logger {
    val lines = mutableListOf<String>()

    override fun d(message: String) {
        lines += "D $message"
    }

    override fun i(message: String) {
        lines += "I $message"
    }

    /**
     * The throwable is dropped; only the level letter and the message are kept, for example "E
     * NMO-DAM id submit failed with HTTP 500".
     */
    override fun w(message: String, throwable: Throwable?) {
        lines += "W $message"
    }

    override fun e(message: String, throwable: Throwable?) {
        lines += "E $message"
    }
}

/** A clock that moves only when told. */
class FakeTimeProvider(var now: Long = 1_700_000_000_000L) : TimeProvider {
    override fun getCurrentTimeMillis() = now

    override fun timePassedSince(millis: Long) = now - millis
}
