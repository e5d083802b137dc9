package nl.telmelia.tag.sdk.internal.domain.id

import nl.telmelia.tag.sdk.internal.domain.id.model.TagId

/**
 * Makes a new random [TagId] at each call.
 */
internal interface RandomIdGenerator {
    fun generate(): TagId
}
