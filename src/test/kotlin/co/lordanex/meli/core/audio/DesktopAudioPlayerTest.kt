/*
 * Plays a short spoken WAV clip through DesktopAudioPlayer while recording the speaker output,
 * then checks that the recording's loudest sample shows the clip was heard.
 */
package co.lordanex.meli.core.audio

import co.lordanex.meli.feature.realtimeAgent.VirtualMicrophone
import kotlinx.coroutines.runBlocking
import java.io.File
import javax.sound.sampled.AudioSystem
import kotlin.test.Test
import kotlin.test.assertTrue

class DesktopAudioPlayerTest {
    /** Largest absolute sample of a 16-bit PCM WAV file. */
    private fun peak(wav: File): Int {
        val stream = AudioSystem.getAudioInputStream(wav)
        val bytes = stream.readAllBytes()
        // Samples are little-endian. The high byte is shifted left 8 with its sign, and the low
        // byte is masked to 0..255. For example, bytes 0x18, 0xFC give -1000, so the peak is 1000.
        // An odd trailing byte is skipped, and no audio data gives 0.
        return (0 until bytes.size / 2).maxOfOrNull { i ->
            kotlin.math.abs(((bytes[2 * i + 1].toInt() shl 8) or (bytes[2 * i].toInt() and 0xFF)).toShort().toInt())
        } ?: 0
    }

    @Test
    fun aShortReplyIsHeardThroughPulseAudio() {
        val no = VirtualMicrophone.speech("No").readBytes()
        val heard = VirtualMicrophone.recordSpeaker { runBlocking { DesktopAudioPlayer().playBytes(no, "audio/wav") } }
        assertTrue(peak(heard) > 1000, "the short reply is heard")
    }
}
