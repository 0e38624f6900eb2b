/*
 * Turns the conversation state into flags and texts and hands them, with the view model's actions,
 * to a grid of large tiles. Data flows one way: view state, then derived booleans and strings,
 * then grid parameters, then the status area and the tiles. Actions flow back the other way: each
 * tile's click and dwell activation call the same callback, which is either a view model method or
 * the caller's phone-calls lambda. The grid merges connecting and reconnecting into one busy flag.
 * Dwell is allowed on a tile only when both dwell mode and that tile are enabled.
 */
package co.lordanex.meli.feature.conversation.monster

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddComment
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.MicOff
import androidx.compose.material.icons.filled.PanTool
import androidx.compose.material.icons.filled.QuestionAnswer
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.resources.strings.Res
import app.resources.strings.ResourceLoader
import app.resources.strings.accessibility_mic_off
import app.resources.strings.accessibility_mic_on
import app.resources.strings.action_i_need
import app.resources.strings.action_what_to_respond
import app.resources.strings.conversationNewChat
import app.resources.strings.conversationSelectContactButton
import app.resources.strings.idle_cta_phone_title
import co.lordanex.meli.core.dwell.dwellTarget
import co.lordanex.meli.core.interaction.InteractionKind
import co.lordanex.meli.core.interaction.interactiveClick
import co.lordanex.meli.feature.account.domain.models.UserProfile
import co.lordanex.meli.feature.contacts.model.ContactPerson
import org.jetbrains.compose.resources.stringResource
import androidx.window.core.layout.WindowWidthSizeClass as WindowSizeClass
import co.lordanex.meli.feature.conversation.domain.models.ChatRole
import co.lordanex.meli.feature.conversation.ui.ConversationViewModel
import co.lordanex.meli.feature.conversation.ui.ConversationViewState
import co.lordanex.meli.theme.localDimens as LocalAppDimensions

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
    // The grid takes these flags by position. isBusy comes from isConnecting and
    // hasPendingVerification comes from isReconnecting, and the grid then merges the two into one
    // busy flag.
    val isConnected = state.agentState.isAgentReady
    val isBusy = state.agentState.isConnecting
    val hasSelectedContact = state.selectedContact != null
    val hasMessages = state.messagesWithPlaybackState.isNotEmpty()
    val hasPendingVerification = state.agentState.isReconnecting
    // Takes the last entry that is not the other person's, so it is null when there is none; the text,
    // playing and loading values below then fall back to null, false and false.
    val lastMeliMessage = state.messagesWithPlaybackState.lastOrNull { it.role != ChatRole.USER }
    val lastMeliMessageText = lastMeliMessage?.text
    val lastMeliMessagePlaying = lastMeliMessage?.isPlaying ?: false
    val lastMeliMessageLoading = lastMeliMessage?.isPlayLoading ?: false
    // The other person's last line: what "What should I answer?" answers.
    val lastQuestionText = state.messagesWithPlaybackState.lastOrNull { it.role == ChatRole.USER }?.text
    // Every argument is positional, so the order must match monsterModeGrid's parameter list.
    // Swapping two Boolean or two String arguments would still compile but would show the wrong
    // state. The audio level counts as talking only above 0.01f: a level of 0.005f gives false and
    // 0.02f gives true. A missing profile, or a missing preferred language, falls back to "he".
    // The padding is added outside the caller's modifier chain, around the whole grid.
    monsterModeGrid(
        isConnected, isBusy, hasSelectedContact, state.selectedContact, hasMessages,
        hasPendingVerification,
        state.agentState.isMicEnabled,
        state.agentState.userAudioLevel > 0.01f,
        lastMeliMessageText,
        lastMeliMessagePlaying,
        lastMeliMessageLoading,
        lastQuestionText,
        state.userProfile,
        state.userProfile?.preferredLanguage ?: "he",
        vm::connectAgent, vm::disconnectAgent, vm::clearAudioState,
        vm::openImmediateNeedsFlow,
        vm::answerQuestion,
        vm::showContactSelection,
        vm::showNewConversationSelection,
        onOpenPhoneCalls,
        dwellEnabled,
        modifier.padding(16.dp),
    )
}


