package co.lordanex.meli.feature.conversation.domain.agent

import co.lordanex.meli.feature.account.domain.models.ResponseDialogConfig
import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.conversation.domain.models.ChatMessage
import co.lordanex.meli.feature.conversation.domain.models.ResponseOptionsCache

/**
 * Immutable state for the response-picker flow.
 *
 * Holds the response cache, loading flag, picker visibility and the per-request context.
 */
data class ResponseFlowState(
    val cache: ResponseOptionsCache? = null,
    val isLoading: Boolean = false,
    val showPicker: Boolean = false,
    val currentUserQuestion: String? = null,
    val isInitialContactQuestion: Boolean = false,
    val isSyntheticQuestion: Boolean = false,
    val conversationHistory: List<ChatMessage> = emptyList(),
    val selectedContact: ContactPerson? = null,
    val language: String = "he",
    val responsesPerPage: Int = 5,
    val responseDialogConfig: ResponseDialogConfig = ResponseDialogConfig()
)
