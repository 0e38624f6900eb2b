/*
 * Immutable snapshot pairing conversation state with the chosen voice, voice-dialog visibility and
 * live user transcript.
 */
package co.lordanex.meli.feature.conversation.ui

import co.lordanex.meli.feature.conversation.domain.models.Voice

internal data class AppComposableSingletons(
    val agentState: ConversationUiState,
    val selectedVoice: Voice,
    val isVoiceSelectorDialogVisible: Boolean,
    val liveUserTranscript: String,
) {
    /**
     * Labelled AgentUIState; agentState appears via its own toString, which is labelled
     * AgentState.
     */
    override fun toString(): String =
        "AgentUIState(agentState=$agentState, selectedVoice=$selectedVoice, " +
            "isVoiceSelectorDialogVisible=$isVoiceSelectorDialogVisible, liveUserTranscript=$liveUserTranscript)"
}
