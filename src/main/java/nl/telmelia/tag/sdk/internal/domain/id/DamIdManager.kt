/*
 * Returns the stored NMO-DAM id, or on the first call makes one, logs it and saves it with its
 * creation time before returning it.
 */
package nl.telmelia.tag.sdk.internal.domain.id

import kotlinx.coroutines.flow.first

import nl.telmelia.tag.sdk.Logger
import nl.telmelia.tag.sdk.internal.domain.id.model.DamId
import nl.telmelia.tag.sdk.internal.utils.TimeProvider

/**
 * Keeps the NMO-DAM id, made once and saved with its time of creation.
 */
internal class DamIdManager(
    private val idRepository: IdRepository,
    private val damIdGenerator: DamIdGenerator,
    private val timeProvider: TimeProvider,
    private val logger: Logger,
) {
    suspend fun getDamId(): String {
        val damId = idRepository.damIdFlow().first()
            ?: DamId(damIdGenerator.generate(), timeProvider.getCurrentTimeMillis()).also {
                logger.d("New NMO-DAM id created: ${it.value}")
                // DamIdService compares this saved creation time with the last submit time, so a
                // newly made id gets submitted again.
                idRepository.saveDamId(it)
            }
        return damId.value
    }
}
