/*
 * Clears per-user state across the conversation, immediate-needs and phone-call features when the
 * sign-out flow invokes clearSessionState. Each of the seven injected collaborators is called
 * once, in a fixed order, and then a log line is written. The class holds no state of its own.
 */
package co.lordanex.meli.feature.conversation.domain.tts

import co.lordanex.meli.feature.auth.signout.SessionStateCleaner
import co.lordanex.meli.feature.conversation.domain.agent.ContactFlowManager
import co.lordanex.meli.feature.conversation.domain.agent.ConversationAgentManager
import co.lordanex.meli.feature.conversation.domain.agent.ConversationHistoryManager
import co.lordanex.meli.feature.conversation.domain.agent.JobsManager
import co.lordanex.meli.feature.conversation.domain.agent.ResponseFlowManager
import co.lordanex.meli.feature.immediate_needs.domain.repository.NeedsConfigRepository
import co.lordanex.meli.feature.phonecall.calling.PhoneCallManager

import io.github.aakira.napier.Napier

/**
 * Cross-feature [SessionStateCleaner] that wipes the per-user state held by the
 * conversation, immediate-needs and phone-call features when the user signs out.
 */
class SignOutSessionClearer(
    private val sessionStore: ConversationHistoryManager,
    private val conversationCache: ContactFlowManager,
    private val messageRepository: ResponseFlowManager,
    private val chatStateHolder: ConversationAgentManager,
    private val draftStore: JobsManager,
    private val immediateNeedsSession: NeedsConfigRepository,
    private val phoneCallRepository: PhoneCallManager,
) : SessionStateCleaner {
    /**
     * The calls run in sequence with no try/catch, so an exception from any one of them skips the
     * later clears and the log line.
     */
    override fun clearSessionState() {
        draftStore.cancelAll()
        phoneCallRepository.dispose()
        chatStateHolder.clearStateOnSignOut()
        messageRepository.clearState()
        conversationCache.clearState()
        sessionStore.clearHistory()
        immediateNeedsSession.clear()
        // This line is reached only after every call above has returned normally.
        Napier.i(tag = "ClearUserSession") { "🧹 Per-user session state cleared on sign-out" }
    }
}
