package co.lordanex.meli.feature.conversation.data

import co.lordanex.meli.feature.account.domain.repository.UserProfileRepository
import co.lordanex.meli.feature.conversation.domain.models.UiState
import co.lordanex.meli.feature.conversation.domain.port.SpeechRepository
import co.lordanex.meli.feature.conversation.domain.port.TtsCache
import co.lordanex.meli.feature.conversation.domain.port.TtsCacheKey
import co.lordanex.meli.feature.conversation.domain.port.TtsPlayer
import co.lordanex.meli.feature.settings.repository.SettingsStore
import co.lordanex.meli.feature.voiceclone.domain.repository.VoiceCloneRepository
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

@Singleton
class MultiTtsRepositoryImpl @Inject constructor(
    private val api: GeminiTtsDataSource,
    private val settingsStore: SettingsStore,
    private val accountRepository: UserProfileRepository,
    private val audioConverter: TtsCache,
    private val localTts: TtsPlayer,
    private val voiceCloneRepository: VoiceCloneRepository?,
    @param:Named("applicationScope") private val scope: CoroutineScope,
) : SpeechRepository {

    private var localTtsReady: Boolean = false

    companion object

    private suspend fun streamSpeech(
        collector: FlowCollector<UiState<Pair<ByteArray, String>>>,
        text: String,
        request: SpeechRequest,
        provider: TtsProvider,
        key: TtsCacheKey?,
        persist: Boolean,
    ) {
        val chunks = mutableListOf<ByteArray>()
        val mimeTypeRef = Ref.ObjectRef<String?>()
        try {
            createSpeechFlow(text, request, provider).collect { result ->
                extractTextAndAudio(result, chunks)?.let { mt -> if (mimeTypeRef.element == null) mimeTypeRef.element = mt }
                collector.emit(result)
            }
            // Runs only after the provider flow completes normally, so caching happens once per
            // full utterance.
            sendMergedAudio(key, chunks, mimeTypeRef.element, persist)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Failures become an Error state in the same stream, and sendMergedAudio is skipped,
            // so partial audio is never cached.
            collector.emit(UiState.Error("Streaming failed: ${e.message}", e))
        }
    }

    private fun extractTextAndAudio(
        result: UiState<Pair<ByteArray, String>>,
        chunks: MutableList<ByteArray>,
    ): String? {
        if (result is UiState.Success) {
            chunks.add(result.data.first)
            return result.data.second
        }
        return null
    }

    private suspend fun sendMergedAudio(
        key: TtsCacheKey?,
        chunks: List<ByteArray>,
        mimeType: String?,
        persist: Boolean,
    ) {
        if (key == null || chunks.isEmpty()) return
        val finalMime = mimeType ?: return
        // WAV output is not written to the cache.
        if (finalMime == "audio/wav") return

        // A single chunk is written as-is, without copying.
        val merged = if (chunks.size == 1) {
            chunks[0]
        } else {
            // Chunks of 3 and 5 bytes give an 8-byte array, with the second copied at offset 3.
            val size = chunks.sumOf { it.size }
            ByteArray(size).also { array ->
                var offset = 0
                chunks.forEach { c ->
                    c.copyInto(array, offset)
                    offset += c.size
                }
            }
        }
        audioConverter.write(key = key, source = merged, requestMimeType = finalMime, persist = persist)
    }

    private fun launchPlayback(
        text: String,
        request: SpeechRequest,
        key: TtsCacheKey?,
        provider: TtsProvider,
    ) {
        // Nothing is launched without a key or when the request is not cacheable.
        if (key == null || !request.isCacheable) return
        // Runs in the application scope, so it continues after the caller's coroutine ends.
        scope.launch {
            DetachedVoiceCacheTask(key, this@MultiTtsRepositoryImpl, request, text, provider).runSuspend(this)
        }
    }

    private suspend fun resolveVoice(
        text: String,
        request: SpeechRequest,
        provider: TtsProvider,
    ): TtsCacheKey {
        // Every provider's key uses the normalized text rather than the raw input.
        val clean = TtsCacheKey.normalize(text)
        return when (provider) {
            TtsProvider.GEMINI -> TtsCacheKey(
                text = clean,
                provider = provider,
                voiceKey = "gemini:${request.voice.name}",
                model = "gemini-tts",
                instructions = fetchModelName(request),
                speed = 1.0f,
                format = "audio/mpeg",
            )
            TtsProvider.OPENAI -> buildPreparedSpeech(request).let { prepared ->
                TtsCacheKey(
                    text = clean,
                    provider = provider,
                    voiceKey = prepared.voice.value,
                    model = prepared.model.value,
                    instructions = prepared.instructions,
                    speed = prepared.options.speed,
                    format = prepared.options.responseFormat,
                )
            }
            TtsProvider.CLONED -> {
                val clonedVoice = voiceCloneRepository?.activeVoice()
                // Any character in the Unicode Hebrew block (U+0590..U+05FF) selects the "he"
                // model; otherwise "en".
                val hasHebrew = clean.any { it.code in 0x0590..0x05FF }
                val lang = if (hasHebrew) "he" else "en"
                TtsCacheKey(
                    text = clean,
                    provider = TtsProvider.CLONED,
                    voiceKey = "cloned:${clonedVoice?.providersSummary() ?: "none"}",
                    model = "cloned-$lang",
                    instructions = null,
                    speed = 1.0f,
                    format = "audio/mpeg",
                )
            }
        }
    }

    // Cold flow of the provider's audio chunks for the given text.
    private fun createSpeechFlow(
        text: String,
        request: SpeechRequest,
        provider: TtsProvider,
    ): Flow<UiState<Pair<ByteArray, String>>> =
        flow {
            emitAll(api.streamChunks(request, provider, text))
        }

}
