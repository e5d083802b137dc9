package nl.telmelia.tag.sdk.internal.domain.id.model

/**
 * A retrieved ID, together with whether it was just created or is a previously existing one.
 */
data class ReusableId(val tagId: TagId, val isNew: Boolean)
