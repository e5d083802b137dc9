package nl.telmelia.tag.sdk.internal.data.id

import java.nio.ByteBuffer

import nl.telmelia.tag.sdk.internal.domain.id.model.TagId

/**
 * Generator for Tag IDs
 */
internal class IdGenerator(
    private val encoder: Base36Encoder
) {
    /**
     * Generate an ID using [currentTimeMillis] as the current time and [data] as random data.
     * The ID will be in the form `0:timestampInBase36:randomDataEncodedInBase36`
     */
    fun generate(currentTimeMillis: Long, data: ByteArray):
        TagId {
        // An empty array counts as zero-filled too, so it is rejected the same way.
        require(!data.isZeroFilled()) { "Invalid \"randomData\"; require non-null, non-zeroed array" }
        // ByteBuffer writes big-endian, and leading zero bytes vanish in encoding; 35 millis gives
        // "z".
        val time = encoder.encode(currentTimeMillis.toByteArray())
        val random = encoder.encode(data)
        return TagId("0:$time:$random")
    }

    /**
     * Convert this Long to a ByteArray using a [ByteBuffer]
     */
    private fun Long.toByteArray(): ByteArray = ByteBuffer.allocate(java.lang.Long.BYTES).apply {
        putLong(this@toByteArray)
    }.array()

    /**
     * checks if this ByteArray is zero filled
     */
    private fun ByteArray.isZeroFilled() =
        all { byte ->
            byte == 0.toByte()
        }
}
