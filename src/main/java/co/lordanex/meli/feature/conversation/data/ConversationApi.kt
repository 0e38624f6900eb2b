package co.lordanex.meli.feature.conversation.data

import co.lordanex.meli.feature.conversation.domain.models.ChatMessage
import co.lordanex.meli.feature.immediate_needs.domain.model.ImmediateNeedContext

/**
 * Conversation-specific Genkit operations.
 */
interface ConversationApi {
    // -------------------------------------------------------------------------
    // Response Generation
    // -------------------------------------------------------------------------
    
    /**
     * Generate response suggestions based on conversation history.
     */
    suspend fun generateResponsesFromHistory(
        history: List<ChatMessage>,
        prompt: String,
        contactId: String?,
        language: String,
        modelType: String?,
        lean: Boolean,
        count: Int,
        verbosity: String
    ): Result<List<String>>
    
    /**
     * Generate responses for an immediate-need context.
     */
    suspend fun generateResponsesForImmediateNeed(
        context: ImmediateNeedContext,
        conversationHistory: List<GenkitConversationMessage>,
        selectedContactId: String?,
        language: String,
        responsesPerPage: Int,
        verbosity: String
    ): Result<List<String>>
}
