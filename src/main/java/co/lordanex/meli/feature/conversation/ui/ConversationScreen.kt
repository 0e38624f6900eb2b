/*
 * Draws the conversation screen from ConversationViewModel's state and routes every user action
 * back to it. conversationScreenWrapper collects the view model's flows and builds one
 * ConversationEvents that binds each callback either to the view model or to the route's
 * navigation lambdas. Inside a dwell wrapper it then picks between the monster layout and
 * conversationPane. The pane lays out the regular screen, and both layouts end with
 * conversationDialogs for the shared overlays. The immediate-needs, contact-details and paywall
 * dialogs are composed after the dwell wrapper, so either layout can show them.
 */
package co.lordanex.meli.feature.conversation.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Replay
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.window.core.layout.WindowWidthSizeClass
import app.resources.strings.Res
import app.resources.strings.ResourceLoader
import app.resources.strings.action_repeat_last_message
import app.resources.strings.conversationSend
import co.lordanex.meli.core.billing.ProPaywall
import co.lordanex.meli.core.dwell.DwellSuppressedWhile
import co.lordanex.meli.core.dwell.DwellWrapper
import co.lordanex.meli.core.interaction.AccessibleButton
import co.lordanex.meli.core.interaction.AccessibleIconButton
import co.lordanex.meli.core.interaction.InteractionKind
import co.lordanex.meli.core.permissions.BindPermissionsEffect
import co.lordanex.meli.core.permissions.rememberPermissionsController
import co.lordanex.meli.core.ui2.NotificationBus
import co.lordanex.meli.feature.contacts.selection2.ContactSelectionSheet
import co.lordanex.meli.feature.contacts.ui.enrichment.ContactDetailsGapScreen
import co.lordanex.meli.feature.conversation.domain.models.ChatRole
import co.lordanex.meli.feature.conversation.monster.MonsterModeMainScreen
import co.lordanex.meli.feature.conversation.ui.components.ConnectionButton
import co.lordanex.meli.feature.conversation.ui.components.ConversationTopBar
import co.lordanex.meli.feature.conversation.ui.components.ConversationWelcomeComponent
import co.lordanex.meli.feature.conversation.ui.components.IdleActionCards
import co.lordanex.meli.feature.conversation.ui.components.MobileActionsBottomSheet
import co.lordanex.meli.feature.conversation.ui.components.MobileActionsMenuButton
import co.lordanex.meli.feature.conversation.ui.components.ResponsePickerDialog
import co.lordanex.meli.feature.conversation.ui.components.ToggleMicButton
import co.lordanex.meli.feature.conversation.ui.components.VoiceSelectorDialog
import co.lordanex.meli.feature.conversation.ui.components.cardWidthModifier
import co.lordanex.meli.feature.immediate_needs.ui.ImmediateNeedsFlowDialog
import co.lordanex.meli.feature.phonecall.ui.PhoneCallBar
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

/**
 * The conversation screen as the route host shows it. The five callbacks leave the screen, in the
 * order of [ConversationEvents]: [onBackClick] account settings (the top bar's menu),
 * [onSearchClick] memories, [onCallClick] quick sentences, [onPriceClick] settings and
 * [onAddressClick] the phone-calls flow.
 */
