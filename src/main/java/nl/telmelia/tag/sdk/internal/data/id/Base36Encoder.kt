package nl.telmelia.tag.sdk.internal.data.id

import java.math.BigInteger

/**
 * Signum 1 reads bytes as unsigned, so output never has a minus sign.
 */
internal class Base36Encoder {
    /**
     * Encodes the byte array into Base36 format
     */
    fun encode(bytes: ByteArray) = BigInteger(1, bytes).toString(RADIX)

    companion object {
        /** The radix for this encoder */
        private const val RADIX = 36
    }
}
