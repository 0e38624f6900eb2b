package co.lordanex.meli.feature.voiceclone

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import javax.sound.sampled.AudioFileFormat
import javax.sound.sampled.AudioFormat
import javax.sound.sampled.AudioInputStream
import javax.sound.sampled.AudioSystem
import javax.sound.sampled.Control
import javax.sound.sampled.DataLine
import javax.sound.sampled.Line
import javax.sound.sampled.LineListener
import javax.sound.sampled.Mixer
import javax.sound.sampled.TargetDataLine
import javax.sound.sampled.spi.MixerProvider
import kotlin.math.PI
import kotlin.math.sin

private val FORMAT = AudioFormat(44_100f, 16, 1, true, false)

/** 16-bit mono PCM of a [hz] tone, [seconds] long. */
fun tonePcm(hz: Double, seconds: Double, rate: Float = FORMAT.sampleRate): ByteArray {
    val frames = (rate * seconds).toInt()
    val out = ByteArray(frames * 2)
    for (i in 0 until frames) {
        val v = (sin(2 * PI * hz * i / rate) * 0.3 * Short.MAX_VALUE).toInt()
        out[2 * i] = v.toByte()
        out[2 * i + 1] = (v shr 8).toByte()
    }
    return out
}

/** The same tone as a WAV file. */
fun toneWav(hz: Double, seconds: Double): ByteArray {
    val pcm = tonePcm(hz, seconds)
    val out = ByteArrayOutputStream()
    AudioSystem.write(AudioInputStream(ByteArrayInputStream(pcm), FORMAT, (pcm.size / 2).toLong()), AudioFileFormat.Type.WAVE, out)
    return out.toByteArray()
}

/**
 * A microphone for the tests, found by Java Sound through META-INF/services: it "hears" a steady
 * tone of [VirtualMicrophone.toneHz], delivered at the pace of real time.
 */
class VirtualMicrophone : MixerProvider() {
    companion object {
        @Volatile
        var toneHz: Double = 140.0
        private val info = object : Mixer.Info("Test microphone", "tests", "A tone as microphone input", "1") {}
    }

    override fun getMixerInfo(): Array<Mixer.Info> = arrayOf(info)
    override fun getMixer(info: Mixer.Info?): Mixer = ToneMixer()

    private class ToneMixer : Mixer {
        private val lineInfo = DataLine.Info(TargetDataLine::class.java, FORMAT)
        override fun getMixerInfo(): Mixer.Info = info
        override fun getSourceLineInfo(): Array<Line.Info> = emptyArray()
        override fun getTargetLineInfo(): Array<Line.Info> = arrayOf(lineInfo)
        override fun getSourceLineInfo(info: Line.Info?): Array<Line.Info> = emptyArray()
        override fun getTargetLineInfo(info: Line.Info?): Array<Line.Info> = if (isLineSupported(info)) arrayOf(lineInfo) else emptyArray()
        override fun isLineSupported(info: Line.Info?): Boolean = info != null && lineInfo.matches(info)
        override fun getLine(info: Line.Info?): Line = ToneLine(lineInfo)
        override fun getMaxLines(info: Line.Info?): Int = AudioSystem.NOT_SPECIFIED
        override fun getSourceLines(): Array<Line> = emptyArray()
        override fun getTargetLines(): Array<Line> = emptyArray()
        override fun synchronize(lines: Array<out Line>?, maintainSync: Boolean) = Unit
        override fun unsynchronize(lines: Array<out Line>?) = Unit
        override fun isSynchronizationSupported(lines: Array<out Line>?, maintainSync: Boolean) = false
        override fun getLineInfo(): Line.Info = Line.Info(Mixer::class.java)
        override fun open() = Unit
        override fun close() = Unit
        override fun isOpen() = true
        override fun getControls(): Array<Control> = emptyArray()
        override fun isControlSupported(control: Control.Type?) = false
        override fun getControl(control: Control.Type?): Control = throw IllegalArgumentException()
        override fun addLineListener(listener: LineListener?) = Unit
        override fun removeLineListener(listener: LineListener?) = Unit
    }

    private class ToneLine(private val info: DataLine.Info) : TargetDataLine {
        @Volatile private var open = false
        @Volatile private var running = false
        private var startedNanos = 0L
        private var delivered = 0L

        override fun open(format: AudioFormat?, bufferSize: Int) = open()
        override fun open(format: AudioFormat?) = open()
        override fun open() {
            open = true
        }
        override fun close() {
            open = false
            running = false
        }
        override fun start() {
            startedNanos = System.nanoTime()
            running = true
        }
        override fun stop() {
            running = false
        }

        override fun read(b: ByteArray, off: Int, len: Int): Int {
            val bytesPerSecond = FORMAT.sampleRate * 2
            while (running) {
                val due = ((System.nanoTime() - startedNanos) / 1e9 * bytesPerSecond).toLong() and 1L.inv()
                val ready = minOf(len.toLong() and 1L.inv(), due - delivered).toInt()
                if (ready > 0) {
                    for (k in 0 until ready / 2) {
                        val frame = delivered / 2 + k
                        val v = (sin(2 * PI * toneHz * frame / FORMAT.sampleRate) * 0.3 * Short.MAX_VALUE).toInt()
                        b[off + 2 * k] = v.toByte()
                        b[off + 2 * k + 1] = (v shr 8).toByte()
                    }
                    delivered += ready
                    return ready
                }
                Thread.sleep(10)
            }
            return 0
        }

        override fun drain() = Unit
        override fun flush() = Unit
        override fun isRunning() = running
        override fun isActive() = running
        override fun getFormat(): AudioFormat = FORMAT
        override fun getBufferSize() = 4096
        override fun available() = 0
        override fun getFramePosition() = (delivered / 2).toInt()
        override fun getLongFramePosition() = delivered / 2
        override fun getMicrosecondPosition() = (delivered / 2) * 1_000_000L / 44_100
        override fun getLevel() = AudioSystem.NOT_SPECIFIED.toFloat()
        override fun getLineInfo(): Line.Info = info
        override fun isOpen() = open
        override fun getControls(): Array<Control> = emptyArray()
        override fun isControlSupported(control: Control.Type?) = false
        override fun getControl(control: Control.Type?): Control = throw IllegalArgumentException()
        override fun addLineListener(listener: LineListener?) = Unit
        override fun removeLineListener(listener: LineListener?) = Unit
    }
}