@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Composable
fun conversationScreenWrapper(
    onBackClick: () -> Unit,
    onSearchClick: () -> Unit,
    onCallClick: () -> Unit,
    onPriceClick: () -> Unit,
    onAddressClick: () -> Unit,
    viewModel: ConversationViewModel = koinViewModel(),
) {
    // uiState drives both layouts. The paywall flag and the pending contact come from their own
    // flows and only decide the two dialogs at the end of this function.
    val uiState by viewModel.uiState.collectAsState()
    val paywallVisible by viewModel.paywallVisibleState.collectAsState()
    val pendingContact by viewModel.pendingContactState.collectAsState()
    // BindPermissionsEffect ties the remembered controller to this composition.
    // RecordPermissionCheck below wraps that same controller.
    val permissions = rememberPermissionsController()
    BindPermissionsEffect(permissions)
    // While the screen is shown, changing the contact or opening the immediate-needs flow first
    // asks for the microphone; on leaving, the handler goes back to always agreeing.
    DisposableEffect(viewModel, permissions) {
        viewModel.setConfirmationHandler(RecordPermissionCheck(permissions))
        // The returned value is the disposal step. Because the effect is keyed on both the view
        // model and the controller, a new instance of either removes the old handler and installs
        // a fresh one.
        ViewModelEffect(viewModel)
    }
    // The events object, with all the references it captures, is rebuilt only when the view model
    // or one of the five navigation lambdas changes. Otherwise every recomposition hands the same
    // instance down to the pane and the dialogs.
    val events = remember(viewModel, onBackClick, onSearchClick, onCallClick, onPriceClick, onAddressClick) {
        ConversationEvents(
            onNavigateToAccountSettings = onBackClick,
            onNavigateToMemories = onSearchClick,
            onNavigateToQuickSentences = onCallClick,
            onNavigateToSettings = onPriceClick,
            onContactSelected = viewModel::selectContact,
            showContactSelectionBottomSheet = viewModel::showContactSelection,
            hideContactSelectionBottomSheet = HideContactSheetRef(viewModel)::invoke,
            onUserQuestionReceived = UserQuestionRef(viewModel)::invoke,
            onAnswerQuestion = viewModel::answerQuestion,
            showContactSelectionForNewConversation = ShowContactSheetRef(viewModel)::invoke,
            repeatLastMessage = RepeatLastMessageRef(viewModel)::invoke,
            onClearChatKeepContact = ClearChatRef(viewModel)::invoke,
            onDisconnect = DisconnectRef(viewModel)::invoke,
            onConnect = ConnectAction(viewModel),
            onToggleMic = ToggleMicAction(viewModel),
            selectVoice = SelectVoiceAction(viewModel),
            onResponseSelected = ResponseSelectedAction(viewModel),
            // The picker hands over (option id, spoken text); the view model takes them the other
            // way round.
            onFixedResponseSelected = { id, text -> viewModel.sendFixedResponse(text, id) },
            onNextResponsePage = NextPageAction(viewModel),
            onPreviousResponsePage = PreviousPageAction(viewModel),
            onDismissResponsePicker = DismissPickerAction(viewModel),
            showImmediateNeedsFlow = viewModel::openImmediateNeedsFlow,
            playMessage = PlayMessageAction(viewModel),
            onTypedQueryChanged = TypedQueryAction(viewModel),
            onSubmitTypedQuery = SubmitQueryAction(viewModel),
            onStartPhoneCall = viewModel::startPhoneCall,
            onEndPhoneCall = EndCallAction(viewModel),
            onDismissEndedPhoneCall = DismissEndedCallAction(viewModel),
            onTogglePhoneCallListening = ToggleCallListeningRef(viewModel)::invoke,
            onOpenPhoneCallsFlow = onAddressClick,
        )
    }
    // Each new error text is shown once as a snackbar.
    LaunchedEffect(uiState.error) { uiState.error?.let { NotificationBus.emitError(it) } }
    // This is the window's width class, used by both layouts to size their cards and buttons. The
    // immediate-needs dialog below takes the older calculateWindowSizeClass value instead.
    val deviceType = currentWindowAdaptiveInfo().windowSizeClass.windowWidthSizeClass

    // All four dwell timings and the debug overlay flag come from uiState, so a new value applies
    // on the next state emission without recreating the screen.
    DwellWrapper(
        dwellEnabled = uiState.dwellEnabled,
        dwellStartDelayMs = uiState.dwellStartDelayMs,
        dwellTimeMs = uiState.dwellTimeMs,
        dwellExitGraceMs = uiState.dwellExitGraceMs,
        showDebugOverlay = uiState.showEyeTrackingDebug,
        modifier = Modifier.fillMaxSize(),
    ) {
        // Monster mode replaces the whole pane but still needs the picker, contact sheet and voice
        // dialog, so conversationDialogs is called explicitly here. The regular pane calls it
        // itself at its end.
        if (uiState.isMonsterModeEnabled) {
            MonsterModeMainScreen(
                viewModel, uiState, deviceType, uiState.dwellEnabled,
                onOpenPhoneCalls = onAddressClick,
                modifier = Modifier.fillMaxSize(),
            )
            conversationDialogs(uiState, events, deviceType)
        } else {
            conversationPane(uiState, events, deviceType)
        }
    }

    // The flow's language falls back to "he" when there is no profile or no preferred language.
    // Its saved-sentences callback opens the response picker through showResponsePicker.
    if (uiState.showImmediateNeedsFlow) {
        ImmediateNeedsFlowDialog(
            onFlowComplete = viewModel::handleImmediateNeed,
            onFlowCancelled = viewModel::closeImmediateNeedsFlow,
            onShowSavedSentencesForPicker = viewModel::showResponsePicker,
            windowSizeClass = calculateWindowSizeClass(),
            dwellEnabled = uiState.dwellEnabled,
            isMonsterMode = uiState.isMonsterModeEnabled,
            language = uiState.userProfile?.preferredLanguage ?: "he",
        )
    }
    // A contact whose details are missing is completed before the conversation starts with it;
    // leaving the dialog drops the selection.
    pendingContact?.let { pending ->
        Dialog(
            onDismissRequest = viewModel::clearPendingContact,
            properties = DialogProperties(usePlatformDefaultWidth = false),
        ) {
            // The dialog turns off the platform default width and the Surface fills it, so the
            // details screen takes the whole window. onDone goes to confirmPendingContact for
            // pending.contact.
            Surface(modifier = Modifier.fillMaxSize()) {
                ContactDetailsGapScreen(contactId = pending.contact.id, onDone = viewModel::confirmPendingContact)
            }
        }
    }
    // Visibility comes only from paywallVisibleState. Dismissing the paywall calls dismissPaywall.
    if (paywallVisible) {
        ProPaywall(onDismiss = viewModel::dismissPaywall)
    }
}

