// Not built: an older copy of MultiTtsRepositoryImpl (other collaborators: CloudVoiceClient, AccountRepository);
// the class is built from MultiTtsRepositoryImpl.2.kt. Kept out of the build (pom.xml).
package co.lordanex.meli.feature.conversation.data

import co.lordanex.meli.feature.account.domain.models.UserProfile
import co.lordanex.meli.feature.conversation.domain.models.UiState
import co.lordanex.meli.feature.conversation.domain.port.TtsPlayer
import io.github.aakira.napier.Napier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Converts text into audio through a cloud client or a local TtsPlayer, and wraps each outcome as
 * a UiState holding the audio bytes paired with a MIME type. runProvider chooses the cloud branch
 * for a provider, and synthesizeBytes wraps that single result in a cold flow.
 * synthesizeWithPromptAnchor and synthesizeBuffered relay states from a streaming synthesizer: the
 * first also passes each state to buildPromptAnchor, and the second pulls states from a channel
 * that a child coroutine fills. A collector started at construction caches the account profile in
 * a mutable field.
 */
internal class MultiTtsRepositoryImpl(
    private val cloudVoiceClient: CloudVoiceClient,
    private val localTtsPlayer: TtsPlayer,
    private val accountRepository: AccountRepository,
) {
    /**
     * Holds the latest value emitted by accountRepository.profile, and stays null until the first
     * emission arrives.
     */
    private var userProfile: UserProfile? = null

    init {
        // Collection runs in a MainScope created here, so it keeps going for as long as the
        // profile flow stays active.
        kotlinx.coroutines.MainScope().launch {
            accountRepository.profile.collect { profile ->
                userProfile = profile
            }
        }
    }

    /**
     * The flow is cold, so each collection calls runProvider again and emits exactly one state.
     */
    private fun synthesizeBytes(
        text: String,
        provider: TtsProvider,
        speechRequest: SpeechRequest,
    ): Flow<UiState<Pair<ByteArray, String>>> =
        flow { emit(runProvider(provider, text, speechRequest)) }


    // Forwards streamed states while accumulating audio chunks for the next prompt anchor.
    private fun synthesizeWithPromptAnchor(
        text: String,
        speechRequest: SpeechRequest,
        provider: TtsProvider,
    ): Flow<UiState<Pair<ByteArray, String>>> = flow {
        // Accumulates the bytes of successful states between anchor builds, and buildPromptAnchor
        // resets it after each build.
        val chunks = ArrayList<ByteArray>()
        var promptAnchor: String? = null
        synthesizeBytesStreaming(text, speechRequest, provider).collect { state ->
            emit(state)
            buildPromptAnchor(state, chunks)?.let { anchor ->
                promptAnchor = anchor
            }
        }
    }

    // Produces states in a separate coroutine and relays them through a channel.
    private fun synthesizeBuffered(
        text: String,
        speechRequest: SpeechRequest,
        provider: TtsProvider,
    ): Flow<UiState<Pair<ByteArray, String>>> = flow {
        // Making the producer a child of this scope means cancelling or failing the consumer also
        // cancels the producer.
        coroutineScope {
            // With the default rendezvous capacity, each send suspends until the loop below
            // receives it, so the producer never runs ahead.
            val channel = Channel<UiState<Pair<ByteArray, String>>>()
            launch {
                try {
                    synthesizeBytesStreaming(text, speechRequest, provider).collect { state ->
                        channel.send(state)
                    }
                    channel.close()
                } catch (throwable: Throwable) {
                    // Closing with the cause lets the receiving loop rethrow the producer's
                    // failure instead of ending quietly.
                    channel.close(throwable)
                }
            }
            while (true) {
                val result = async { channel.receiveCatching() }.await()
                // A closed result ends the loop, and it first rethrows the failure if the channel
                // was closed with a cause.
                if (result.isClosed) {
                    result.exceptionOrNull()?.let { throw it }
                    break
                }
                emit(result.getOrThrow())
            }
        }
    }

    private suspend fun runLocal(
        text: String,
        speechRequest: SpeechRequest,
    ): UiState<Pair<ByteArray, String>> {
        val player = localTtsPlayer
        val settings = speechRequest.localSettings
        // Falls back to a fixed voice name when there are no local settings or the settings have
        // no voice name.
        val voiceName = settings?.ttsVoiceName ?: "android_default"
        val audio = withContext(Dispatchers.Default) {
            player.synthesize(
                text = text,
                settings = settings,
                voiceName = voiceName,
            )
        }.getOrElse { throwable ->
            return UiState.Error(throwable.message ?: "TTS local no disponible")
        }
        return UiState.Success(audio to "audio/pcm")
    }

    private suspend fun runProvider(
        provider: TtsProvider,
        text: String,
        speechRequest: SpeechRequest,
    ): UiState<Pair<ByteArray, String>> {
        return when (provider) {
            TtsProvider.OPENAI -> {
                val prepared = speechRequest.resolveVoiceGender()
                UiState.Success(
                    cloudVoiceClient.synthesize(
                        text = text,
                        voice = "",
                        options = prepared.openAiOptions,
                    ) to "audio/mpeg"
                )
            }
            TtsProvider.GEMINI -> {
                val prepared = speechRequest.resolveVoiceGender()
                val defaultGeminiVoice = "zephyr"
                // Explicit tone instructions take precedence, and blank extracted instructions are
                // turned into null.
                val instructions = speechRequest.toneInstructions ?: extractGeminiInstructions(prepared.instructions).takeIf { it.isNotBlank() }
                UiState.Success(
                    cloudVoiceClient.synthesizeGemini(
                        text = text,
                        voice = defaultGeminiVoice,
                        instructions = instructions,
                        languageCode = null,
                        style = null,
                        contactId = prepared.options.contactId,
                        promptOffset = prepared.options.promptOffset,
                    ) to "audio/mpeg"
                )
            }
            // Returns an Error state without calling the cloud client.
            TtsProvider.CLONED ->
                UiState.Error("Voz clonada en la nube aún no está disponible")
        }
    }

    /**
     * Returns null until the stored chunks total more than 48000 bytes. For example, with
     * 20000-byte chunks the third call reaches 60000, so promptLength becomes 40000 and the prefix
     * joins the first three chunks (take(4) caps it at four). The chunk list then restarts with
     * only that 60000-byte prefix, so the next success goes over the limit again.
     */
    private fun buildPromptAnchor(state: UiState<Pair<ByteArray, String>>, chunks: MutableList<ByteArray>): String? {
        // Non-success states return null and add nothing to the chunk list.
        val payload = state as? UiState.Success ?: return null
        chunks.add(payload.data.first)
        if (chunks.sumOf { it.size } <= 48000) return null
        val promptLength = chunks.dropLast(1).sumOf { it.size }
        val prefix = chunks.take(4).fold(ByteArray(0)) { acc, bytes -> acc + bytes }
        chunks.clear()
        chunks.add(prefix)
        return deriveMimoSpeechSamplePrompt(
            previousAudioBase64 = Base64.encode(prefix),
            fullAudioBase64 = Base64.encode(prefix + ByteArray(promptLength)),
        )
    }
}
