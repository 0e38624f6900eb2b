/*
 * Plays sound on the desktop through Java Sound, either from an in-memory byte array or from a
 * classpath resource looked up under several path prefixes. Both paths do their work on the IO
 * dispatcher and pass input through toPcm, which turns MPEG-encoded audio into 16-bit signed
 * little-endian PCM. Byte playback streams to a SourceDataLine in chunks and drains it. Resource
 * playback loads the whole sound into a Clip and blocks on a latch until the clip reports STOP.
 * Errors are logged and not rethrown to callers, and stop only logs.
 */
package co.lordanex.meli.core.audio

import io.github.aakira.napier.Napier

import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.concurrent.CountDownLatch

import javax.sound.sampled.AudioFormat
import javax.sound.sampled.AudioInputStream
import javax.sound.sampled.AudioSystem
import javax.sound.sampled.Clip
import javax.sound.sampled.DataLine
import javax.sound.sampled.LineEvent
import javax.sound.sampled.SourceDataLine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DesktopAudioPlayer : AudioPlayer {
    private val tag = "AudioPlayer.Desktop"

    /**
     * Returns only after the line has drained. The type argument is only logged, because the
     * format is detected from the bytes themselves. Failures inside the IO block are logged by the
     * inner catch.
     */
    override suspend fun playBytes(bytes: ByteArray, type: String) {
        Napier.d(tag = tag) { "Playing audio (${bytes.size} bytes, type: $type)" }
        try {
            withContext(Dispatchers.IO) {
                try {
                    // getAudioInputStream throws when no installed reader recognises the bytes,
                    // and that failure ends in the log below.
                    val audioInputStream = AudioSystem.getAudioInputStream(ByteArrayInputStream(bytes))
                    play(audioInputStream)
                } catch (e: Exception) {
                    Napier.e(e, tag) { "Failed to play audio bytes: ${e.message}" }
                }
            }
        } catch (e: Exception) {
            Napier.e(e, tag) { "Error in playAudio: ${e.message}" }
        }
    }

    /**
     * Returns once the clip stops. A missing resource or a decode failure is only logged.
     */
    override suspend fun playResource(name: String) {
        Napier.d(tag = tag) { "Playing resource audio: $name" }
        try {
            withContext(Dispatchers.IO) {
                // Try the name as given, then under composeResources (Compose Resources), then under files/

                val candidates = listOf(
                    name,
                    "composeResources/$name",
                    "composeResources/co.lordanex.meli.generated.resources/$name",
                    "composeResources/lordanex.composeapp.generated.resources/$name",
                    "files/$name"
                )

                // foundName keeps the candidate that matched, even when the stream came from a
                // fallback name derived from it, so the log shows the candidate.
                var stream: InputStream? = null
                var foundName = ""
                val cl = this@DesktopAudioPlayer::class.java.classLoader

                // Candidates are tried in list order and the first stream found wins. For example,
                // "beep.wav" is tried as "beep.wav", then under the three composeResources paths,
                // then as "files/beep.wav".
                for (candidate in candidates) {
                    // Try context class loader first, then this class's loader
                    stream = Thread.currentThread().contextClassLoader.getResourceAsStream(candidate)
                        ?: cl.getResourceAsStream(candidate)

                    // If not found, retry without the 'files/' prefix
                    if (stream == null && candidate.startsWith("files/")) {
                        // replace strips every "files/" in the string, not only the leading one,
                        // so "files/a/files/b.wav" becomes "a/b.wav".
                        val cleanName = candidate.replace("files/", "")
                        stream = Thread.currentThread().contextClassLoader.getResourceAsStream(cleanName)
                            ?: cl.getResourceAsStream(cleanName)

                        if (stream == null) {
                            // Try another structure: composeResources/$cleanName
                            val alt = "composeResources/$cleanName"
                            stream = Thread.currentThread().contextClassLoader.getResourceAsStream(alt)
                                ?: cl.getResourceAsStream(alt)
                        }
                    }

                    if (stream != null) {
                        foundName = candidate
                        break
                    }
                }

                if (stream != null) {
                    Napier.d(tag = tag) { "Found resource at: $foundName" }
                    var rawStream: AudioInputStream? = null
                    var pcmStream: AudioInputStream? = null
                    try {
                        // getAudioInputStream on a plain InputStream needs mark/reset support to
                        // probe the file format, which the BufferedInputStream wrapper provides.
                        rawStream = AudioSystem.getAudioInputStream(BufferedInputStream(stream))
                        pcmStream = toPcm(rawStream)
                        // The Clip is requested for the converted PCM format, so the mixer is
                        // asked for a line that accepts the decoded data.
                        val info = DataLine.Info(Clip::class.java, pcmStream.format)
                        val clip = AudioSystem.getLine(info) as Clip
                        clip.open(pcmStream)

                        // The latch holds this IO thread until the listener sees STOP. The
                        // listener closes the clip on that event before releasing the latch.
                        val latch = CountDownLatch(1)
                        clip.addLineListener { event ->
                            if (event.type == LineEvent.Type.STOP) {
                                clip.close()
                                latch.countDown()
                            }
                        }

                        clip.start()
                        // This blocks with no timeout until STOP arrives.
                        latch.await()
                    } catch (e: Exception) {
                        Napier.e(e, tag) { "Failed to decode/play resource stream ($foundName): ${e.message}" }
                    } finally {
                        // This runs after await returns or after an exception. By then clip.open
                        // has already read the data into memory, so closing the streams does not
                        // cut playback short.
                        pcmStream?.close()
                        rawStream?.close()
                        stream.close()
                    }
                } else {
                    Napier.e(tag = tag) { "Resource not found: $name (tried: $candidates)" }
                }
            }
        } catch (e: Exception) {
            Napier.e(e, tag) { "Error in playResourceAudio: ${e.message}" }
        }
    }

    /**
     * Only streams whose encoding name contains "MPEG" are converted; anything else is returned
     * unchanged. The target format keeps the sample rate and channel count and uses 16-bit
     * samples. The frame size is therefore channels * 2, so stereo gives 4 bytes per frame, and
     * the frame rate equals the sample rate.
     */
    private fun toPcm(stream: AudioInputStream): AudioInputStream {
        val format = stream.format
        val encoding = format.encoding.toString()
        if (!encoding.contains("MPEG")) return stream

        return AudioSystem.getAudioInputStream(
            AudioFormat(
                AudioFormat.Encoding.PCM_SIGNED,
                format.sampleRate,
                16,
                format.channels,
                format.channels * 2,
                format.sampleRate,
                false,
            ),
            stream,
        )
    }

    /**
     * Opens a SourceDataLine in the stream's own format after conversion and writes the data in
     * 4096-byte chunks. Because write blocks while the line's buffer is full, the loop is paced by
     * playback. The line and the stream are closed even if opening or writing throws.
     */
    private fun play(stream: AudioInputStream) {
        val pcmStream = toPcm(stream)
        var line: SourceDataLine? = null
        try {
            val info = DataLine.Info(SourceDataLine::class.java, pcmStream.format)
            line = AudioSystem.getLine(info) as SourceDataLine
            line.open(pcmStream.format)
            line.start()

            val buffer = ByteArray(4096)
            var bytesRead: Int
            // also assigns the read count before the comparison. read returns -1 only at end of
            // stream, so a zero-byte read just loops again.
            while (pcmStream.read(buffer).also { bytesRead = it } != -1) {
                line.write(buffer, 0, bytesRead)
            }

            // Some lines start only once their buffer is full (ALSA through PulseAudio), and drain
            // returns at once on a line that never started, so a short sound stayed silent: a buffer
            // of silence after the sound starts the line.
            line.write(ByteArray(line.bufferSize), 0, line.bufferSize)
            // drain blocks until all queued data, including the trailing silence, has played, so
            // playBytes returns only after the sound ends.
            line.drain()
        } finally {
            line?.close()
            pcmStream.close()
        }
    }

    override fun stop() {
        // Playback is single-shot and ends on its own; this only logs.
        Napier.d(tag = tag) { "stop() called - halting playback not fully implemented for single shots" }
    }
}
