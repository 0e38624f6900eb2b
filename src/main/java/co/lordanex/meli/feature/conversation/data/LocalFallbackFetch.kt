package co.lordanex.meli.feature.conversation.data

import co.lordanex.meli.feature.conversation.domain.models.UiState
import kotlinx.coroutines.CoroutineScope

/**
 * LocalFallbackFetch: Obtiene el audio para el texto con el proveedor dado
 */
internal class LocalFallbackFetch(
    private val host: MultiTtsRepositoryImpl,
    private val text: String,
    private val request: SpeechRequest,
    private val provider: TtsProvider
) {
    suspend fun runSuspend(scope: CoroutineScope): UiState<Pair<ByteArray, String>> {
        // The result is returned as a single UiState rather than a stream.
        return host.synthesizeWithProvider(text, request, provider)
    }
}
