/*
 * Writes a conversation to the Firestore collection "conversations", using its id as the document
 * id, and logs the outcome. Cancellation passes straight through, while other errors are logged
 * and rethrown so the caller can react.
 */
package co.lordanex.meli.feature.conversation.data

import co.lordanex.meli.feature.conversation.domain.models.SavedConversation
import dev.gitlive.firebase.firestore.FirebaseFirestore
import io.github.aakira.napier.Napier
import kotlinx.coroutines.CancellationException

/**
 * Firebase implementation of [ConversationDataSource] using Firestore.
 */
public class FirebaseConversationDataSource(
    private val firestore: FirebaseFirestore,
) : ConversationDataSource {

    override suspend fun save(conversation: SavedConversation) {
        try {
            val conversationsRef = firestore.collection("conversations")
            val docRef = conversationsRef.document(conversation.id)

            // set writes the whole document, so saving again with the same id overwrites the
            // earlier data instead of adding a document.
            docRef.set(conversation)

            Napier.d(tag = TAG) {
                "Conversation saved to Firebase: ${conversation.title}"
            }
        } catch (e: CancellationException) {
            // A newer snapshot's save replaced this one.
            throw e
        } catch (e: Exception) {
            Napier.e(e, TAG) {
                "Failed to save conversation to Firebase: ${e.message}"
            }
            throw e
        }
    }

    companion object {
        private const val TAG = "FirebaseConversationDataSource"
    }
}
