package co.lordanex.meli.feature.conversation.monster

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.m.a.a.b_2 as WindowSizeClass
import co.lordanex.meli.feature.conversation.ui.ConversationViewModel
import co.lordanex.meli.feature.conversation.ui.ConversationViewState
import co.lordanex.meli.theme.LocalAppDimensions

// The MonsterModeMainScreen composable reads the conversation state, wires the view model's actions as
// callbacks and hands them to the monster mode grid.
@Composable
fun MonsterModeMainScreen(
    vm: ConversationViewModel, state: ConversationViewState,
    windowSizeClass: WindowSizeClass, dwellEnabled: Boolean,
    onOpenPhoneCalls: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    val dimensions = LocalAppDimensions.current
    val isConnected = state.agentState.isConnected
    val isBusy = state.agentState.isBusy
    val hasSelectedContact = state.selectedContact != null
    val hasMessages = state.messagesWithPlaybackState.isNotEmpty()
    val hasPendingVerification = state.agentState.hasPendingVerification
    // Takes the last entry in the list, so it is null when there are no messages; the text,
    // playing and loading values below then fall back to null, false and false.
    val lastMeliMessage = state.messagesWithPlaybackState.lastOrNull()
    val lastMeliMessageText = lastMeliMessage?.text
    val lastMeliMessagePlaying = lastMeliMessage?.isPlaying ?: false
    val lastMeliMessageLoading = lastMeliMessage?.isPlayLoading ?: false
    // A voice level at or below 0.01 counts as silence. The language falls back to "he" when there
    // is no profile or no preferred language. The 16dp padding is applied after the caller's
    // modifier.
    monsterModeGrid(
        isConnected, isBusy, hasSelectedContact, state.selectedContact, hasMessages,
        hasPendingVerification,
        state.agentState.isPlaybackActive,
        state.agentState.voiceLevel > 0.01f,
        lastMeliMessageText,
        lastMeliMessagePlaying,
        lastMeliMessageLoading,
        state.userProfile,
        state.userProfile?.preferredLanguage ?: "he",
        vm::onConnect, vm::onDisconnect, vm::onToggleMic,
        vm::showImmediateNeedsFlow,
        vm::onUserQuestionReceived,
        vm::showContactSelectionBottomSheet,
        vm::showContactSelectionForNewConversation,
        onOpenPhoneCalls,
        dwellEnabled,
        modifier.padding(16.dp),
    )
}
