package co.lordanex.meli.feature.conversation.data

import co.lordanex.meli.core.audio.AudioPlayer
import co.lordanex.meli.core.audio.DesktopAudioPlayer
import co.lordanex.meli.feature.conversation.domain.port.TtsPlayer
import io.github.aakira.napier.Napier
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

/**
 * Desktop local speech: the espeak-ng program (Debian package `espeak-ng`) turns text into WAV,
 * which [audioPlayer] plays. The program is looked up as `espeak-ng` on the PATH unless the
 * system property `meli.tts.espeak` names another path.
 */
class EspeakTtsPlayer(
    private val audioPlayer: AudioPlayer = DesktopAudioPlayer(),
    private val program: String = System.getProperty("meli.tts.espeak") ?: "espeak-ng",
) : TtsPlayer {
    private val speaking = MutableStateFlow(false)
    private val voices = MutableStateFlow<List<LocalVoice>>(emptyList())
    private val engines = MutableStateFlow(listOf("espeak-ng"))
    @Volatile private var ready = false
    @Volatile private var running: Process? = null

    init {
        // Like a platform speech engine, the player knows its voices once it exists (the offline
        // voices screen lists them without initializing the player first).
        runCatching { ProcessBuilder(program, "--voices").start().inputStream.use { it.readBytes() } }
            .onSuccess { listing -> voices.value = listing.decodeToString().lines().drop(1).mapNotNull(::parseVoice) }
    }

    override val isSpeaking: StateFlow<Boolean> = speaking.asStateFlow()
    override val observeVoices: StateFlow<List<LocalVoice>> = voices.asStateFlow()

    override fun observeEngines(): StateFlow<List<String>> = engines.asStateFlow()

    override fun release() {
        running?.destroy()
        audioPlayer.stop()
    }

    override suspend fun isReady(): Boolean = ready || initialize().isSuccess

    override suspend fun initialize(): Result<Unit> = runCatching {
        val listing = run(listOf(program, "--voices"), null).decodeToString()
        voices.value = listing.lines().drop(1).mapNotNull(::parseVoice)
        ready = true
    }

    override suspend fun stop(): Result<Unit> = runCatching {
        release()
        speaking.value = false
    }

    override suspend fun listVoiceNames(): List<String> {
        if (!ready) initialize()
        return voices.value.map { it.name }
    }

    override suspend fun speak(
        text: String,
        settings: LocalTtsSettings,
        language: String,
        onStart: () -> Unit,
        onComplete: () -> Unit,
        onError: (Throwable) -> Unit,
    ): Result<Unit> {
        val audio = synthesize(text, settings, language).getOrElse {
            onError(it)
            return Result.failure(it)
        }
        speaking.value = true
        onStart()
        return try {
            audioPlayer.playBytes(audio, "audio/wav")
            onComplete()
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            onError(e)
            Result.failure(e)
        } finally {
            speaking.value = false
        }
    }

    override suspend fun synthesize(
        text: String,
        settings: LocalTtsSettings,
        language: String,
    ): Result<ByteArray> = runCatching {
        val voice = settings.preferredVoiceName?.takeIf { name -> voices.value.any { it.name == name } } ?: language
        val variant = when (settings.voiceGender) {
            LocalTtsVoiceGender.MALE -> "+m3"
            LocalTtsVoiceGender.FEMALE -> "+f3"
            else -> ""
        }
        val command = listOf(
            program, "--stdin", "--stdout", "-v", voice + variant,
            "-s", (175 * settings.speechRate).toInt().coerceIn(80, 450).toString(),
            "-p", (50 * settings.pitch).toInt().coerceIn(0, 99).toString(),
            "-a", (100 * settings.volume).toInt().coerceIn(0, 200).toString(),
        )
        Napier.d(tag = "EspeakTtsPlayer") { "Synthesizing ${text.length} characters with voice $voice$variant" }
        withWavSizes(run(command, text))
    }

    /** Runs [command], feeding [input] as UTF-8 on stdin, and returns its stdout. */
    private suspend fun run(command: List<String>, input: String?): ByteArray = withContext(Dispatchers.IO) {
        val process = ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD).start()
        running = process
        try {
            process.outputStream.use { out -> input?.let { out.write(it.encodeToByteArray()) } }
            val output = process.inputStream.use { it.readBytes() }
            val exit = process.waitFor()
            check(exit == 0) { "$program exited with $exit" }
            output
        } finally {
            running = null
        }
    }

    /**
     * One line of `espeak-ng --voices`: priority, language (e.g. "en-us"), age/gender ("--/M"),
     * name and file. The language is the name espeak-ng takes with -v.
     */
    private fun parseVoice(line: String): LocalVoice? {
        val columns = line.trim().split(Regex("\\s+"))
        if (columns.size < 4) return null
        val language = columns[1]
        return LocalVoice(
            name = language,
            displayName = columns[3].replace('_', ' '),
            languageCode = language.substringBefore('-'),
            countryCode = language.substringAfter('-', "").uppercase(),
            gender = when (columns[2].substringAfter('/')) {
                "M" -> LocalTtsVoiceGender.MALE
                "F" -> LocalTtsVoiceGender.FEMALE
                else -> LocalTtsVoiceGender.NEUTRAL
            },
            isNetworkRequired = false,
            quality = VoiceQuality.NORMAL,
        )
    }

    /**
     * espeak-ng writing to a pipe leaves placeholder sizes in the WAV header; this sets the RIFF
     * and data chunk sizes to the real ones so every reader sees the true length.
     */
    private fun withWavSizes(wav: ByteArray): ByteArray {
        if (wav.size < 44 || wav.decodeToString(0, 4) != "RIFF") return wav
        val buffer = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN)
        buffer.putInt(4, wav.size - 8)
        var offset = 12
        while (offset + 8 <= wav.size) {
            val id = wav.decodeToString(offset, offset + 4)
            if (id == "data") {
                buffer.putInt(offset + 4, wav.size - offset - 8)
                break
            }
            offset += 8 + buffer.getInt(offset + 4)
        }
        return wav
    }
}
