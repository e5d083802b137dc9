package nl.telmelia.tag.sdk.internal.domain.id

/**
 * Makes a new NMO-DAM id at each call.
 */
internal interface DamIdGenerator {
    fun generate(): String
}
