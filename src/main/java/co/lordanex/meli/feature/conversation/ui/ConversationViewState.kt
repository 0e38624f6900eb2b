/*
 * Holds the full conversation screen state as one immutable value, with a default for every field.
 * Changes are made by copying the whole value. messagesWithPlaybackState builds the list that is
 * shown. It sorts the messages by time and marks the playing or loading message by matching
 * audioPlaybackState's id against each message's timestamp as text.
 */
package co.lordanex.meli.feature.conversation.ui

import co.lordanex.meli.feature.account.domain.models.ResponseDialogConfig
import co.lordanex.meli.feature.account.domain.models.UserProfile
import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.conversation.domain.agent.PlaybackState
import co.lordanex.meli.feature.conversation.domain.models.ConversationHistory
import co.lordanex.meli.feature.conversation.domain.models.ResponseOptionsCache
import co.lordanex.meli.feature.conversation.domain.models.Voice
import co.lordanex.meli.feature.phonecall.playback.model.PhoneCallUiState

/**
 * Immutable state model for the conversation screen.
 */
data class ConversationViewState(
    val error: String? = null,
    val isLoading: Boolean = false,
    val userProfile: UserProfile? = null,
    val query: String = "",
    val messages: List<UiMessage> = emptyList(),
    val selectedVoice: Voice = Voice.ALLOY,
    val isVoiceSelectorDialogVisible: Boolean = false,
    val agentState: ConversationUiState = ConversationUiState(),
    val phoneCallState: PhoneCallUiState = PhoneCallUiState(),
    val liveUserTranscript: String = "",
    // Response dialog state
    val geminiHistory: ConversationHistory = ConversationHistory(),
    val responseOptionsCache: ResponseOptionsCache? = null,
    val isWaitingForGeminiResponse: Boolean = false,
    val showResponsePicker: Boolean = false,
    val currentUserQuestion: String? = null,
    val responsesPerPage: Int = 5,
    // Dynamic dialog configuration
    val responseDialogConfig: ResponseDialogConfig = ResponseDialogConfig(),
    val isInitialContactQuestion: Boolean = false,
    // Audio playback state for play buttons
    val audioPlaybackState: PlaybackState = PlaybackState.Idle,
    // Fallback voice state
    val isPlayingFallbackVoice: Boolean = false,
    // Streaming state
    val collectedStreamingText: String = "",
    val isUsingStreamingFallback: Boolean = false,
    // Contact selection bottom sheet state
    val showContactSelectionBottomSheet: Boolean = false,
    val selectedContact: ContactPerson? = null,
    val isNewConversationFlow: Boolean = false,
    val showImmediateNeedsFlow: Boolean = false,
    // Dwell configuration
    val dwellEnabled: Boolean = false,
    val dwellStartDelayMs: Long = 400L,
    val dwellTimeMs: Long = 2500L,
    val dwellExitGraceMs: Long = 150L,
    // Monster Mode
    val isMonsterModeEnabled: Boolean = false,
    val showEyeTrackingDebug: Boolean = false,
    val isSidebarCollapsed: Boolean = false,
) {
    /**
     * Message list with playback state applied.
     * Sorts messages chronologically and marks which message is currently playing/loading.
     */
    val messagesWithPlaybackState: List<UiMessage>
        get() {
            // The getter runs again on every read and is not cached. sortedBy is stable, so
            // messages with equal timestamps keep their stored order. The stored messages list is
            // left unsorted and unchanged.
            return messages
                .sortedBy { it.timestamp } // Ensure messages are in chronological order
                .map { message ->
                    val timestamp = message.timestamp.toString()
                    // Every message is rebuilt with both flags recomputed, so stale flags from
                    // earlier states are cleared. For example, a message with timestamp 42 gets
                    // isPlaying true only while audioPlaybackState is PlayingState with id "42".
                    // It gets isPlayLoading true only while the state is LoadingState with that
                    // id. One state cannot be both types, so the two flags are never true
                    // together. Messages that share a timestamp are all marked.
                    message.copy(
                        isPlayLoading =
                            audioPlaybackState is PlaybackState.LoadingState &&
                                audioPlaybackState.id == timestamp,
                        isPlaying =
                            audioPlaybackState is PlaybackState.PlayingState &&
                                audioPlaybackState.id == timestamp,
                    )
                }
        }
}
