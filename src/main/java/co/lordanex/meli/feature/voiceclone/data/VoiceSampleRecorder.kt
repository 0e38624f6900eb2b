package co.lordanex.meli.feature.voiceclone.data

import co.lordanex.meli.feature.voiceclone.domain.models.VoiceSample
import io.github.aakira.napier.Napier
import io.ktor.util.date.getTimeMillis
import java.io.ByteArrayOutputStream
import javax.sound.sampled.AudioFileFormat
import javax.sound.sampled.AudioFormat
import javax.sound.sampled.AudioInputStream
import javax.sound.sampled.AudioSystem
import javax.sound.sampled.TargetDataLine
import kotlin.concurrent.thread
import kotlin.math.sqrt
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Desktop voice-sample recorder backed by `javax.sound.sampled`.
 * Captures the default microphone at 44.1 kHz / 16-bit / mono PCM and
 * writes a WAV file into memory when stopped.
 */
class VoiceSampleRecorder {

    private val format = AudioFormat(
        /* sampleRate = */ 44_100f,
        /* sampleSizeInBits = */ 16,
        /* channels = */ 1,
        /* signed = */ true,
        /* bigEndian = */ false
    )

    @Volatile
    private var line: TargetDataLine? = null
    @Volatile
    private var captureThread: Thread? = null
    private val buffer = ByteArrayOutputStream()
    private var startTimeMillis = 0L

    private val levelState: MutableStateFlow<Float> = MutableStateFlow(0f)

    /**
     * Emits the RMS level of the most recent buffer read, normalised to
     * `[0f, 1f]`. Updated on the capture thread as samples arrive.
     */
    val level: StateFlow<Float> = levelState

    /**
     * Starts capturing using the default microphone.
     *
     * @return [Result.success] on open, [Result.failure] with
     *   `IllegalStateException` if already running, or the underlying
     *   exception.
     */
    suspend fun start(): Result<Unit> = withContext(Dispatchers.IO) {
        if (line != null) return@withContext Result.failure(IllegalStateException("Recorder already running"))
        try {
            val target = AudioSystem.getTargetDataLine(format)
            target.open(format)
            target.start()
            line = target
            buffer.reset()
            startTimeMillis = getTimeMillis()
            captureThread = thread(name = "voice-sample-capture", start = true) {
                // At 2 bytes per frame, 4096 bytes is 2048 frames, about 46 ms of audio per read.
                val buf = ByteArray(4096)
                // Keeps reading from the opened line until the recorder clears it
                while (line != null) {
                    val read = try { target.read(buf, 0, buf.size) } catch (e: Exception) { break }
                    if (read <= 0) break
                    // The lock is needed because stop() and releaseResources() read and reset this
                    // buffer from other threads.
                    synchronized(buffer) { buffer.write(buf, 0, read) }
                    levelState.value = computeRms(buf, read)
                }
            }
            Napier.d(tag = "VoiceSampleRecorder") {
                "🎙️ Desktop recording started"
            }
            Result.success(Unit)
        } catch (e: Exception) {
            Napier.e(tag = "VoiceSampleRecorder", throwable = e) {
                "❌ Failed to start recording: ${e.message}"
            }
            releaseResources()
            Result.failure(e)
        }
    }

    /**
     * Stops the active recording and returns the captured WAV bytes.
     *
     * @return [Result.failure] with `Exception` when no recorder is
     *   running or the captured buffer is empty.
     */
    suspend fun stop(): Result<VoiceSample> = withContext(Dispatchers.IO) {
        // The duration is wall-clock time since start, not a value derived from the captured byte
        // count.
        val durationMs = getTimeMillis() - startTimeMillis
        try {
            val active = line ?: return@withContext Result.failure(Exception("Recorder not running"))
            // Clearing line before stopping the device makes the capture loop exit after its
            // current read.
            line = null
            active.stop()
            active.close()
            // The wait is capped at 2 s, so a read that stays blocked cannot stall stop().
            captureThread?.join(2000)
            captureThread = null
            levelState.value = 0f

            val pcm = synchronized(buffer) { buffer.toByteArray() }
            if (pcm.isEmpty()) return@withContext Result.failure(Exception("Recording produced no audio"))

            // The frame size is 2 bytes for 16-bit mono, so 88,200 bytes give 44,100 frames, which
            // is one second at 44.1 kHz.
            val ais = AudioInputStream(pcm.inputStream(), format, (pcm.size / format.frameSize).toLong())
            val out = ByteArrayOutputStream()
            AudioSystem.write(ais, AudioFileFormat.Type.WAVE, out)
            val wav = out.toByteArray()
            Napier.d(tag = "VoiceSampleRecorder") {
                "🎙️ Desktop recording stopped: ${wav.size} bytes, ${durationMs}ms"
            }
            Result.success(
                VoiceSample(
                    bytes = wav,
                    mimeType = "audio/wav",
                    durationMs = durationMs
                )
            )
        } catch (e: Exception) {
            Napier.e(tag = "VoiceSampleRecorder", throwable = e) {
                "❌ Failed to stop recording: ${e.message}"
            }
            releaseResources()
            Result.failure(e)
        }
    }

    /** Cancels an active recording without producing a sample. */
    fun cancel() {
        releaseResources()
    }

    private fun releaseResources() {
        val active = line
        line = null
        // Best-effort release; failures while closing the line are ignored
        try {
            active?.stop()
            active?.close()
        } catch (e: Exception) {
        }
        captureThread = null
        synchronized(buffer) { buffer.reset() }
        levelState.value = 0f
    }

    private fun computeRms(bytes: ByteArray, count: Int): Float {
        var sum = 0.0
        var samples = 0
        var i = 0
        // A trailing odd byte is skipped because it holds only half a sample.
        while (i + 1 < count) {
            // Samples are signed 16-bit little-endian: the high byte at i + 1 keeps its sign
            // through toInt, while the low byte is masked to 0..255. For example, bytes 0x00, 0x80
            // give -32768.
            val sample = ((bytes[i + 1].toInt() shl 8) or (bytes[i].toInt() and 0xFF)).toShort()
            sum += sample.toDouble() * sample.toDouble()
            samples++
            i += 2
        }
        if (samples == 0) return 0f
        val rms = sqrt(sum / samples)
        // Dividing by Short.MAX_VALUE lets a full-scale -32768 signal reach about 1.00003, so the
        // result is clamped to [0f, 1f].
        val normalised = (rms / Short.MAX_VALUE).toFloat()
        return normalised.coerceIn(0f, 1f)
    }

    companion object
}
