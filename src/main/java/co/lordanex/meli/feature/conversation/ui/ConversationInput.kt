package co.lordanex.meli.feature.conversation.ui

import co.lordanex.meli.feature.conversation.domain.models.Voice

/**
 * The listening agent's side of the screen state: its connection state, the chosen voice, whether
 * the voice selector is open, the live transcript and the text input mode flag.
 */
internal data class ConversationInput(
    val state: ConversationUiState,
    val voiceState: Voice,
    val micEnabled: Boolean,
    val query: String,
    val betaEnabled: Boolean
)
