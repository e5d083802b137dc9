/*
 * Builds each TagId by handing the current millis and 16 fresh random bytes to
 * IdGenerator.generate.
 */
package nl.telmelia.tag.sdk.internal.data.id

import kotlin.random.Random

import nl.telmelia.tag.sdk.internal.domain.id.RandomIdGenerator
import nl.telmelia.tag.sdk.internal.domain.id.model.TagId
import nl.telmelia.tag.sdk.internal.utils.TimeProvider

/**
 * A [TagId] from the current time and random bytes, none of them zero.
 */
internal class RandomIdGeneratorImpl(
    private val idGenerator: IdGenerator,
    private val timeProvider: TimeProvider,
) : RandomIdGenerator {
    /**
     * nextInt(1, 256) excludes 256, so each byte is 1 to 255 and never zero; toByte turns 128 to
     * 255 into negative bytes, e.g. 255 becomes -1.
     */
    override fun generate(): TagId = idGenerator.generate(
        timeProvider.getCurrentTimeMillis(),
        ByteArray(RANDOM_BYTES) { Random.nextInt(1, 256).toByte() },
    )

    private companion object {
        const val RANDOM_BYTES = 16
    }
}
