/*
 * Displayed messages and geminiHistory are kept apart because ConversationHistoryManager adds
 * initial questions to messages only.
 */
package co.lordanex.meli.feature.conversation.domain.agent

import co.lordanex.meli.feature.conversation.domain.models.ConversationHistory
import co.lordanex.meli.feature.conversation.ui.UiMessage

data class ConversationHistoryState(
    val messages: List<UiMessage> = emptyList(),
    val geminiHistory: ConversationHistory = ConversationHistory()
)
