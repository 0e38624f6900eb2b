/*
 * Read-only connection, talking and input-mode flags plus audio levels; changing any of them needs
 * a new instance.
 */
package co.lordanex.meli.feature.conversation.ui

/**
 * Defaults: not ready or connecting, both levels 0, mic on, text input off.
 */
data class ConversationUiState(
    val isAgentReady: Boolean = false,
    val isConnecting: Boolean = false,
    val isReconnecting: Boolean = false,
    val isUserTalking: Boolean = false,
    val agentAudioLevel: Float = 0f,
    val userAudioLevel: Float = 0f,
    val isMicEnabled: Boolean = true,
    val textInputModeEnabled: Boolean = false,
) {
    /**
     * Labelled AgentState; prints all eight fields in declaration order.
     */
    override fun toString(): String =
        "AgentState(isAgentReady=$isAgentReady, isConnecting=$isConnecting, isReconnecting=$isReconnecting, " +
            "isUserTalking=$isUserTalking, agentAudioLevel=$agentAudioLevel, userAudioLevel=$userAudioLevel, " +
            "isMicEnabled=$isMicEnabled, textInputModeEnabled=$textInputModeEnabled)"
}
