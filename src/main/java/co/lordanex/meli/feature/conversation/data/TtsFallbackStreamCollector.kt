package co.lordanex.meli.feature.conversation.data

import co.lordanex.meli.feature.conversation.domain.models.UiState
import co.lordanex.meli.feature.conversation.domain.port.TtsCacheKey
import io.github.aakira.napier.Napier
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * TtsFallbackStreamCollector: Handles streaming fallback from cloud to local when cloud fails or times out
 */
internal class TtsFallbackStreamCollector(
    private val host: MultiTtsRepositoryImpl,
    private val text: String,
    private val settings: LocalTtsSettings,
    private val request: SpeechRequest,
    private val provider: TtsProvider,
    private val cacheKey: TtsCacheKey,
    private val collector: FlowCollector<UiState<Pair<ByteArray, String>>>,
    private val chunks: MutableList<ByteArray>,
    private val fallbackTimeoutMs: Long,
    private val fallbackUsed: Ref.BooleanRef,
    private val errorText: Ref.ObjectRef<String?>
) {

    /**
     * Ejecuta el stream cloud esperando el primer chunk hasta fallbackTimeoutMs
     * Si timeout o error: fallback a local
     */
    suspend fun runSuspend(scope: CoroutineScope) {
        // A buffered channel lets the cloud producer run ahead while the first-chunk wait is still
        // pending.
        val channel = kotlinx.coroutines.channels.Channel<UiState<Pair<ByteArray, String>>>(
            Channel.BUFFERED
        )

        // Producer: stream cloud
        val producerJob = scope.launch {
            ChannelProducerLambda(host, text, request, provider, channel).runSuspend(this)
        }

        // Try to receive first chunk with timeout
        val firstChunkOrNull: UiState<Pair<ByteArray, String>>? = withTimeoutOrNull(fallbackTimeoutMs) {
            // A null here means either the timeout expired or the channel closed before any
            // element arrived; both take the local path below.
            channel.receiveCatching()
        }?.getOrNull()

        // Si timeout o error: cancelar cloud y usar local
        if (firstChunkOrNull == null || firstChunkOrNull is UiState.Error) {
            // Both the producer and the channel are cancelled so the cloud stream stops and any
            // buffered chunks are dropped before the local result is emitted.
            producerJob.cancel()
            channel.cancel()

            val reason = if (firstChunkOrNull == null) {
                "first chunk not ready within ${fallbackTimeoutMs}ms"
            } else {
                "cloud returned error"
            }
            Napier.w(tag = "MultiTtsRepositoryImpl") { describeFallback(reason) }

            val fallbackResult = host.synthesizeLocal(text, settings)
            if (fallbackResult is UiState.Success) {
                fallbackUsed.element = true
                collector.emit(fallbackResult)
                // Playback is launched only after a timeout, not after a cloud error.
                if (firstChunkOrNull == null) {
                    // Timeout: necesario playback fallback
                    host.launchPlayback(text, request, cacheKey, provider)
                }
                return
            }

            // Fallback local no disponible: stream de la voz cloud
            Napier.w(tag = "MultiTtsRepositoryImpl") { fallbackUnavailableMessage() }
            // If local synthesis fails, the cloud voice is streamed again from scratch rather than
            // reusing this channel.
            host.streamSynthesis(collector, text, request, provider, cacheKey, request.durable)
            return
        }

        // Éxito en cloud: emitir primer chunk y continuar
        // The first chunk was already taken off the channel, so it must be emitted here or the
        // drain loop would skip it.
        collector.emit(firstChunkOrNull)
        host.extractTextAndAudio(firstChunkOrNull, chunks)?.let { errText ->
            errorText.element = errText
        }

        // Drain del resto del canal
        for (value in channel) {
            collector.emit(value)
            // When several chunks carry error text, only the last one is kept.
            host.extractTextAndAudio(value, chunks)?.let { errText ->
                errorText.element = errText
            }
        }

        // Finalizar streaming
        host.sendMergedAudio(cacheKey, chunks, errorText.element, request.durable)
    }

    private fun describeFallback(reason: String): String = "⏱️ [Stream] $reason, using local fallback"

    private fun fallbackUnavailableMessage(): String =
        "⚠️ [Stream] Local fallback unavailable, streaming cloud voice instead"
}
