/*
 * Builds a stored conversation record from a list of chat messages and hands it to the writer
 * port. saveConversation looks up the current user's profile, derives a title from the messages,
 * stamps the creation times and saves the record. It reports success or failure as a Result, but
 * lets cancellation propagate.
 */
package co.lordanex.meli.feature.conversation.domain.tts

import co.lordanex.meli.feature.account.domain.usecase.GetUserProfileUseCase
import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.conversation.domain.models.ChatMessage
import co.lordanex.meli.feature.conversation.domain.models.ChatRole
import co.lordanex.meli.feature.conversation.domain.models.SavedConversation
import co.lordanex.meli.feature.conversation.domain.port.SavedConversationWriter
import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.coroutines.CancellationException

/**
 * Helper class to save conversations to the repository.
 */
class ConversationSaver(
    private val conversationRepository: SavedConversationWriter,
    private val userRepository: GetUserProfileUseCase
) {

    suspend fun saveConversation(
        id: String,
        messages: List<ChatMessage>,
        selectedContact: ContactPerson?,
        status: String,
        startedAt: Instant,
        endedAt: Instant
    ): Result<String> {
        // Empty input returns success with a fixed message and never calls the profile lookup or
        // the writer.
        if (messages.isEmpty()) return Result.success("אין הודעות לשמירה")

        return try {
            val currentUser = userRepository.getUserProfile().getOrNull()
            // A failed or null profile lookup does not stop the save; the record gets a
            // placeholder owner id instead.
            val userId = currentUser?.uid ?: "unknown_user"

            val title = buildTitle(messages)
            // One clock read feeds createdAt, updatedAt and lastActiveAt so they always agree.
            val now = Clock.System.now()
            val conversation = SavedConversation(
                id = id,
                userId = userId,
                title = title,
                messages = messages,
                createdAt = now,
                updatedAt = now,
                selectedContactId = selectedContact?.id,
                selectedContactName = selectedContact?.name,
                isContactSpecific = selectedContact != null,
                status = status,
                startedAt = startedAt,
                endedAt = endedAt,
                lastActiveAt = now.toEpochMilliseconds()
            )
            conversationRepository.save(conversation)
            Result.success("השיחה נשמרה בהצלחה")
        } catch (e: CancellationException) {
            // A newer snapshot's save replaced this one: no failure to report.
            throw e
        } catch (e: Exception) {
            // Any other exception, from the lookup or the save, becomes a failed Result instead of
            // being thrown.
            Result.failure(e)
        }
    }

    /**
     * The title is the first USER message cut to 50 characters, with "..." added only when it was
     * longer. A 60-character message gives 50 characters plus "...", while exactly 50 gives no
     * suffix. With no user message, the title is a fixed prefix plus the first ten characters of
     * the current instant's ISO-8601 string, which is its date part.
     */
    private fun buildTitle(messages: List<ChatMessage>): String {
        val firstUserMessage = messages.firstOrNull { it.role == ChatRole.USER }
        return if (firstUserMessage != null) {
            val content = firstUserMessage.content.take(50)
            if (firstUserMessage.content.length > 50) "$content..." else content
        } else {
            "שיחה ${Clock.System.now().toString().take(10)}"
        }
    }
}
