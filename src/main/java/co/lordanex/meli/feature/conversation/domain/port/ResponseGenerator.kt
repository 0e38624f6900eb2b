/*
 * Declares the port that produces candidate response texts for the picker, wrapped in a UiState,
 * from the chat history, the question and the display settings.
 */
package co.lordanex.meli.feature.conversation.domain.port

import co.lordanex.meli.feature.account.domain.models.ResponseVerbosity
import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.conversation.domain.models.ChatMessage
import co.lordanex.meli.feature.conversation.domain.models.UiState

/**
 * Generates candidate response options for the response picker.
 */
interface ResponseGenerator {
    /**
     * The contact may be null, and responsesPerPage is passed straight through to the
     * implementation.
     */
    suspend fun generateResponses(
        messages: List<ChatMessage>,
        userQuestion: String,
        contact: ContactPerson?,
        isSyntheticQuestion: Boolean,
        language: String,
        responsesPerPage: Int,
        verbosity: ResponseVerbosity
    ): UiState<List<String>>
}