/**
 * The large-tile layout: the status area (contact, connection, last message) above two rows of
 * big tiles, one action each. Every tile is also a dwell target when [dwellEnabled].
 */
@Composable
internal fun monsterModeGrid(
    isConnected: Boolean,
    isConnecting: Boolean,
    hasSelectedContact: Boolean,
    selectedContact: ContactPerson?,
    hasMessages: Boolean,
    isReconnecting: Boolean,
    isMicEnabled: Boolean,
    isUserTalking: Boolean,
    lastMessageText: String?,
    lastMessagePlaying: Boolean,
    lastMessageLoading: Boolean,
    lastQuestionText: String?,
    userProfile: UserProfile?,
    @Suppress("UNUSED_PARAMETER") language: String,
    onConnect: () -> Unit,
    onDisconnect: () -> Unit,
    onToggleMic: () -> Unit,
    onShowImmediateNeeds: () -> Unit,
    onUserQuestion: (String) -> Unit,
    onSelectContact: () -> Unit,
    onNewConversation: () -> Unit,
    onOpenPhoneCalls: () -> Unit,
    dwellEnabled: Boolean,
    modifier: Modifier = Modifier,
) {
    // True when either flag is set. For example, isConnecting false with isReconnecting true still
    // gives busy true, so the status area and the connection tile show the connecting state during
    // a reconnect.
    val busy = isConnecting || isReconnecting
    val colors = MaterialTheme.colorScheme
    Column(modifier = modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        // The weights split the height left after the two 16dp gaps in the ratio 1.2 : 1 : 1. That
        // gives the status area 1.2/3.2 = 37.5% and each tile row 31.25%.
        Box(modifier = Modifier.fillMaxWidth().weight(1.2f)) {
            // Saving and import error are fixed at false, so this grid never shows those states.
            // The user-talking flag and the last message's loading flag fill the two message
            // slots.
            MonsterModeContent(
                isConversationActive = hasSelectedContact,
                monsterContact = selectedContact,
                isConnected = isConnected,
                isConnecting = busy,
                isMonsterEnabled = hasMessages,
                statusMessage = lastMessageText,
                isMonsterSpeaking = lastMessagePlaying,
                hasImportMessage = isUserTalking,
                hasCandidateMessage = lastMessageLoading,
                isSaving = false,
                isImportResultError = false,
                profile = userProfile,
            )
        }
        // The first row holds three tiles of weight 1 each, so each gets a third of the width
        // minus two 16dp gaps.
        Row(modifier = Modifier.fillMaxWidth().weight(1f), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // Receives onSelectContact for its no-contact case, so this tile can lead to contact
            // selection when no conversation partner is chosen. Its busy state uses the merged
            // busy flag, not isConnecting alone.
            MonsterConnectionTile(
                isConnected = isConnected,
                isConnecting = busy,
                isContactSelected = hasSelectedContact,
                onConnect = onConnect,
                onDisconnect = onDisconnect,
                onNoContactSelected = onSelectContact,
                dwellEnabled = dwellEnabled,
                modifier = Modifier.weight(1f).fillMaxHeight(),
            )
            // The label follows the mic state. monsterTile also passes it on as the content
            // description, so screen readers hear the current state.
            val micLabel = stringResource(if (isMicEnabled) Res.string.accessibility_mic_on else Res.string.accessibility_mic_off)
            // Enabled only while connected. While disconnected, monsterTile therefore turns off
            // dwell on this tile even in dwell mode. Selected mirrors the mic state, which marks
            // the toggle as on.
            monsterTile(
                "monster_mic", micLabel, if (isMicEnabled) Icons.Default.Mic else Icons.Default.MicOff,
                InteractionKind.Toggle, colors.primary, colors.primaryContainer, isConnected, isMicEnabled,
                dwellEnabled, onToggleMic,
            )
            // The contact tile is built inline rather than through monsterTile, so no enabled flag
            // gates it. It stays clickable, and dwell-activatable whenever dwell mode is on.
            val contactLabel = stringResource(ResourceLoader.FontResources.conversationSelectContactButton)
            // clip comes before background so the fill follows the large shape. The same shape is
            // given to interactiveClick. Dwell and click both call onSelectContact.
            Box(
                modifier = Modifier.weight(1f).fillMaxHeight()
                    .clip(MaterialTheme.shapes.large)
                    .background(colors.surfaceContainerHigh)
                    .dwellTarget("monster_contact", enabled = dwellEnabled, onActivate = onSelectContact)
                    .interactiveClick(
                        role = InteractionKind.Navigation,
                        onClickLabel = contactLabel,
                        shape = MaterialTheme.shapes.large,
                        onClick = onSelectContact,
                    ),
            ) {
                // selectedContact may be null here, before any contact is chosen.
                MonsterContactTileContent(selectedContact)
            }
        }
        // The second row holds four tiles of weight 1 each, so each gets a quarter of the width
        // minus three 16dp gaps.
        Row(modifier = Modifier.fillMaxWidth().weight(1f), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // Always enabled and never selected, so the immediate-needs action is reachable in
            // every connection state.
            monsterTile(
                "monster_need", stringResource(Res.string.action_i_need), Icons.Default.PanTool,
                InteractionKind.Emergency, colors.onErrorContainer, colors.errorContainer, true, false,
                dwellEnabled, onShowImmediateNeeds,
            )
            // Asks for replies to the other person's last line; nothing to answer before there is one.
            monsterTile(
                "monster_answer", stringResource(Res.string.action_what_to_respond), Icons.Default.QuestionAnswer,
                InteractionKind.Primary, colors.onSecondaryContainer, colors.secondaryContainer,
                !lastQuestionText.isNullOrBlank(), false, dwellEnabled,
            ) { lastQuestionText?.let(onUserQuestion) }
            // Always enabled, so a new conversation can be started without a connection or a
            // selected contact.
            monsterTile(
                "monster_new", stringResource(ResourceLoader.FontResources.conversationNewChat), Icons.Default.AddComment,
                InteractionKind.Navigation, colors.onTertiaryContainer, colors.tertiaryContainer, true, false,
                dwellEnabled, onNewConversation,
            )
            // Always enabled. It calls the caller's lambda, whose default does nothing.
            monsterTile(
                "monster_phone", stringResource(Res.string.idle_cta_phone_title), Icons.Default.Call,
                InteractionKind.Navigation, colors.onSurface, colors.surfaceContainerHigh, true, false,
                dwellEnabled, onOpenPhoneCalls,
            )
        }
    }
}

/** One [MonsterActionTile] of a grid row, taking an equal share of the row. */
@Composable
private fun androidx.compose.foundation.layout.RowScope.monsterTile(
    dwellId: String,
    label: String,
    icon: ImageVector,
    interaction: InteractionKind,
    tint: Color,
    background: Color,
    enabled: Boolean,
    selected: Boolean,
    dwellEnabled: Boolean,
    onClick: () -> Unit,
) {
    // Dwell is enabled only when dwell mode is on and the tile itself is enabled. For example,
    // with dwell mode on and no question yet, the answer tile gets dwell false, so gazing at it
    // cannot trigger it. Clicking and dwelling share one onClick, so both paths run the same
    // action. The visible label doubles as the content description.
    MonsterActionTile(
        label = label,
        icon = icon,
        onClick = onClick,
        modifier = Modifier.weight(1f).fillMaxHeight()
            .dwellTarget(dwellId, enabled = dwellEnabled && enabled, onActivate = onClick),
        interaction = interaction,
        enabled = enabled,
        tint = tint,
        background = background,
        selected = selected,
        contentDescriptionText = label,
    )
}
