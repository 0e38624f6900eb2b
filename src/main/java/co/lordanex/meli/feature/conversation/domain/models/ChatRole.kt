/*
 * Serializable chat speaker role; kotlinx.serialization encodes each constant by its name, USER or
 * ASSISTANT.
 */
package co.lordanex.meli.feature.conversation.domain.models

import kotlinx.serialization.Serializable

/**
 * Chat speaker role.
 */
@Serializable
enum class ChatRole {
    USER,
    ASSISTANT
}
