/*
 * Builds a 32-character lowercase hex digest from a string's UTF-8 bytes. Two 64-bit accumulators
 * each take every byte in turn, and their hex forms are joined.
 */
package co.lordanex.meli.feature.conversation.domain.port

object DoubleFnvHasher {
    private const val PRIME_A = 1099511628211L
    private const val OFFSET_A = -3750763034362895579L
    private const val PRIME_B = 2654435769L
    private const val OFFSET_B = -7349172771799763261L

    fun hash(input: String): String {
        var hashA = OFFSET_A
        var hashB = OFFSET_B

        input.encodeToByteArray().forEach { byteValue ->
            val unsignedByte = byteValue.toLong() and 0xFFL
            // Multiplication on Long wraps silently on overflow, which the mixing depends on.
            hashA = (hashA xor unsignedByte) * PRIME_A
            hashB = (hashB xor (unsignedByte + PRIME_B)) * PRIME_A
        }

        return toHex(hashA) + toHex(hashB)
    }

    private fun toHex(value: Long): String {
        val radix = "0123456789abcdef"
        val output = CharArray(16)
        var index = 0
        // Sixteen nibbles are read from the top, zero-padded, so 255 gives "00000000000000ff".
        for (shift in 60 downTo 0 step 4) {
            val nibble = ((value ushr shift) and 0xFL).toInt()
            output[index] = radix[nibble]
            index += 1
        }
        return output.concatToString()
    }
}
