/*
 * Declares the speech-audio port: a shared event stream, then one-shot, streaming and prepared
 * requests, each taking text plus a SpeechRequest.
 */
package co.lordanex.meli.feature.conversation.domain.port

import co.lordanex.meli.core.audio.StreamingPlayback
import co.lordanex.meli.feature.conversation.data.SpeechRequest
import co.lordanex.meli.feature.conversation.domain.models.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

interface SpeechRepository {
    fun observeEvents(): SharedFlow<Unit>

    suspend fun fetchSpeech(
        text: String,
        request: SpeechRequest
    ): UiState<Pair<ByteArray, String>>

    /**
     * Both calling the function and collecting its Flow can suspend, so callers suspend twice.
     */
    suspend fun streamSpeech(
        text: String,
        request: SpeechRequest
    ): Flow<UiState<Pair<ByteArray, String>>>

    suspend fun prepare(
        text: String,
        request: SpeechRequest
    ): StreamingPlayback?
}
