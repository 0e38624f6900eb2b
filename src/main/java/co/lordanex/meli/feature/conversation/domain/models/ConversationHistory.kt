/*
 * Keeps an immutable, ordered list of chat messages. Each add method returns a new history with
 * one message appended at the end, and the receiver is left unchanged.
 */
package co.lordanex.meli.feature.conversation.domain.models

import kotlin.time.Clock

data class ConversationHistory(val messages: List<ChatMessage> = emptyList()) {
    
    fun addUserMessage(content: String): ConversationHistory {
        // The message is stamped with the current system time at the moment of the call.
        val timestamp = Clock.System.now()
        val newMessage = ChatMessage(ChatRole.USER, content, timestamp)
        return this.copy(messages = this.messages + newMessage)
    }
    
    fun addAssistantMessage(content: String): ConversationHistory {
        val timestamp = Clock.System.now()
        val newMessage = ChatMessage(ChatRole.ASSISTANT, content, timestamp)
        return this.copy(messages = this.messages + newMessage)
    }
}
