/*
 * Contract for finalizing stale conversations, returning an Int or the failure in a Result.
 */
package co.lordanex.meli.feature.conversation.data

interface StaleConversationCleaner {
    suspend fun finalizeStaleConversations(): Result<Int>
}
