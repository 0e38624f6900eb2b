/*
 * Turns a flow of AudioState into a flow of Booleans that is true while playback is playing or
 * loading. A new flag collector wraps the downstream collector on each collect, so every
 * collection starts its own upstream collection. PreviewModeCollector consumes such Booleans and
 * sets or clears the PREVIEW mute reason on the view model.
 */
package co.lordanex.meli.feature.conversation.ui

import co.lordanex.meli.feature.conversation.domain.agent.AudioState
import co.lordanex.meli.feature.conversation.domain.agent.PlaybackState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConversationStateFlagCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<AudioState> {
    override suspend fun emit(value: AudioState) {
        // Idle and every other playback state yield false; repeated equal flags are passed on each
        // time, not filtered out.
        downstream.emit(
            value.playbackState is PlaybackState.PlayingState ||
                value.playbackState is PlaybackState.LoadingState,
        )
    }
}

class ConversationStateFlowMapper(
    private val upstream: Flow<AudioState>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Suspends for as long as the upstream flow keeps emitting.
        upstream.collect(ConversationStateFlagCollector(collector))
    }
}

class PreviewModeCollector(
    private val viewModel: ConversationViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // A true value mutes for the PREVIEW reason, and false clears that reason.
        viewModel.updateMuteReason(
            reason = ConversationViewModel.MuteReason.PREVIEW,
            muted = value,
        )
    }
}