/**
 * The conversation screen drawn from its state: top bar, call bar, the welcome or the message
 * list, the typed question (in text input mode) and the controls, with the picker, contact sheet,
 * actions sheet and voice dialog over it.
 */
@Composable
fun conversationPane(
    uiState: ConversationViewState,
    events: ConversationEvents,
    deviceType: WindowWidthSizeClass,
    modifier: Modifier = Modifier,
) {
    // agentState holds the live-agent flags read below: ready, connecting, mic on, user talking
    // and text input mode.
    val agent = uiState.agentState
    val isConnected = agent.isAgentReady
    val isContactSelected = uiState.selectedContact != null
    val messages = uiState.messagesWithPlaybackState
    // Idle means no connection, no attempt under way and no messages. For example, after a
    // disconnect that leaves messages on screen, isIdle stays false, so the row shows the
    // connection button rather than the idle cards.
    val isIdle = !isConnected && !agent.isConnecting && messages.isEmpty()
    // The actions sheet flag uses plain remember, so it is lost when the composition is left or
    // recreated.
    var showActions by remember { mutableStateOf(false) }
    // The welcome line types out its "choose a contact" hint each time a control that needs a
    // contact is pressed without one.
    val highlightContactHint = remember { mutableStateOf(false) }
    // Each press without a contact bumps this counter. The LaunchedEffect keyed on it then
    // restarts with TimedFlagToggle on the hint flag, so a second press while the hint is still
    // lit starts the toggle over. At 0 no effect runs.
    var hintRequests by remember { mutableIntStateOf(0) }
    if (hintRequests > 0) {
        LaunchedEffect(hintRequests, block = TimedFlagToggle(highlightContactHint))
    }
    val onNoContactSelected: () -> Unit = { hintRequests++ }

    Column(modifier = modifier.fillMaxSize()) {
        ConversationTopBar(
            selectedContact = uiState.selectedContact,
            onUserAvatarClick = events.onNavigateToAccountSettings,
            onSelectContact = events.showContactSelectionBottomSheet,
            windowSizeClass = deviceType,
        )
        // The call bar receives every call callback. Returning to a call reuses the route's
        // phone-calls navigation, the same lambda the idle cards use.
        PhoneCallBar(
            callState = uiState.phoneCallState,
            selectedContact = uiState.selectedContact,
            onStartCall = events.onStartPhoneCall,
            onEndCall = events.onEndPhoneCall,
            onDismissEnded = events.onDismissEndedPhoneCall,
            onToggleListening = events.onTogglePhoneCallListening,
            onReturnToCall = events.onOpenPhoneCallsFlow,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        )
        // With weight(1f) this box takes all the height left between the bars above and the
        // controls below.
        Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
            if (messages.isEmpty()) {
                ConversationWelcomeComponent(
                    userProfile = uiState.userProfile,
                    isContactSelected = isContactSelected,
                    highlightContactHint = highlightContactHint.value,
                    modifier = Modifier.align(Alignment.Center),
                )
            } else {
                // The list state lives only while there are messages. Clearing the chat drops it,
                // and the next list starts at the top.
                val listState = rememberLazyListState()
                // Follows the newest message.
                LaunchedEffect(messages.size) { listState.animateScrollToItem(messages.lastIndex) }
                // The play callback casts both arguments to String and passes them on in (text,
                // timestamp) order.
                val itemContent = MessageItemContent(
                    messages,
                    { text, timestamp -> events.playMessage(text as String, timestamp as String) },
                    uiState.dwellEnabled,
                )
                LazyColumn(
                    state = listState,
                    modifier = Modifier.fillMaxSize().testTag("conversation_messages"),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // Only contentType is supplied, from IndexedItemMapper over the messages, so
                    // rows with the same type can reuse compositions. No keys are given, so items
                    // are tracked by position.
                    items(count = messages.size, contentType = IndexedItemMapper(NullMapper, messages)) { index ->
                        itemContent(this, index)
                    }
                }
            }
        }
        // The transcript row hides while disconnected and when the text is empty or only
        // whitespace.
        if (isConnected && uiState.liveUserTranscript.isNotBlank()) {
            Text(
                text = uiState.liveUserTranscript,
                style = AppTheme.typography.bodyLarge,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp).testTag("live_transcript"),
            )
        }
        // The query from uiState seeds the typed row and clears it after a send. The row keeps its
        // own text in between.
        if (agent.textInputModeEnabled) {
            typedQuestionRow(uiState.query, events, uiState.dwellEnabled)
        }
        // The idle cards and ConnectionButton exclude each other through isIdle, so exactly one of
        // them offers connecting.
        if (isIdle) {
            IdleActionCards(
                isContactSelected = isContactSelected,
                onConnect = events.onConnect,
                onNoContactSelected = onNoContactSelected,
                onOpenPhoneCallsFlow = events.onOpenPhoneCallsFlow,
                dwellEnabled = uiState.dwellEnabled,
                windowWidthSizeClass = deviceType,
                modifier = cardWidthModifier(deviceType)
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .align(Alignment.CenterHorizontally),
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (!isIdle) {
                ConnectionButton(
                    isConnected = isConnected,
                    isConnecting = agent.isConnecting,
                    isContactSelected = isContactSelected,
                    onConnect = events.onConnect,
                    onDisconnect = events.onDisconnect,
                    onNoContactSelected = onNoContactSelected,
                    dwellEnabled = uiState.dwellEnabled,
                )
            }
            // The mic toggle appears only once the agent is ready. While connecting, the row shows
            // just the connection button and the menu.
            if (isConnected) {
                ToggleMicButton(
                    isConnected = isConnected,
                    isMicEnabled = agent.isMicEnabled,
                    onToggleMic = events.onToggleMic,
                    isUserTalking = agent.isUserTalking,
                    dwellEnabled = uiState.dwellEnabled,
                    windowWidthSizeClass = deviceType,
                    // Outside compact widths the button fills its box: the connection button's size.
                    modifier = Modifier.size(240.dp, 80.dp),
                )
            }
            // The menu button shows in every state, even while idle and without messages.
            MobileActionsMenuButton(onClick = { showActions = true }, dwellEnabled = uiState.dwellEnabled)
        }
    }

    // While the sheet is open, dwell on the screen beneath is suppressed, as it is for the picker.
    DwellSuppressedWhile(showActions)
    if (showActions) {
        // Every action closes the sheet first.
        MobileActionsBottomSheet(
            onDismiss = { showActions = false },
            onImmediateNeedClicked = {
                showActions = false
                events.showImmediateNeedsFlow()
            },
            onWhatToRespondClicked = {
                showActions = false
                // Answers what is being heard now, else the last thing the other person said, which
                // is already in the chat (a call's caption stays on its last line) and is not added
                // again.
                val last = messages.lastOrNull { it.role == ChatRole.USER }?.text
                val live = uiState.liveUserTranscript
                if (live.isNotBlank() && live != last) events.onUserQuestionReceived(live)
                else last?.let(events.onAnswerQuestion)
            },
            onRepeatLastMessage = {
                showActions = false
                events.repeatLastMessage()
            },
            onClearChat = {
                showActions = false
                events.onClearChatKeepContact()
            },
            onDisconnect = {
                showActions = false
                events.onDisconnect()
            },
            isConnected = isConnected,
            hasMessages = messages.isNotEmpty(),
        )
    }
    // The shared overlays are composed after the actions sheet.
    conversationDialogs(uiState, events, deviceType)
}

