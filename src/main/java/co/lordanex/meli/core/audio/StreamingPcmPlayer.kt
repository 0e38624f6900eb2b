/*
 * Plays raw PCM chunks through one Java Sound output line; start opens it, write feeds it, stop
 * flushes and closes it, and errors are logged rather than thrown.
 */
package co.lordanex.meli.core.audio

import io.github.aakira.napier.Napier
import javax.sound.sampled.AudioFormat
import javax.sound.sampled.AudioSystem
import javax.sound.sampled.SourceDataLine

internal class StreamingPcmPlayer {
    private var line: SourceDataLine? = null

    fun start(sampleRate: Int) {
        // Repeated starts are ignored, even with another sample rate, until stop clears the line.
        if (line != null) return
        try {
            // 16-bit signed little-endian mono, so 24000 Hz consumes 48000 bytes per second.
            val format = AudioFormat(sampleRate.toFloat(), 16, 1, true, false)
            line = AudioSystem.getSourceDataLine(format).also {
                it.open(format)
                it.start()
            }
        } catch (e: Exception) {
            Napier.e(e, tag = "StreamingPcmPlayer") { "start failed" }
            line = null
        }
    }

    fun write(bytes: ByteArray) {
        // Without an open line, bytes are dropped silently.
        line?.let { sourceLine ->
            try {
                sourceLine.write(bytes, 0, bytes.size)
            } catch (e: Exception) {
                Napier.w(tag = "StreamingPcmPlayer") { "write failed: ${e.message}" }
            }
        }
    }

    fun stop() {
        val active = line ?: return
        // Cleared first, so a later start can open a new line even if closing fails.
        line = null
        try {
            active.stop()
            active.flush()
            active.close()
        } catch (e: Exception) {
            Napier.w(tag = "StreamingPcmPlayer") { "stop failed: ${e.message}" }
        }
    }

    private companion object
}
