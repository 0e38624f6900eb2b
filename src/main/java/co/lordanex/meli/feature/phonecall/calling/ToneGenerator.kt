package co.lordanex.meli.feature.phonecall.calling

import kotlin.math.PI
import kotlin.math.sin

/**
 * Generates a short sine wave tone.
 */
object ToneGenerator {
    /**
     * Generates a 400 Hz beep of one second with short fades, followed by
     * three seconds of silence, as little-endian PCM16.
     */
    fun generateTone(sampleRate: Int = 8000): ByteArray {
        val durationMs = 1000
        val totalMs = 4000
        val fadeMs = 10
        val frequency = 400.0
        val amplitude = 0.2 // volume level
        // At the default 8000 Hz this gives 8000 tone samples, 32000 total and 80 fade samples, so
        // the buffer is 64000 bytes.
        val numSamples = (sampleRate * durationMs) / 1000
        val totalSamples = (sampleRate * totalMs) / 1000
        val fadeSamples = (sampleRate * fadeMs) / 1000
        
        // PCM16: 2 bytes per sample; everything after the tone stays silent
        val buffer = ByteArray(totalSamples * 2)
        
        for (i in 0 until numSamples) {
            // Linear fade in and fade out
            val envelope =
                if (i < fadeSamples) {
                    i.toDouble() / fadeSamples
                } else if (i >= numSamples - fadeSamples) {
                    (numSamples - i).toDouble() / fadeSamples
                } else {
                    1.0
                }
            // Sine wave formula
            val angle = 2.0 * PI * frequency * i / sampleRate
            // The peak is 0.2 × 32767 ≈ 6553, well inside the signed 16-bit range.
            val sample = (sin(angle) * amplitude * envelope * 32767).toInt()
            
            // Little-endian PCM16
            buffer[i * 2] = (sample and 0xFF).toByte()
            // The shift is arithmetic, so negative samples keep their sign in the high byte.
            buffer[i * 2 + 1] = ((sample shr 8) and 0xFF).toByte()
        }
        
        return buffer
    }
}
