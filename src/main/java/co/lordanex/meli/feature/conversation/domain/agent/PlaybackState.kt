package co.lordanex.meli.feature.conversation.domain.agent

/**
 * Only Idle carries no id or text.
 */
sealed interface PlaybackState {
    object Idle : PlaybackState
    data class Loading(val id: String, val text: String) : PlaybackState
    data class Playing(val id: String, val text: String) : PlaybackState
    data class Error(val id: String, val text: String, val message: String) : PlaybackState
}