/** The typed question: a field and its send button, which stays disabled while the text is blank. */
@Composable
private fun typedQuestionRow(query: String, events: ConversationEvents, dwellEnabled: Boolean) {
    // The field keeps its own text: the view model's copy comes back a frame or more later, and
    // feeding it back into the field dropped or moved fast-typed letters. Only the clearing after
    // a send comes from the view model.
    var text by remember { mutableStateOf(query) }
    // The effect is keyed on query, so when the view model's copy becomes empty after a send, the
    // local text is cleared too. Any other value coming back is ignored.
    LaunchedEffect(query) { if (query.isEmpty()) text = "" }
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each keystroke updates the local text first and then reports it, so the field never
        // waits on the view model's echo.
        OutlinedTextField(
            value = text,
            onValueChange = { text = it; events.onTypedQueryChanged(it) },
            modifier = Modifier.weight(1f).testTag("typed_query_field"),
            textStyle = AppTheme.typography.bodyLarge,
            maxLines = 3,
        )
        // enabled reads the local text, so the button reacts on the same frame as typing. The
        // dwell id is set only while dwell is on.
        AccessibleButton(
            role = InteractionKind.Confirmation,
            onClick = events.onSubmitTypedQuery,
            modifier = Modifier.height(56.dp).testTag("typed_query_send"),
            enabled = text.isNotBlank(),
            onClickLabel = stringResource(ResourceLoader.FontResources.conversationSend),
            dwellId = if (dwellEnabled) "typed_query_send" else null,
            content = ComposableSingletons.`lambda-1`,
        )
    }
}

