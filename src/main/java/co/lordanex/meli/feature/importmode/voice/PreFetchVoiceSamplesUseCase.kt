package co.lordanex.meli.feature.importmode.voice

import co.lordanex.meli.feature.conversation.data.OpenAiTtsVoice
import co.lordanex.meli.feature.conversation.domain.models.UiState
import co.lordanex.meli.feature.conversation.domain.port.SpeechRepository
import io.github.aakira.napier.Napier
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlin.coroutines.cancellation.CancellationException

/**
 * Use case for pre-fetching voice samples in background.
 * Fetches audio samples for the given OpenAI TTS voices in parallel.
 */
class PreFetchVoiceSamplesUseCase(
    private val repository: SpeechRepository
) {
    companion object {}

    /**
     * Pre-fetch voice samples for the specified voices.
     *
     * @param voices List of voices to pre-fetch
     * @param language Language code for the sample text (e.g., "en", "he")
     * @param voiceLanguage Optional language passed in the TTS request options
     * @return Result containing count of successfully pre-fetched voices
     */
    suspend fun prefetch(
        voices: List<OpenAiTtsVoice>,
        language: String = "he",
        voiceLanguage: String? = null
    ): Result<Int> {
        // An empty list returns success(0) before any logging or request.
        if (voices.isEmpty()) return Result.success(0)

        Napier.d(tag = "PreFetchVoiceSamplesUseCase") {
            "🎙️ Starting pre-fetch for ${voices.size} voices (language: $language)"
        }

        return try {
            // Process in parallel
            val count = coroutineScope {
                // One async per voice starts every request at once, with no cap, so N voices mean
                // N requests in flight together.
                val deferreds = voices.map { voice ->
                    async {
                        prefetchVoice(voice, language, voiceLanguage)
                    }
                }

                // Wait for all and count successes
                val results = deferreds.awaitAll()
                // For example, 5 voices with 3 Success results give 3; fetch failures still return
                // Result.success.
                val successCount = results.count { it }

                Napier.i(tag = "PreFetchVoiceSamplesUseCase") {
                    "✅ Pre-fetch completed: $successCount/${voices.size} voices ready"
                }

                successCount
            }

            Result.success(count)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Napier.e(tag = "PreFetchVoiceSamplesUseCase", throwable = e) {
                "❌ Pre-fetch failed: ${e.message}"
            }
            Result.failure(e)
        }
    }

    private suspend fun prefetchVoice(
        voice: OpenAiTtsVoice,
        language: String,
        voiceLanguage: String?
    ): Boolean {
        return try {
            // Checks cancellation without throwing, so a cancelled batch skips the remaining
            // requests and reports them as not fetched.
            if (!currentCoroutineContext().isActive) return false

            val text = VoiceMessages.greetingText(voice, language)
            val request = VoiceMessages.createSample(voice, voiceLanguage)

            // Checked again just before the network call, because building the text and request
            // may have taken a moment.
            if (!currentCoroutineContext().isActive) return false
            val result = repository.fetchSpeech(text, request)
            
            // Only Success counts as fetched; Error and any other state count as false.
            when (result) {
                is UiState.Success -> {
                    Napier.d(tag = "PreFetchVoiceSamplesUseCase") { 
                        "✅ Pre-fetched voice: ${voice.voiceName} (${result.data.first.size} bytes)" 
                    }
                    true
                }
                is UiState.Error -> {
                    Napier.w(tag = "PreFetchVoiceSamplesUseCase") { 
                        "⚠️ Failed to pre-fetch ${voice.voiceName}: ${result.message}" 
                    }
                    false
                }
                else -> false
            }
        } catch (e: Exception) {
            Napier.w(tag = "PreFetchVoiceSamplesUseCase", throwable = e) {
                "⚠️ Exception pre-fetching ${voice.voiceName}"
            }
            false
        }
    }
}
