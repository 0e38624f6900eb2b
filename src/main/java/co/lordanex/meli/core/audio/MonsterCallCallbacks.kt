/*
 * Expands each μ-law byte into a little-endian 16-bit sample through a lookup table.
 */
package co.lordanex.meli.core.audio

/**
 * Decodes μ-law audio to 16-bit little-endian PCM.
 */
internal object MonsterCallCallbacks {
    fun decode(bytes: ByteArray): ByteArray {
        val out = ByteArray(bytes.size * 2)
        for (i in bytes.indices) {
            val s = ulawTable[bytes[i].toInt() and 0xFF]
            // The low byte goes first and the high byte second, so the output is twice the input
            // size.
            out[i * 2] = (s.toInt() and 0xFF).toByte()
            out[i * 2 + 1] = (s.toInt() shr 8 and 0xFF).toByte()
        }
        return out
    }

    private val ulawTable: ShortArray = ShortArray(256) { i ->
        val u = i.inv() and 0xFF
        val sign = (u and 0x80) != 0
        val exponent = (u shr 4) and 0x07
        val mantissa = u and 0x0F
        var sample = ((mantissa shl 3) + 0x84) shl exponent
        sample -= 0x84
        (if (sign) -sample else sample).toShort()
    }
    const val CODE_BITS = 8
}
