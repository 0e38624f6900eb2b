/*
 * Declares the suspending port that persists a newly created saved conversation.
 */
package co.lordanex.meli.feature.conversation.domain.port

import co.lordanex.meli.feature.conversation.domain.models.SavedConversation

/**
 * Persists newly created [SavedConversation]s.
 */
interface SavedConversationWriter {
    suspend fun save(savedConversation: SavedConversation)
}
