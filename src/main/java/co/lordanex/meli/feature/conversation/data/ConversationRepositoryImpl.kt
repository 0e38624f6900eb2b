/*
 * Saves conversations through a ConversationDataSource, then mirrors each saved one in an
 * in-memory StateFlow list keyed by id. The remote save comes first, so the cache changes only
 * after it returns, and any failure is logged and rethrown.
 */
package co.lordanex.meli.feature.conversation.data

import co.lordanex.meli.feature.conversation.domain.models.SavedConversation
import co.lordanex.meli.feature.conversation.domain.port.SavedConversationWriter
import io.github.aakira.napier.Napier
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Implementation of [SavedConversationWriter] that persists conversations to Firestore
 * and maintains an in-memory cache.
 */
public class ConversationRepositoryImpl(
    private val dataSource: ConversationDataSource,
) : SavedConversationWriter {
    private val conversations = MutableStateFlow<List<SavedConversation>>(emptyList())

    override suspend fun save(conversation: SavedConversation) {
        // If dataSource.save throws, the cache steps are skipped, so the list never holds a
        // conversation the data source rejected.
        try {
            // Save to Firebase remote data source
            dataSource.save(conversation)

            // Update local cache
            val currentConversations = conversations.value.toMutableList()
            // Entries match by id: with cache [a, b], saving b' with b's id gives [a, b'], while a
            // new id c gives [a, b, c].
            val existingIndex = currentConversations.indexOfFirst { it.id == conversation.id }
            if (existingIndex >= 0) {
                currentConversations[existingIndex] = conversation
            } else {
                currentConversations.add(conversation)
            }
            // Edits go to a copy and the whole new list is assigned at once, so collectors see one
            // complete update.
            conversations.value = currentConversations

            Napier.d(tag = TAG) {
                "Conversation saved to Firebase and cache: ${conversation.title}"
            }
        } catch (e: CancellationException) {
            // A newer snapshot's save replaced this one.
            throw e
        } catch (e: Exception) {
            // Cancellation is caught above, so only real failures are logged here.
            Napier.e(e, TAG) {
                "Failed to save conversation: ${e.message}"
            }
            throw e
        }
    }

    companion object {
        private const val TAG = "ConversationRepositoryImpl"
    }
}
