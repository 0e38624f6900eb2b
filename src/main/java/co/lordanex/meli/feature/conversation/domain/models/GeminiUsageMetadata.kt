package co.lordanex.meli.feature.conversation.domain.models

import kotlinx.serialization.Serializable

/**
 * Token counts Gemini reports for one request, with the prompt's split by modality.
 */
@Serializable
data class GeminiUsageMetadata(
    val promptTokenCount: Int? = null,
    val candidatesTokenCount: Int? = null,
    val totalTokenCount: Int? = null,
    val promptTokensDetails: List<TokenDetails> = emptyList()
)
