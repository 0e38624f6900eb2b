/*
 * Requests speech audio for every fixed response option through SpeechRepository.fetchSpeech, one
 * option at a time, and logs how many succeeded and how many failed. preload logs a refresh notice
 * and then runs preloadAll without translations. preloadAll picks each option's text, hands it to
 * synthesizeResponse, and tallies that method's Boolean result. synthesizeResponse turns the
 * repository's UiState into true or false. The returned audio is not kept in this class; only its
 * byte size is read, for a log line.
 */
package co.lordanex.meli.feature.conversation.domain.tts

import co.lordanex.meli.feature.conversation.data.SpeechRequest
import co.lordanex.meli.feature.conversation.domain.models.FixedResponseOption
import co.lordanex.meli.feature.conversation.domain.models.FixedResponses
import co.lordanex.meli.feature.conversation.domain.models.UiState
import co.lordanex.meli.feature.conversation.domain.port.SpeechRepository
import io.github.aakira.napier.Napier
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.Duration
import kotlin.time.TimeSource

/**
 * Manager for preloading and caching TTS audio for fixed responses.
 *
 * This class handles the generation of TTS audio for predefined responses.
 */
class FixedResponseTtsManager(
    private val ttsRepository: SpeechRepository,
) {
    /**
     * Preloads TTS audio for language.
     */
    suspend fun preload(language: String) {
        Napier.i(tag = "FixedResponseTtsManager") { refreshMessage(language = language) }
        // No translations are passed here, so every option's text comes from getLocalizedText.
        preloadAll(language = language)
    }

    /**
     * Preloads TTS audio for all fixed responses in the specified language.
     *
     * This method generates audio for all fixed responses sequentially and caches them
     * for quick playback. It includes comprehensive logging and error handling.
     *
     * @param language The language code for which to preload audio (e.g., "he", "en")
     */
    suspend fun preloadAll(
        language: String,
        translations: Map<String, String>? = null,
    ) {
        // A monotonic mark keeps the logged duration unaffected by changes to the wall clock.
        val startTime = TimeSource.Monotonic.markNow()
        Napier.d(tag = "FixedResponseTtsManager") { startMessage(language = language) }

        var successCount = 0
        var errorCount = 0
        val fixedResponses = FixedResponses.getAllOptions()

        for (option in fixedResponses) {
            try {
                // A translation keyed by option id wins over the built-in text. For example, with
                // translations {"yes_response" to "Sí"} and language "en", yes_response is spoken
                // as "Sí" while no_response falls back to "No".
                val textToSynthesize = translations?.get(option.id) ?: getLocalizedText(option, language)
                if (synthesizeResponse(option, textToSynthesize)) {
                    successCount++
                } else {
                    // A false result covers both an Error state and a Loading state from the
                    // repository.
                    errorCount++
                }
            } catch (exception: CancellationException) {
                // Cancellation is rethrown so the coroutine stops instead of the option being
                // counted as a failure.
                throw exception
            } catch (exception: Exception) {
                // Any other exception counts against this option only, and the loop moves on to
                // the next option.
                errorCount++
                Napier.w(exception, tag = "FixedResponseTtsManager") {
                    failedPreloadMessage(option = option)
                }
            }
        }

        val duration = startTime.elapsedNow()
        val totalProcessed = FixedResponses.getByPriorityOptions().size
        Napier.i(tag = "FixedResponseTtsManager") {
            completionMessage(
                duration = duration,
                successCount = successCount,
                errorCount = errorCount,
                totalProcessed = totalProcessed,
            )
        }
    }

    /**
     * Synthesizes a single response option.
     *
     * @param option The fixed response option.
     * @param text The text to synthesize.
     * @return `true` if generated successfully, `false` otherwise.
     */
    private suspend fun synthesizeResponse(
        option: FixedResponseOption,
        text: String,
    ): Boolean =
        try {
            // Generate TTS audio for the response text
            val request = SpeechRequest.createDefault().copy(durable = true)
            // The request is the default request copied with durable set to true. This repository
            // call is the only step here that suspends or can fail.
            val audioBlobResult = ttsRepository.fetchSpeech(text = text, request = request)

            // Only Success yields true. Loading is treated as not ready and is not logged.
            when (audioBlobResult) {
                is UiState.Success -> {
                    Napier.d(tag = "FixedResponseTtsManager") {
                        readyMessage(option = option, result = audioBlobResult)
                    }
                    true
                }
                is UiState.Error -> {
                    Napier.e(tag = "FixedResponseTtsManager") {
                        generationFailedMessage(option = option, result = audioBlobResult)
                    }
                    false
                }
                is UiState.Loading -> false
            }
        } catch (exception: CancellationException) {
            // This rethrow lets cancellation reach preloadAll, which rethrows it again, rather
            // than turning it into false.
            throw exception
        } catch (exception: Exception) {
            Napier.e(exception, tag = "FixedResponseTtsManager") {
                exceptionMessage(option = option, exception = exception)
            }
            false
        }

    private fun getLocalizedText(
        option: FixedResponseOption,
        language: String,
    ): String =
        if (language == "en") {
            when (option.id) {
                "no_response" -> "No"
                "change_topic" -> "Let's change the topic"
                "yes_response" -> "Yes"
                "repeat_request" -> "Sorry, that wasn't clear. Could you say it again?"
                else -> "Unknown fixed response"
            }
        } else {
            when (option.id) {
                "no_response" -> "לא"
                "change_topic" -> "בואו נשנה נושא"
                "yes_response" -> "כן"
                "repeat_request" -> "סליחה, זה לא היה ברור. אפשר שוב?"
                else -> "Unknown fixed response"
            }
        }
    companion object
}

/**
 * The message builders are private extensions, so only this file can see them, and none of them
 * reads anything from the manager they extend.
 */
private fun FixedResponseTtsManager.failedPreloadMessage(option: FixedResponseOption): String =
    "Failed to preload fixed response: ${option.id}"

private fun FixedResponseTtsManager.startMessage(language: String): String =
    "🚀 Starting fixed responses TTS pre-loading for language: $language"

private fun FixedResponseTtsManager.completionMessage(
    duration: Duration,
    successCount: Int,
    errorCount: Int,
    totalProcessed: Int,
): String =
    "🎯 Fixed responses pre-loading completed in $duration: " +
        "$successCount ready, $errorCount failed (total: $totalProcessed)"

private fun FixedResponseTtsManager.readyMessage(
    option: FixedResponseOption,
    result: UiState.Success<*>,
): String {
    val data = result.data as Pair<ByteArray, String?>
    return "✅ Fixed response ready: ${option.id} (${data.first.size} bytes)"
}

private fun FixedResponseTtsManager.generationFailedMessage(
    option: FixedResponseOption,
    result: UiState.Error,
): String = "❌ Failed to generate TTS for ${option.id}: ${result.message}"

private fun FixedResponseTtsManager.exceptionMessage(
    option: FixedResponseOption,
    exception: Exception,
): String = "💥 Exception generating TTS for ${option.id}: ${exception.message}"

private fun FixedResponseTtsManager.refreshMessage(language: String): String =
    "🔄 Refreshing fixed responses cache for language: $language"
