/*
 * Requests speech for each response option in parallel through the speech repository and reports
 * how many requests succeeded. Each option runs prefetchSegment in its own child coroutine, and
 * the boolean results are counted. An exception inside one option only counts that option as
 * failed, while cancellation of the caller is rethrown.
 */
package co.lordanex.meli.feature.conversation.domain.tts

import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.conversation.data.SpeechRequest
import co.lordanex.meli.feature.conversation.domain.models.ResponseOptions
import co.lordanex.meli.feature.conversation.domain.models.UiState
import co.lordanex.meli.feature.conversation.domain.port.SpeechRepository

import io.github.aakira.napier.Napier

import java.util.concurrent.CancellationException

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

class PreFetchTtsUseCase(
    private val port: SpeechRepository
) {
    /** Pre-fetches TTS for every option concurrently and returns the number of successful fetches. */
    suspend fun prefetch(
        options: ResponseOptions,
        contact: ContactPerson?
    ): UiState<Int> = try {
        // coroutineScope returns only after every async child finishes, and a child that throws
        // cancels its siblings.
        coroutineScope {
            val jobs = options.options.map { item: String ->
                async {
                    prefetchSegment(item, contact)
                }
            }
            // Three options where two fetches return Success give Success(2), and an empty option
            // list gives Success(0).
            val successCount = jobs.awaitAll().count { it }
            Napier.d(tag = "PreFetchTtsUseCase") { "✅ Pre-fetch completed: ${successCount}/${options.options.size}" }
            UiState.Success(successCount)
        }
    } catch (e: CancellationException) {
        // Cancellation is logged and rethrown, not reported as an error
        Napier.d(tag = "PreFetchTtsUseCase") { "🚫 Pre-fetch cancelled (not an error)" }
        throw e
    } catch (e: Exception) {
        Napier.e(e, "PreFetchTtsUseCase") { "❌ Pre-fetch failed: ${e.message}" }
        UiState.Error("Failed to pre-fetch TTS: ${e.message}", e)
    }

    /** Returns true if pre-fetched (success), false otherwise; checks cancellation. */
    private suspend fun prefetchSegment(
        s: String,
        contact: ContactPerson?
    ): Boolean = try {
        // Cancellation is checked before and after building the request, so a cancelled scope
        // skips the fetch and counts as not fetched.
        if (!currentCoroutineContext().isActive) {
            false
        } else {
            // For Contacts system, use SpeechRequest.from(contact)
            val request = contact?.let { SpeechRequest.createForContact(it) } ?: SpeechRequest.createDefault()

            // Only Success counts, and a Loading result is treated the same as Error.
            if (!currentCoroutineContext().isActive) {
                false
            } else when (port.fetchSpeech(s, request)) {
                is UiState.Success -> true
                is UiState.Error,
                is UiState.Loading -> false
            }
        }
    } catch (_: Exception) {
        // An exception from building the request or from the fetch fails just this option.
        false
    }

    companion object
}
