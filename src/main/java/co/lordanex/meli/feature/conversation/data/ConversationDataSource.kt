package co.lordanex.meli.feature.conversation.data

import co.lordanex.meli.feature.conversation.domain.models.SavedConversation

/**
 * Interface for the data source responsible for saving [SavedConversation].
 */
public interface ConversationDataSource {
    /**
     * Saves the given [conversation].
     *
     * @param conversation The [SavedConversation] to be saved.
     */
    public suspend fun save(conversation: SavedConversation)
}
