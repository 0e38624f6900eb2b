/*
 * The stages of playing one text are idle, loading, playing and failed, and each non-idle stage
 * keeps its id and text.
 */
package co.lordanex.meli.feature.conversation.domain.agent

sealed interface PlaybackState {
    object Idle : PlaybackState
    data class LoadingState(val id: String, val text: String) : PlaybackState
    data class PlayingState(val id: String, val text: String) : PlaybackState
    data class ErrorState(val id: String, val text: String, val message: String) : PlaybackState
}
