package co.lordanex.meli.feature.phonecall.data

import co.lordanex.meli.feature.conversation.domain.tts.ConversationOrchestrator
import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.phonecall.calling.CallStarter

/**
 * [CallStarter] that starts the call's conversation through the
 * [ConversationOrchestrator], with the memory file persisted.
 */
class CallConversationRecorder(
    private val conversations: ConversationOrchestrator,
) : CallStarter {
    override suspend fun startCall(
        contact: ContactPerson,
        goal: String?,
    ): Result<Unit> = conversations.startPhoneCall(contact, goal, isCallAgainAll = true)
}
