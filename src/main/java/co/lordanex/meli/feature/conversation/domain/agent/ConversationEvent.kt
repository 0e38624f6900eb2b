/*
 * One-off signals from a voice conversation session, covering prompt refresh, connection sounds,
 * stop requests, audio interruptions, readiness, disconnects and errors.
 */
package co.lordanex.meli.feature.conversation.domain.agent

sealed class ConversationEvent {
    data object UpdatePromptFromRemote : ConversationEvent()
    data object PlayConnectionSound : ConversationEvent()
    data object PlayDisconnectionSound : ConversationEvent()
    data object StopRequestedExternally : ConversationEvent()

    // Audio events
    data object AudioInterrupted : ConversationEvent()
    data object AudioResumed : ConversationEvent()

    data object AgentReady : ConversationEvent()
    data object Disconnected : ConversationEvent()
    data object SessionEnded : ConversationEvent()
    data class Error(val message: String) : ConversationEvent()
    /**
     * Carries the transcribed text of what the user said.
     */
    data class UserTranscriptionReceived(val text: String) : ConversationEvent()
}
