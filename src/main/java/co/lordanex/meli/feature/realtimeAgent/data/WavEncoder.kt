/*
 * Builds a complete in-memory WAV file for mono 16-bit PCM: a fixed 44-byte RIFF header followed
 * by each sample written little-endian. All header fields come from the sample count and
 * sampleRate.
 */
package co.lordanex.meli.feature.realtimeAgent.data

fun encodeWav(samples: ShortArray, sampleRate: Int): ByteArray {
    val bitsPerSample = 16
    val channels = 1
    val byteRate = sampleRate * channels * bitsPerSample / 8
    val blockAlign = channels * bitsPerSample / 8
    val dataSize = samples.size * 2
    // The RIFF size covers everything after its own field: 4 bytes of WAVE, 24 of fmt chunk, 8 of
    // data header, then the data. For example, 16000 samples give 32000 data bytes and a
    // 32044-byte file.
    val chunkSize = 36 + dataSize

    val buffer = ByteArray(44 + dataSize)
    var offset = 0

    fun writeAscii(value: String) {
        for (char in value) {
            buffer[offset++] = char.code.toByte()
        }
    }

    fun writeIntLe(value: Int) {
        buffer[offset++] = (value and 0xff).toByte()
        buffer[offset++] = (value ushr 8 and 0xff).toByte()
        buffer[offset++] = (value ushr 16 and 0xff).toByte()
        buffer[offset++] = (value ushr 24 and 0xff).toByte()
    }

    fun writeShortLe(value: Int) {
        buffer[offset++] = (value and 0xff).toByte()
        buffer[offset++] = (value ushr 8 and 0xff).toByte()
    }

    writeAscii("RIFF")
    writeIntLe(chunkSize)
    writeAscii("WAVE")
    writeAscii("fmt ")
    // 16 is the fmt chunk length, and the following 1 is the PCM format code.
    writeIntLe(16)
    writeShortLe(1)
    writeShortLe(channels)
    writeIntLe(sampleRate)
    writeIntLe(byteRate)
    writeShortLe(blockAlign)
    writeShortLe(bitsPerSample)
    writeAscii("data")
    writeIntLe(dataSize)

    for (sample in samples) {
        val value = sample.toInt()
        // The low byte of the two's-complement value comes first, so -2 becomes 0xFE then 0xFF.
        buffer[offset++] = (value and 0xff).toByte()
        buffer[offset++] = (value ushr 8 and 0xff).toByte()
    }

    return buffer
}