/** The overlays both the regular and the monster layout open: picker, contact sheet, voice. */
@Composable
private fun conversationDialogs(
    uiState: ConversationViewState,
    events: ConversationEvents,
    deviceType: WindowWidthSizeClass,
) {
    // Without a profile or a preferred language the overlays use "he", the same default as the
    // immediate-needs flow.
    val language = uiState.userProfile?.preferredLanguage ?: "he"
    // The picker's window dwells on its own; the screen under it does not.
    DwellSuppressedWhile(uiState.showResponsePicker)
    if (uiState.showResponsePicker) {
        // The chosen reply becomes a message before it is spoken, so the message marked as
        // loading or playing names the text the picker shows as busy.
        val busyText = uiState.messagesWithPlaybackState
            .lastOrNull { it.isPlaying || it.isPlayLoading }?.text
        // The picker shows responseOptionsCache in pages of responsesPerPage and shows loading
        // while isWaitingForGeminiResponse is true.
        ResponsePickerDialog(
            responseOptionsCache = uiState.responseOptionsCache,
            isLoading = uiState.isWaitingForGeminiResponse,
            contact = uiState.selectedContact,
            userQuestion = uiState.currentUserQuestion,
            currentlyPlayingText = busyText,
            isPlayingFallbackVoice = uiState.isPlayingFallbackVoice,
            conversationLanguage = language,
            responsesPerPage = uiState.responsesPerPage,
            responseDialogConfig = uiState.responseDialogConfig,
            onResponseSelected = events.onResponseSelected,
            onFixedResponseSelected = events.onFixedResponseSelected,
            onNextPage = events.onNextResponsePage,
            onPreviousPage = events.onPreviousResponsePage,
            onDismiss = events.onDismissResponsePicker,
            windowWidthSizeClass = deviceType,
            dwellEnabled = uiState.dwellEnabled,
        )
    }
    // One sheet serves both changing the contact and starting a new conversation.
    // isNewConversationFlow tells it which of the two it is doing.
    if (uiState.showContactSelectionBottomSheet) {
        ContactSelectionSheet(
            onContactSelected = events.onContactSelected,
            onDismiss = events.hideContactSelectionBottomSheet,
            isNewConversationMode = uiState.isNewConversationFlow,
            language = language,
        )
    }
    // No dismiss callback is passed, so whether the dialog shows depends only on
    // isVoiceSelectorDialogVisible.
    if (uiState.isVoiceSelectorDialogVisible) {
        VoiceSelectorDialog(selectedVoice = uiState.selectedVoice, onVoiceSelect = events.selectVoice)
    }
}

