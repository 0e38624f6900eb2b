package co.lordanex.meli.feature.conversation.domain.models

import kotlinx.serialization.Serializable

/**
 * Token usage attributed to a modality.
 *
 * @property modality Modality label.
 * @property tokenCount Token count for the modality.
 */
@Serializable
data class TokenDetails(
    val modality: String? = null,
    val tokenCount: Int? = null
)
