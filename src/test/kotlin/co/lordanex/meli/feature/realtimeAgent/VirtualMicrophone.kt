package co.lordanex.meli.feature.realtimeAgent

import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Sound devices for tests on a machine without sound hardware: a private PulseAudio server
 * (Debian's pulseaudio, pulseaudio-utils) at the socket that the build names in PULSE_SERVER.
 * Its default source "mic" is the monitor of the null sink "mic_feed", so a WAV played into
 * mic_feed is what Java Sound and WebRTC record; the default sink "speaker" takes what the app
 * plays. It must run before the first Java Sound or WebRTC use in the JVM.
 */
object VirtualMicrophone {
    private val socket = File(checkNotNull(System.getenv("PULSE_SERVER")) { "PULSE_SERVER is not set (pom.xml sets it)" }.removePrefix("unix:"))

    private val server: Process by lazy {
        val dir = socket.parentFile.apply { mkdirs() }
        socket.delete()
        val script = File(dir, "default.pa").apply {
            writeText(
                """
                load-module module-native-protocol-unix socket=${socket.path} auth-anonymous=1
                load-module module-null-sink sink_name=speaker
                load-module module-null-sink sink_name=mic_feed
                load-module module-remap-source source_name=mic master=mic_feed.monitor
                set-default-sink speaker
                set-default-source mic
                """.trimIndent(),
            )
        }
        val process = ProcessBuilder("pulseaudio", "-n", "-F", script.path, "--daemonize=no", "--exit-idle-time=-1", "--use-pid-file=no")
            .redirectErrorStream(true).redirectOutput(File(dir, "pulseaudio.log"))
            .apply { environment()["PULSE_RUNTIME_PATH"] = dir.path; environment()["PULSE_STATE_PATH"] = dir.path }
            .start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val deadline = System.currentTimeMillis() + 10_000
        while (run("pactl", "info") != 0) {
            check(process.isAlive && System.currentTimeMillis() < deadline) { "PulseAudio did not start: see ${dir.path}/pulseaudio.log" }
            Thread.sleep(100)
        }
        process
    }

    fun start() {
        server
    }

    /** Plays [wav] into the microphone and returns when it has been heard. */
    fun say(wav: File) {
        start()
        check(run("paplay", "-d", "mic_feed", wav.path) == 0) { "paplay failed" }
    }

    /** What the app plays into the default sink while [block] runs, as a WAV file. */
    fun recordSpeaker(block: () -> Unit): File {
        start()
        val wav = File.createTempFile("speaker", ".wav")
        val parec = ProcessBuilder("parec", "-d", "speaker.monitor", "--file-format=wav", wav.path).start()
        try {
            Thread.sleep(300)
            block()
            Thread.sleep(300)
        } finally {
            parec.destroy()
            parec.waitFor(10, TimeUnit.SECONDS)
        }
        return wav
    }

    /** A WAV of [text] spoken by espeak-ng. */
    fun speech(text: String): File =
        File.createTempFile("speech", ".wav").also { check(run("espeak-ng", "-v", "en-us", "-s", "140", "-w", it.path, text) == 0) }

    private fun run(vararg command: String): Int {
        val process = ProcessBuilder(*command).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start()
        return if (process.waitFor(30, TimeUnit.SECONDS)) process.exitValue() else -1.also { process.destroy() }
    }
}