/**
 * One message of the conversation. A reply (not the other person's words) carries a replay
 * button that hands over its text and its timestamp, the id its playback is tracked by; while it
 * loads the button spins, while it plays the bubble is outlined.
 */
@Composable
fun MessageBubble(
    message: UiMessage,
    onPlayClick: (String, String) -> Unit,
    dwellEnabled: Boolean,
    modifier: Modifier = Modifier,
) {
    // Role USER marks the other person's words, drawn on a neutral surface. Replies use the
    // primary container colors.
    val isUser = message.role == ChatRole.USER
    // Null text becomes empty, which also hides the replay button below.
    val text = message.text.orEmpty()
    // Only isPlaying draws the outline. A loading message has no border; its button shows a
    // spinner instead.
    Surface(
        modifier = modifier.testTag("message_bubble"),
        shape = RoundedCornerShape(20.dp),
        color = if (isUser) MaterialTheme.colorScheme.surfaceContainerHigh else MaterialTheme.colorScheme.primaryContainer,
        contentColor = if (isUser) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onPrimaryContainer,
        border = if (message.isPlaying) BorderStroke(2.dp, MaterialTheme.colorScheme.primary) else null,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A message still being transcribed is drawn faded.
            Text(
                text = text,
                style = AppTheme.typography.responseText,
                color = if (message.isIncomplete) MaterialTheme.colorScheme.onSurfaceVariant else Color.Unspecified,
                modifier = Modifier.weight(1f, fill = false),
            )
            // The timestamp is turned into a string both for the callback and for the dwell id, so
            // each bubble's id is unique only as far as timestamps are.
            if (!isUser && text.isNotEmpty()) {
                AccessibleIconButton(
                    role = InteractionKind.Playback,
                    onClick = { onPlayClick(text, message.timestamp.toString()) },
                    enabled = !message.isPlayLoading,
                    isLoading = message.isPlayLoading,
                    onClickLabel = stringResource(Res.string.action_repeat_last_message),
                    dwellId = if (dwellEnabled) "message_replay_${message.timestamp}" else null,
                    size = 40.dp,
                ) {
                    // The button is disabled while loading, so further taps do not reach
                    // onPlayClick until loading ends.
                    if (message.isPlayLoading) {
                        CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
                    } else {
                        Icon(imageVector = Icons.Default.Replay, contentDescription = null)
                    }
                }
            }
        }
    }
}
