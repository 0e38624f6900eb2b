package co.lordanex.meli.feature.quick_sentences.domain.usecase

import co.lordanex.meli.feature.conversation.data.SpeechRequest
import co.lordanex.meli.feature.conversation.domain.models.UiState
import co.lordanex.meli.feature.conversation.domain.port.SpeechRepository
import co.lordanex.meli.feature.quick_sentences.domain.model.QuickSentence
import io.github.aakira.napier.Napier
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.TimeSource

/**
 * Manages TTS generation for preloading quick sentences
 */
class QuickSentencesTtsManager(
    private val ttsRepository: SpeechRepository
) {

    /**
     * Preloads all quick sentences with TTS
     *
     * @param sentences List of quick sentences to preload
     * @param language Language for TTS
     */
    suspend fun preloadSentences(sentences: List<QuickSentence>, language: String) {
        // Empty input returns before the timer starts, so no completion summary is logged.
        if (sentences.isEmpty()) {
            Napier.d(tag = "QuickSentencesTtsManager") { "No saved sentences to preload" }
            return
        }

        // Monotonic time keeps the elapsed duration unaffected by wall-clock changes.
        val timeMark = TimeSource.Monotonic.markNow()
        Napier.d(tag = "QuickSentencesTtsManager") { "🚀 Starting saved sentences TTS pre-loading for ${sentences.size} sentences ($language)" }

        var successCount = 0
        var errorCount = 0

        // Sentences are fetched one after another. A failure is counted and the loop moves on, so
        // successCount + errorCount always equals sentences.size.
        sentences.forEach { sentence ->
            try {
                val success = preloadSentence(sentence)
                if (success) {
                    successCount++
                } else {
                    errorCount++
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                errorCount++
                Napier.w(tag = "QuickSentencesTtsManager", throwable = e) { "Failed to preload sentence: ${sentence.id}" }
            }
        }

        val elapsedTime = timeMark.elapsedNow()
        Napier.i(tag = "QuickSentencesTtsManager") { "🎯 Saved sentences pre-loading completed in $elapsedTime: $successCount ready, $errorCount failed (total: ${sentences.size})" }
    }

    /**
     * Preloads TTS for a single sentence
     *
     * @param sentence The quick sentence to preload
     * @return true if successful, false otherwise
     */
    private suspend fun preloadSentence(sentence: QuickSentence): Boolean {
        // Exceptions other than cancellation are logged and turned into false, so the caller's
        // catch only sees what escapes this function.
        return try {
            // The only change from the default request is durable = true, so the clip is kept for
            // later. The returned audio is used only for logging its size.
            val ttsState = ttsRepository.fetchSpeech(sentence.text, SpeechRequest.createDefault().copy(durable = true))

            // Loading counts as a failure, the same as Error.
            when (ttsState) {
                is UiState.Success -> {
                    Napier.d(tag = "QuickSentencesTtsManager") { "✅ Sentence ready: ${sentence.id} (${ttsState.data.first.size} bytes)" }
                    true
                }
                is UiState.Error -> {
                    Napier.e(tag = "QuickSentencesTtsManager") { "❌ Failed to generate TTS for ${sentence.id}: ${ttsState.message}" }
                    false
                }
                is UiState.Loading -> false
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Napier.e(tag = "QuickSentencesTtsManager", throwable = e) { "💥 Exception generating TTS for ${sentence.id}: ${e.message}" }
            false
        }
    }

    companion object
}
