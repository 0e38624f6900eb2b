package co.lordanex.meli.feature.conversation.data

import kotlinx.serialization.Serializable

/**
 * Result of a profile request: whether it succeeded and an optional message.
 */
@Serializable
data class ProfileResponse(
    val success: Boolean,
    val message: String? = null
)
