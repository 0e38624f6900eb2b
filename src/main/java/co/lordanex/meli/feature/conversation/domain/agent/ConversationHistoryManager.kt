package co.lordanex.meli.feature.conversation.domain.agent

import co.lordanex.meli.feature.conversation.domain.models.ChatMessage
import co.lordanex.meli.feature.conversation.domain.models.ChatRole
import co.lordanex.meli.feature.conversation.domain.models.ConversationHistory
import co.lordanex.meli.feature.conversation.domain.models.MessageItem
import co.lordanex.meli.feature.conversation.domain.models.MessageRole
import co.lordanex.meli.feature.conversation.ui.UiMessage
import io.github.aakira.napier.Napier
import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Manages conversation history for UI display and Gemini API integration.
 *
 * This class handles:
 * - UI messages for display (MutableStateFlow)
 * - Conversation history for Gemini API
 * - History synchronization between UI and API states
 *
 */
class ConversationHistoryManager {

    /**
     * Every change replaces the whole state with a copy, so collectors of state receive each
     * update as a new value.
     */
    private val mutableState = MutableStateFlow(ConversationHistoryState())

    val state: StateFlow<ConversationHistoryState> = mutableState.asStateFlow()
    /**
     * Returns the Gemini-side history, not the UI list, so initial questions shown in the UI are
     * not in it.
     */
    val messages: List<ChatMessage>
        get() = state.value.geminiHistory.messages

    /**
     * Adds a user message to both UI and Gemini history
     */
    fun addUserMessage(content: String) {
        val userMessage = UiMessage(
            MessageItem.Type.MESSAGE,
            role = MessageRole.USER,
            text = content,
            false,
            timestamp = Clock.System.now()
        )

        // User messages always go into both the UI list and the Gemini history.
        mutableState.value = mutableState.value.copy(
            messages = mutableState.value.messages + userMessage,
            geminiHistory = mutableState.value.geminiHistory.addUserMessage(content)
        )

        Napier.d(tag = "ConversationHistoryManager") { "👤 User message added: ${content.take(50)}..." }
    }

    /**
     * Adds an assistant message and returns the timestamp for synchronization
     *
     * @param content The message content
     * @param isInitialQuestion If true, message is displayed but NOT added to geminiHistory
     * @param isSavedSentence If true, the message is marked as a saved sentence
     */
    fun addAssistantMessage(
        content: String,
        isInitialQuestion: Boolean = false,
        isSavedSentence: Boolean = false
    ): Instant {
        // Stamped with the time it is said, so the screen, which sorts by time, keeps the order the
        // lines were said in; lines of the same instant keep their order (the sort is stable).
        val messageTime = Clock.System.now()
        val assistantMessage = UiMessage(
            MessageItem.Type.MESSAGE,
            role = MessageRole.ASSISTANT,
            text = content,
            false,
            timestamp = messageTime,
            isSavedSentence = isSavedSentence
        )

        val currentState = mutableState.value
        // Initial questions appear in the UI only, so from here the UI list can hold more entries
        // than geminiHistory.
        val newGeminiHistory = if (isInitialQuestion) {
            // Skip adding to geminiHistory
            currentState.geminiHistory
        } else {
            currentState.geminiHistory.addAssistantMessage(content)
        }

        mutableState.value = currentState.copy(
            messages = currentState.messages + assistantMessage,
            geminiHistory = newGeminiHistory,
        )

        val logSuffix = if (isInitialQuestion) " (initial question)" else ""
        Napier.d(tag = "ConversationHistoryManager") { "🤖 Assistant message added: ${content.take(50)}...$logSuffix" }
        return messageTime
    }

    /**
     * Adds assistant response only for actual messages (not for TechnicalQuestion responses)
     * Returns the timestamp if a message was added, null otherwise
     *
     * @param isSavedSentence If true, the message is marked as a saved sentence
     */
    fun addResponse(userMessage: String, assistantResponse: String, isTechnicalQuestion: Boolean, isSavedSentence: Boolean): Instant? {
        // Technical-question replies are recorded nowhere: both lists stay unchanged and null is
        // returned instead of a timestamp.
        return if (!isTechnicalQuestion) {
            val messageTime = Clock.System.now()
            val newMessage = UiMessage(
                MessageItem.Type.MESSAGE,
                role = MessageRole.ASSISTANT,
                text = assistantResponse,
                false,
                timestamp = messageTime,
                isSavedSentence = isSavedSentence
            )

            val currentState = mutableState.value
            mutableState.value = currentState.copy(
                messages = currentState.messages + newMessage,
                geminiHistory = currentState.geminiHistory.addAssistantMessage(assistantResponse)
            )

            Napier.d(tag = "ConversationHistoryManager") { "💬 Response added: ${assistantResponse.take(50)}..." }
            messageTime
        } else {
            Napier.d(tag = "ConversationHistoryManager") { "🔧 Technical question response generated but not saved to history: ${assistantResponse.take(50)}..." }
            null
        }
    }

    /**
     * Clears the conversation history
     */
    fun clearHistory() {
        // Resets UI messages and Gemini history together to their empty defaults.
        mutableState.value = ConversationHistoryState()
        Napier.d(tag = "ConversationHistoryManager") { "🧹 Conversation history cleared" }
    }

    /**
     * Removes the last user message from both UI and Gemini history
     */
    fun removeLastUserMessage() {
        val currentState = mutableState.value

        // Remove last user message from UI
        val messagesCopy = currentState.messages.toMutableList()
        // Each list is searched on its own because they may differ in length, so the two indices
        // need not match.
        val lastUserIndex = messagesCopy.indexOfLast { it.role == MessageRole.USER }
        // With no user message present, that list is left unchanged; on an empty history the call
        // changes nothing.
        if (lastUserIndex >= 0) {
            messagesCopy.removeAt(lastUserIndex)
        }

        // Remove last user message from Gemini history
        val geminiMessagesCopy = currentState.geminiHistory.messages.toMutableList()
        val lastGeminiUserIndex = geminiMessagesCopy.indexOfLast { it.role == ChatRole.USER }
        if (lastGeminiUserIndex >= 0) {
            geminiMessagesCopy.removeAt(lastGeminiUserIndex)
        }

        mutableState.value = currentState.copy(
            messages = messagesCopy,
            geminiHistory = ConversationHistory(geminiMessagesCopy)
        )

        Napier.d(tag = "ConversationHistoryManager") { "🗑️ Last user message removed from history" }
    }

    companion object
}
