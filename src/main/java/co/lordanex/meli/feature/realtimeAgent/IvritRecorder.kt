package co.lordanex.meli.feature.realtimeAgent

import co.lordanex.meli.feature.realtimeAgent.data.UtteranceSegmenter
import io.github.aakira.napier.Napier
import javax.sound.sampled.AudioFormat
import javax.sound.sampled.AudioSystem
import javax.sound.sampled.DataLine
import javax.sound.sampled.LineUnavailableException
import javax.sound.sampled.TargetDataLine
import kotlin.concurrent.thread

/**
 * Desktop (JVM) microphone capture driven by [UtteranceSegmenter]. Emits one
 * [IvritUtterance] per detected speech segment.
 *
 * ### Audio format
 *
 * Captures at 16 kHz mono 16-bit signed PCM (little-endian) and reads it in
 * 20 ms frames (640 bytes). Utterances are encoded as WAV and shipped as an
 * [IvritUtterance] with `audio/wav`.
 *
 * Thread model: [start] spawns a single daemon capture thread that reads the
 * [TargetDataLine], feeds frames into [UtteranceSegmenter], and forwards emitted
 * utterances to the callback. [stop] clears and closes the line, which ends the
 * capture loop.
 */
class IvritRecorder {
    @Volatile private var line: TargetDataLine? = null

    @Volatile private var captureThread: Thread? = null

    @Volatile private var muted: Boolean = false

    @Volatile private var listener: RecorderListener? = null

    @Volatile private var streamer: UtteranceSegmenter? = null

    /** Begins recording. Safe to call more than once (no-op if already started). */
    fun start(
        config: IvritRecorderConfig,
        listener: RecorderListener,
    ) {
        // Only a successfully opened line is stored in `line`, so a failed start leaves it null
        // and a later start can try again.
        if (line != null) {
            Napier.w(tag = TAG) { "start() called while already running — ignoring" }
            return
        }
        this.listener = listener
        // Signed, little-endian 16-bit mono at 16 kHz. The byte decoding in captureLoop assumes
        // this low-byte-first order.
        val format = AudioFormat(SAMPLE_RATE.toFloat(), SAMPLE_SIZE_BITS, CHANNELS, true, false)
        val info = DataLine.Info(TargetDataLine::class.java, format)
        if (!AudioSystem.isLineSupported(info)) {
            listener.onRecorderError("No microphone line supports 16kHz/16-bit/mono PCM")
            return
        }
        // The 5120-byte line buffer holds 5120 / 32000 bytes per second = 160 ms, which is eight
        // 20 ms frames.
        val opened =
            try {
                (AudioSystem.getLine(info) as TargetDataLine).also { l ->
                    l.open(format, BUFFER_BYTES)
                    l.start()
                }
            } catch (e: LineUnavailableException) {
                listener.onRecorderError("Microphone unavailable: ${e.message}")
                return
            } catch (e: Throwable) {
                listener.onRecorderError("Mic open failed: ${e.message}")
                return
            }

        val segmenter =
            UtteranceSegmenter(
                sampleRate = SAMPLE_RATE,
                config =
                    UtteranceSegmenter.SegmenterConfig(
                        minSilenceMs = config.minSilenceMs,
                        prefixPaddingMs = config.prefixPaddingMs,
                        noiseResilience = config.noiseResilience,
                    ),
            )
        segmenter.setListener(
            object : UtteranceSegmenter.SegmenterListener {
                override fun onSpeechStart() = listener.onVoiceStart()

                override fun onSpeechEnd() = listener.onVoiceEnd()

                override fun onUtterance(samples: ShortArray) {
                    listener.onUtterance(samples.toUtterance(sampleRate = SAMPLE_RATE))
                }
            },
        )

        // `line` is set before the thread starts, so the loop's `line === l` check passes on its
        // first pass.
        line = opened
        streamer = segmenter
        captureThread =
            thread(name = "ivrit-mic", isDaemon = true) {
                captureLoop(opened, segmenter)
            }
        Napier.d(tag = TAG) { "🎙️ recording started (sampleRate=$SAMPLE_RATE)" }
    }

    /** Stops recording and releases the audio line. */
    fun stop() {
        // `line` is cleared first so the capture loop exits at its next check. Closing the line
        // then ends a read that is still waiting.
        val l = line ?: return
        line = null
        runCatching {
            l.stop()
            l.flush()
            l.close()
        }
        // Waits at most 500 ms so stop never hangs on a stuck capture thread.
        captureThread?.join(500)
        captureThread = null
        // The segmenter is reset only after the capture thread has had its chance to exit.
        streamer?.reset()
        streamer = null
        listener = null
        Napier.d(tag = TAG) { "🛑 recording stopped" }
    }

    /**
     * Mutes (or unmutes) the VAD and buffering without releasing the audio
     * line. [enabled] `false` mutes.
     */
    fun setMicEnabled(enabled: Boolean) {
        muted = !enabled
    }

    private fun captureLoop(
        l: TargetDataLine,
        segmenter: UtteranceSegmenter,
    ) {
        // 2 bytes × 320 samples = 640 bytes per read, which is 20 ms of audio.
        val frameByteSize = SHORT_SAMPLE_BYTES * FRAME_SIZE
        val bytes = ByteArray(frameByteSize)
        val shorts = ShortArray(FRAME_SIZE)
        // The loop ends once stop clears `line` or a new line replaces it.
        while (line === l) {
            val bytesRead =
                try {
                    l.read(bytes, 0, bytes.size)
                } catch (e: Throwable) {
                    Napier.e(throwable = e, tag = TAG) { "read failed" }
                    return
                }
            // An empty read carries no samples and is skipped.
            if (bytesRead <= 0) continue
            // An odd trailing byte is dropped. For example, 641 bytes give 320 samples.
            val sampleCount = bytesRead / SHORT_SAMPLE_BYTES
            for (i in 0 until sampleCount) {
                // The low byte is masked so it is not sign-extended. The high byte keeps its sign:
                // bytes 0x00, 0xFF decode to -256.
                val lo = bytes[i * 2].toInt() and 0xFF
                val hi = bytes[i * 2 + 1].toInt()
                shorts[i] = ((hi shl 8) or lo).toShort()
            }
            // While muted, keep draining the line but don't feed the segmenter.
            if (muted) {
                segmenter.finish()
                continue
            }
            segmenter.processSamples(shorts, sampleCount)
        }
    }

    companion object {
        private const val TAG = "IvritRecorder.desktop"

        private const val SAMPLE_RATE: Int = 16000
        private const val CHANNELS: Int = 1
        private const val SAMPLE_SIZE_BITS: Int = 16
        private const val SHORT_SAMPLE_BYTES: Int = 2

        // Samples per 20 ms frame at 16 kHz.
        private const val FRAME_SIZE: Int = 320

        // ~160 ms of audio at 16 kHz mono 16-bit.
        private const val BUFFER_BYTES: Int = 5120
    }
}
