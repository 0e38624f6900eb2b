package co.lordanex.meli.feature.conversation.data

import kotlinx.serialization.Serializable

/**
 * Data class for Genkit request data.
 *
 * Contains all the data needed to send to the Genkit function.
 */
@Serializable
internal data class GenkitRequestData(
    val systemPrompt: String,
    val conversationHistory: List<GenkitConversationMessage>,
    val currentQuestion: String,
    val selectedContact: GenkitSelectedContact? = null,
    val language: String = "he",
    val modelType: String = "gemini",
    val isInitialContactQuestion: Boolean = false,
    val userName: String? = null,
    val contactName: String? = null,
)
