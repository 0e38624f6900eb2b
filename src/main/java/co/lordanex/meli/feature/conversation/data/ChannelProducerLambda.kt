package co.lordanex.meli.feature.conversation.data

import co.lordanex.meli.feature.conversation.domain.models.UiState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel

/**
 * Producer side of [TtsFallbackStreamCollector]: sends each state of the cloud voice stream into
 * [channel], a failure as one Error state, and closes the channel when the stream ends.
 */
internal class ChannelProducerLambda(
    private val host: MultiTtsRepositoryImpl,
    private val text: String,
    private val request: SpeechRequest,
    private val provider: TtsProvider,
    private val channel: SendChannel<UiState<Pair<ByteArray, String>>>
) {
    suspend fun runSuspend(scope: CoroutineScope) {
        try {
            host.createSpeechFlow(text, request, provider).collect { channel.send(it) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            channel.send(UiState.Error("Streaming failed: ${e.message}", e))
        } finally {
            channel.close()
        }
    }
}
