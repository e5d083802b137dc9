/*
 * Makes each NMO-DAM id from the TimeProvider's current millis and a fresh random UUID, so ids
 * made in one millisecond still differ by their UUID.
 */
package nl.telmelia.tag.sdk.internal.data.id

import java.util.UUID

import nl.telmelia.tag.sdk.internal.domain.id.DamIdGenerator
import nl.telmelia.tag.sdk.internal.utils.TimeProvider

/**
 * A DAM id of the form `creationTimeMillis-randomUUID`.
 */
internal class DamIdGeneratorImpl(
    private val timeProvider: TimeProvider,
) : DamIdGenerator {
    override fun generate(): String = "${timeProvider.getCurrentTimeMillis()}-${UUID.randomUUID()}"
}
