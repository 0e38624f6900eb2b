/*
 * Implements CallService by forwarding each of its six operations to one method of a single
 * ConversationOrchestrator and returning that result unchanged, so any failure handling and state
 * live in the orchestrator.
 */
package co.lordanex.meli.feature.phonecall.data

import co.lordanex.meli.feature.conversation.domain.tts.ConversationOrchestrator
import co.lordanex.meli.feature.immediate_needs.domain.model.ImmediateNeedContext
import co.lordanex.meli.feature.phonecall.calling.CallService

/**
 * PhoneCall feature repository implementation.
 * Delegates core conversation orchestration to shared conversation domain logic.
 */
class PhoneCallRepositoryImpl(
    private val conversationRepository: ConversationOrchestrator
) : CallService {

    override suspend fun reportCallStarted(callId: String): Result<Unit> {
        return conversationRepository.chooseResponse(callId)
    }

    /**
     * Both the call id and the reason pass to handleFixedResponse as they are.
     */
    override suspend fun reportCallEnded(callId: String, reason: String): Result<Unit> {
        return conversationRepository.handleFixedResponse(callId, reason)
    }

    /**
     * The Boolean answer comes straight from sendTypedText, with the number as its only input.
     */
    override suspend fun isNumberBlocked(number: String): Boolean {
        return conversationRepository.sendTypedText(number)
    }

    /**
     * No call id is passed, and requestInitiativeSuggestions gets no arguments.
     */
    override suspend fun endCall(): Result<Unit> {
        return conversationRepository.requestInitiativeSuggestions()
    }

    override suspend fun cancelCall(): Result<Unit> {
        return conversationRepository.requestFarewellSuggestions()
    }

    override suspend fun startImmediateNeedCall(context: ImmediateNeedContext): Result<Unit> {
        return conversationRepository.handleImmediateNeed(context)
    }
}
