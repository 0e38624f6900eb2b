/*
 * Turns reply text into speech through a SpeechRepository, either as a prepared StreamingPlayback
 * handle or as a Flow of UiState values. Both paths build their request with buildPlaybackRequest,
 * so they pick the same voice. Failures other than cancellation become a null handle or one
 * UiState.Error emission. Cancellation is rethrown so the calling coroutine can stop.
 */
package co.lordanex.meli.feature.conversation.domain.tts

import co.lordanex.meli.core.audio.StreamingPlayback
import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.conversation.data.SpeechRequest
import co.lordanex.meli.feature.conversation.domain.models.UiState
import co.lordanex.meli.feature.conversation.domain.port.SpeechRepository
import io.github.aakira.napier.Napier
import java.util.concurrent.CancellationException
import kotlin.time.TimeSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Handles audio playback concerns: generates audio data and streams speech
 * for the selected response text.
 *
 * When [cloned] is true always uses cloned TTS. When [cloned] is false and [contact]
 * is non-null, uses the contact's assigned voice. Otherwise uses default TTS.
 * Both cases always stream.
 */
class PlaySelectedResponseUseCase(
    private val ttsRepository: SpeechRepository,
) {
    /**
     * Prepares or retrieves the selected-response streaming playback handle.
     */
    suspend fun playResponse(
        text: String,
        contact: ContactPerson?,
        cloned: Boolean
    ): StreamingPlayback? {
        return try {
            val request = buildPlaybackRequest(contact = contact, cloned = cloned)
            ttsRepository.prepare(text, request)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Napier.w(e, tag = "PlaySelectedResponseUseCase") {
                "resolveClonedStreaming failed — using buffered path"
            }
            // Any non-cancellation failure, including one from building the request, yields null,
            // so callers must handle a missing handle.
            null
        }
    }

    /**
     * Returns a Flow that emits [UiState] for streaming audio generation.
     */
    suspend fun streamSpeech(
        text: String,
        contact: ContactPerson?,
        cloned: Boolean
    ): Flow<UiState<Pair<ByteArray, String>>> = flow {
        // Start mark so the failure logs can report how long the stream ran.
        val mark = TimeSource.Monotonic.markNow()

        Napier.d(tag = "PlaySelectedResponseUseCase") {
            "🌊 Streaming TTS for: ${text.take(30)}..."
        }

        // Set only when the collector of this flow throws, so the outer catch can tell downstream
        // failures from repository failures.
        var downstreamFailed = false
        try {
            val request = buildPlaybackRequest(contact = contact, cloned = cloned)
            val flow = ttsRepository.streamSpeech(text, request)
            flow.collect { value ->
                if (value is UiState.Error) {
                    Napier.e(tag = "PlaySelectedResponseUseCase") {
                        "❌ Streaming TTS failed after ${mark.elapsedNow()}: ${value.message}"
                    }
                }
                try {
                    emit(value)
                } catch (e: Throwable) {
                    downstreamFailed = true
                    throw e
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A collector's own exception is rethrown rather than answered with another emit,
            // which would break Flow's exception transparency rule.
            if (downstreamFailed) throw e
            Napier.e(e, tag = "PlaySelectedResponseUseCase") {
                "❌ Streaming TTS exception after ${mark.elapsedNow()}: ${e.message}"
            }
            // Repository or request-building failures end the flow with one Error value instead of
            // throwing to the collector.
            emit(UiState.Error("Streaming TTS failed: ${e.message}", e))
        }
    }

    /**
     * Every branch forces streaming on. cloned wins over contact: cloned=true with a non-null
     * contact gives the default request with cloned set, and the contact's voice is ignored.
     */
    private fun buildPlaybackRequest(
        contact: ContactPerson?,
        cloned: Boolean
    ): SpeechRequest =
        when {
            cloned -> SpeechRequest.createDefault().copy(streaming = true, cloned = true)
            contact != null -> SpeechRequest.createForContact(contact).copy(streaming = true)
            else -> SpeechRequest.createDefault().copy(streaming = true)
        }

    companion object
}
