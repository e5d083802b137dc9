package nl.telmelia.tag.sdk

/**
 * Thrown for invalid builder input and for a second tag instance.
 */
class NpoTagException(message: String) : Exception(message)
