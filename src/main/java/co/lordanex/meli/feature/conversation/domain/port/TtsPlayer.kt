package co.lordanex.meli.feature.conversation.domain.port

import co.lordanex.meli.feature.conversation.data.LocalTtsSettings
import co.lordanex.meli.feature.conversation.data.LocalVoice
import kotlinx.coroutines.flow.StateFlow

/**
 * Device-local TTS playback capability.
 */
interface TtsPlayer {
    /**
     * Read the current value or collect it for updates.
     */
    val isSpeaking: StateFlow<Boolean>
    val observeVoices: StateFlow<List<LocalVoice>>

    /** Releases the underlying TTS resources. */
    fun release()

    suspend fun isReady(): Boolean

    /** Starts the engine; a failure leaves the player unusable until the next call succeeds. */
    suspend fun initialize(): Result<Unit>

    /** Names of the speech engines the player can use. */
    fun observeEngines(): StateFlow<List<String>>

    suspend fun stop(): Result<Unit>
    suspend fun listVoiceNames(): List<String>

    /**
     * Progress is reported through callbacks as well as the returned Result. language defaults to
     * "he", matching ResponseFlowState's default.
     */
    suspend fun speak(
        text: String,
        settings: LocalTtsSettings,
        language: String = "he",
        onStart: () -> Unit = {},
        onComplete: () -> Unit = {},
        onError: (Throwable) -> Unit = {}
    ): Result<Unit>

    /**
     * Synthesizes [text] to audio bytes.
     */
    suspend fun synthesize(
        text: String,
        settings: LocalTtsSettings,
        language: String
    ): Result<ByteArray>
}
