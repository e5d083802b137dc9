package nl.telmelia.tag.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * Runs the tag's work off the calling thread, one task at a time, so events keep their order.
 * A failing task does not cancel the others.
 */
class DefaultCoroutineScope : CoroutineScope {
    override val coroutineContext: CoroutineContext =
        SupervisorJob() + Dispatchers.IO.limitedParallelism(1)
}
