/*
 * Enumerates three roles a speaker can hold: user, assistant and system.
 */
package co.lordanex.meli.feature.conversation.domain.models

enum class ChatRole2 {
    USER,
    ASSISTANT,
    SYSTEM
}
