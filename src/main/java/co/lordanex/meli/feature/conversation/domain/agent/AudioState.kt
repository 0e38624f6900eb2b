/*
 * An immutable audio snapshot whose fields default to idle, inactive values.
 */
package co.lordanex.meli.feature.conversation.domain.agent

data class AudioState(
    val playbackState: PlaybackState = PlaybackState.Idle,
    val hasActiveJobs: Boolean = false,
    val isPlayingFallbackVoice: Boolean = false
)
