package co.lordanex.meli.feature.conversation.domain.models

/**
 * An entry of the conversation list; [Type] tells which kind of entry it is.
 */
object MessageItem {
    enum class Type {
        MESSAGE
    }
}

/** The speaker of a conversation entry: the chat roles. */
typealias MessageRole = ChatRole
