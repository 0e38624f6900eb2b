/*
 * Two screens for a call in progress: a regular layout, and a "monster" layout of few large tiles
 * switched by a page value. Each screen gets an InCallViewModel from Koin and collects its
 * uiState. Each screen also runs the shared InCallEffects and draws the immediate-needs dialog
 * through InCallNeedsFlow when the state says it is open. Taps go either straight to view model
 * methods or through InCallHandlers wrappers. The only state the screens keep is the typed-text
 * field. Quick-reply texts and a few labels are built here from the call's language, and any
 * language other than exactly "en" gets the second set.
 */
package co.lordanex.meli.feature.phonecall.ui.incall

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.resources.strings.Res
import app.resources.strings.action_i_need
import app.resources.strings.action_repeat_last_message
import app.resources.strings.back
import app.resources.strings.call_end
import app.resources.strings.call_error_not_spoken
import app.resources.strings.call_listen_active
import app.resources.strings.call_listen_in
import app.resources.strings.call_settings_keyboard_title
import app.resources.strings.call_status_dialing
import app.resources.strings.call_status_reconnecting
import app.resources.strings.call_status_ringing
import app.resources.strings.call_status_speaking
import app.resources.strings.cancel
import app.resources.strings.next
import app.resources.strings.previous_page
import app.resources.strings.suggestions_title
import co.lordanex.meli.core.dwell.DwellSuppressedWhile
import co.lordanex.meli.core.interaction.AccessibleButton
import co.lordanex.meli.core.interaction.InteractionKind
import co.lordanex.meli.core.interaction.interactiveClick
import co.lordanex.meli.feature.immediate_needs.ui.ImmediateNeedsFlowDialog
import co.lordanex.meli.feature.phonecall.playback.model.CallState
import co.lordanex.meli.feature.phonecall.playback.model.PhoneCallUiState
import co.lordanex.meli.feature.phonecall.ui.monster.MonsterPageNavTile
import co.lordanex.meli.feature.phonecall.ui.monster.MonsterSuggestionTile
import co.lordanex.meli.feature.phonecall.ui.monster.MonsterYesNoSplitTile
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource
import co.lordanex.meli.feature.phonecall.calling.PhoneCallManager
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/**
 * The call in progress: its status, what the other party just said, the suggested replies, the
 * quick yes / no / wait replies, typing, immediate needs, farewell, listen-in and hang-up.
 * [onExit] leaves the screen while the call goes on.
 */
@Composable
fun InCallContent(callGoal: String?, onExit: () -> Unit) {
    // The collected state makes every uiState change recompose the screen. `call` is a shortcut
    // for its call part.
    val vm = koinViewModel<InCallViewModel>()
    val state by vm.uiState.collectAsState()
    val call = state.call
    // Started before the layout and keyed on the view model and the language, so changing the
    // language reruns the wait-text update.
    InCallEffects(vm, call.language)
    // Takes needsFlowOpen, the same flag that decides whether InCallNeedsFlow draws the dialog at
    // the end.
    DwellSuppressedWhile(state.needsFlowOpen)

    Surface(modifier = Modifier.fillMaxSize().testTag("in_call"), color = MaterialTheme.colorScheme.background) {
        Column(
            modifier = Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The bar's hang-up goes through the same HangUpFunctionRef as the hang-up tile at the
            // bottom, so both buttons end the call directly. The listen toggle is passed the
            // wanted new value.
            CallStatusBar(call, onExit, InCallHandlers.HangUpFunctionRef(vm)::invoke, InCallHandlers.ToggleListeningFunctionRef(vm)::invoke)
            callGoal?.let { Text(it, style = AppTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant) }
            // Falls back from the last partner text to the live caption, and a blank caption
            // becomes null, which makes PartnerCard show its waiting content. The monster screen
            // falls back to the call goal instead.
            PartnerCard(state.lastPartnerText ?: call.liveCaption.ifBlank { null })
            // The row is composed only when there is at least one quick reply or the repeat
            // button, so no empty row takes space.
            if (state.quickResponses.isNotEmpty() || state.showRepeatButton) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    state.quickResponses.forEach { option ->
                        val text = fixedResponseText(option.id, call.language)
                        // The same localised text is shown on the button and handed to
                        // sendFixedResponse, so the label matches what is sent. These buttons
                        // follow reflexEnabled; the repeat button below has no such gate.
                        CallActionButton(text, "in_call_fixed_${option.id}", Modifier.weight(1f), enabled = state.reflexEnabled) {
                            vm.sendFixedResponse(option, text)
                        }
                    }
                    if (state.showRepeatButton) {
                        CallActionButton(stringResource(Res.string.action_repeat_last_message), "in_call_repeat", Modifier.weight(1f)) { vm.repeatLast() }
                    }
                }
            }
            // Weight 1 gives the suggestions the leftover height and lets them scroll, so a long
            // list cannot push the bottom tile row off screen.
            Column(
                modifier = Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                if (state.suggestionsLoading) {
                    // The spinner is added above the current suggestions while new ones load. It
                    // does not hide them.
                    Box(Modifier.fillMaxWidth().height(64.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
                }
                // Remembered per view model, so one handler is built once rather than on every
                // recomposition.
                val onSuggestion = remember(vm) { InCallHandlers.SuggestionSelectedFunctionRef(vm)::invoke }
                // Tile state follows spokenSnapshot, matched by text. With suggestions A, B, C and
                // B chosen, B is marked, A and C are dimmed, and all three are disabled until the
                // snapshot clears. Two equal texts would both count as chosen. Each click stores
                // the suggestion in vm.lastTranscription before passing it to the handler.
                state.suggestions.forEachIndexed { index, suggestion ->
                    MonsterSuggestionTile(
                        text = suggestion,
                        chosen = state.spokenSnapshot?.chosen == suggestion,
                        dimmed = state.spokenSnapshot != null && state.spokenSnapshot?.chosen != suggestion,
                        enabled = state.spokenSnapshot == null,
                        dwellId = "in_call_suggestion_$index",
                        onClick = {
                            vm.lastTranscription = suggestion
                            onSuggestion(suggestion)
                        },
                        modifier = Modifier.fillMaxWidth().height(88.dp),
                    )
                }
            }
            // Paging tiles appear only when some direction exists, and each tile is disabled when
            // its direction is missing.
            if (state.hasPrevPage || state.hasNextPage) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    MonsterPageNavTile(false, stringResource(Res.string.previous_page), state.hasPrevPage, vm::goToPreviousPage, Modifier.weight(1f).height(56.dp))
                    MonsterPageNavTile(true, stringResource(Res.string.next), state.hasNextPage, vm::goToNextPage, Modifier.weight(1f).height(56.dp))
                }
            }
            if (state.keyboardOpen) {
                // The field keeps its own text, as the conversation's typed question does: the view
                // model's copy comes back late and dropped fast-typed letters. Only the clearing after
                // a send comes from the view model.
                var text by remember { mutableStateOf(state.typedText) }
                // Keyed on typedText, so it runs whenever the view model's copy changes. Because
                // the remembered text lives inside this if-block, closing the keyboard drops it,
                // and reopening seeds it again from state.typedText.
                LaunchedEffect(state.typedText) { if (state.typedText.isEmpty()) text = "" }
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedTextField(
                        value = text,
                        onValueChange = { text = it; InCallHandlers.TypedTextChangedFunctionRef(vm)(it) },
                        modifier = Modifier.weight(1f).testTag("in_call_typed_text"),
                        singleLine = true,
                    )
                    // Disabled while sendingTyped is true, so a second tap cannot send the same
                    // text again until that flag drops.
                    CallActionButton(inCallLabel("send", call.language), "in_call_send_typed", enabled = !state.sendingTyped,
                        onClick = InCallHandlers.SendTypedFunctionRef(vm)::invoke)
                }
            }
            // A fixed 88 dp row of equally weighted tiles: four of them, or five when the keyboard
            // button is enabled.
            Row(modifier = Modifier.height(88.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                val tile = Modifier.weight(1f).fillMaxHeight()
                // While suggestions load, only the icon changes to the loading one. The tile stays
                // clickable.
                IconTile(stringResource(Res.string.suggestions_title), "in_call_initiative", tile, onClick = InCallHandlers.RequestInitiativeFunctionRef(vm)::invoke,
                    icon = if (state.suggestionsLoading) ComposableSingletons.ninthIconLambda else ComposableSingletons.sixthIconLambda)
                IconTile(farewellLabel(call.language), "in_call_farewell", tile, onClick = vm::requestFarewellSuggestions, icon = ComposableSingletons.thirdIconLambda)
                IconTile(stringResource(Res.string.action_i_need), "in_call_needs", tile, onClick = InCallHandlers.OpenNeedsFlowFunctionRef(vm)::invoke, icon = ComposableSingletons.fifthIconLambda)
                if (state.keyboardButtonEnabled) {
                    IconTile(stringResource(Res.string.call_settings_keyboard_title), "in_call_keyboard", tile, role = InteractionKind.Toggle,
                        onClick = InCallHandlers.KeyboardToggleFunctionRef(vm)::invoke, icon = ComposableSingletons.secondIconLambda)
                }
                // hangUpEmphasized switches this tile from the error-container colours to the
                // stronger error colours in IconTile.
                IconTile(stringResource(Res.string.call_end), "in_call_hang_up", tile, role = InteractionKind.Dangerous,
                    emphasized = state.hangUpEmphasized, onClick = InCallHandlers.HangUpFunctionRef(vm)::invoke, icon = ComposableSingletons.fourthIconLambda)
            }
        }
    }
    // Placed after the Surface and only composed while needsFlowOpen is true, so the dialog is
    // drawn over the whole screen.
    InCallNeedsFlow(vm, state)
}

/**
 * Monster mode of the call: few, big tiles. The main page holds three suggestions, yes / no, more
 * and hang-up; "more" holds initiative, farewell, needs and paging; hang-up asks to confirm.
 */
@Composable
fun MonsterInCallScreen(callGoal: String?, onExit: () -> Unit) {
    val vm = koinViewModel<InCallViewModel>()
    val state by vm.uiState.collectAsState()
    val call = state.call
    InCallEffects(vm, call.language)
    DwellSuppressedWhile(state.needsFlowOpen)
    // Remembered per view model, so the callback bundle and its method references survive
    // recomposition. Unlike the regular screen, needs opens through beginTurn, and hang-up first
    // goes to a confirm page. Cancelling returns through resetMonsterPage, and confirming calls
    // returnToMainAndHangUp.
    val callbacks = remember(vm) {
        PhoneCallCallbacks(
            onOpenMore = vm::showMorePage,
            onBackToMain = vm::showMainPage,
            onRequestHangUp = vm::showHangUpConfirm,
            onCancelHangUp = vm::resetMonsterPage,
            onConfirmHangUp = vm::returnToMainAndHangUp,
            onNextSuggestions = vm::nextSuggestionPage,
            onPrevSuggestions = vm::previousSuggestionPage,
            onSuggestion = InCallHandlers.SuggestionSelectedFunctionRef2(vm)::invoke,
            onFixed = vm::sendFixedResponse,
            onOpenNeeds = vm::beginTurn,
            onToggleListening = vm::setCallActive,
            onRequestFarewell = vm::requestFarewellSuggestions,
            onRequestInitiative = vm::requestInitiativeSuggestions,
        )
    }
    Surface(modifier = Modifier.fillMaxSize().testTag("monster_in_call"), color = MaterialTheme.colorScheme.background) {
        Column(
            modifier = Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // In this layout the bar's hang-up button opens the confirm page rather than ending
            // the call at once.
            CallStatusBar(call, onExit, callbacks.onRequestHangUp, callbacks.onToggleListening)
            // After partner text and a non-blank caption, the card shows the call goal. If that is
            // null too, the waiting content is shown.
            PartnerCard(state.lastPartnerText ?: call.liveCaption.ifBlank { callGoal })
            Row(modifier = Modifier.weight(1f).fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                val tile = Modifier.weight(1f).fillMaxHeight()
                // Every branch fills the same weighted row. The number of tiles per page sets
                // their width: the confirm page's two tiles each take half.
                when (state.monsterPage) {
                    InCallViewModel.MonsterPage.MAIN -> {
                        // There are always three slots, so the layout does not jump as suggestions
                        // arrive. A missing suggestion leaves an empty box, and only the middle
                        // one shows the spinner. For example, one suggestion while loading gives a
                        // tile, then a spinner, then an empty box.
                        for (index in 0 until 3) {
                            val suggestion = state.monsterSuggestions.getOrNull(index)
                            if (suggestion == null) {
                                Box(tile, contentAlignment = Alignment.Center) {
                                    if (state.suggestionsLoading && index == 1) ComposableSingletons.ninthIconLambda()
                                }
                            } else {
                                MonsterSuggestionTile(suggestion, state.spokenSnapshot?.chosen == suggestion,
                                    state.spokenSnapshot != null && state.spokenSnapshot?.chosen != suggestion, state.spokenSnapshot == null,
                                    "monster_call_suggestion_$index", { callbacks.onSuggestion(suggestion) }, tile)
                            }
                        }
                        // Yes and no are taken by position, as the first two quick replies. If
                        // either is missing, the split tile is left out and the other tiles widen
                        // to share its space.
                        val yes = state.quickResponses.firstOrNull()
                        val no = state.quickResponses.getOrNull(1)
                        if (yes != null && no != null) {
                            val yesText = fixedResponseText(yes.id, call.language)
                            val noText = fixedResponseText(no.id, call.language)
                            MonsterYesNoSplitTile(yesText, noText, true, { callbacks.onFixed(yes, yesText) }, { callbacks.onFixed(no, noText) }, tile)
                        }
                        // More and hang-up share one slot, stacked with equal weight.
                        Column(tile, verticalArrangement = Arrangement.spacedBy(16.dp)) {
                            IconTile(inCallLabel("more", call.language), "monster_call_more", Modifier.weight(1f).fillMaxWidth(),
                                onClick = callbacks.onOpenMore, icon = ComposableSingletons.firstIconLambda)
                            IconTile(stringResource(Res.string.call_end), "monster_call_hang_up", Modifier.weight(1f).fillMaxWidth(), role = InteractionKind.Dangerous,
                                emphasized = state.hangUpEmphasized, onClick = callbacks.onRequestHangUp, icon = ComposableSingletons.fourthIconLambda)
                        }
                    }
                    InCallViewModel.MonsterPage.MORE -> {
                        IconTile(stringResource(Res.string.suggestions_title), "monster_call_initiative", tile, onClick = callbacks.onRequestInitiative,
                            icon = if (state.suggestionsLoading) ComposableSingletons.ninthIconLambda else ComposableSingletons.tenthIconLambda)
                        IconTile(farewellLabel(call.language), "monster_call_farewell", tile, onClick = callbacks.onRequestFarewell, icon = ComposableSingletons.thirdIconLambda)
                        IconTile(stringResource(Res.string.action_i_need), "monster_call_needs", tile, onClick = callbacks.onOpenNeeds, icon = ComposableSingletons.fifthIconLambda)
                        Column(tile, verticalArrangement = Arrangement.spacedBy(16.dp)) {
                            // Here next comes above previous, and both page through the monster
                            // suggestions, not the regular suggestion pages.
                            MonsterPageNavTile(true, stringResource(Res.string.next), state.monsterHasNextSuggestions, callbacks.onNextSuggestions, Modifier.weight(1f).fillMaxWidth())
                            MonsterPageNavTile(false, stringResource(Res.string.previous_page), state.monsterHasPrevSuggestions, callbacks.onPrevSuggestions, Modifier.weight(1f).fillMaxWidth())
                        }
                        IconTile(stringResource(Res.string.back), "monster_call_back", tile, role = InteractionKind.Navigation,
                            onClick = callbacks.onBackToMain, icon = ComposableSingletons.seventhIconLambda)
                    }
                    InCallViewModel.MonsterPage.CONFIRM_HANGUP -> {
                        IconTile(stringResource(Res.string.cancel), "monster_call_hang_up_cancel", tile, role = InteractionKind.Cancel,
                            onClick = callbacks.onCancelHangUp, icon = ComposableSingletons.eleventhIconLambda)
                        // Always emphasised, so the confirming tile uses the strong error colours.
                        IconTile(stringResource(Res.string.call_end), "monster_call_hang_up_confirm", tile, role = InteractionKind.Dangerous,
                            emphasized = true, onClick = callbacks.onConfirmHangUp, icon = ComposableSingletons.twelfthIconLambda)
                    }
                }
            }
        }
    }
    InCallNeedsFlow(vm, state)
}

/** What both call screens start with: failed sentences warn (while the call lasts); opening the needs asks the other party to wait. */
@Composable
private fun InCallEffects(vm: InCallViewModel, language: String) {
    // Resolved here because stringResource is composable and cannot be called inside the coroutine
    // below.
    val notSpoken = stringResource(Res.string.call_error_not_spoken)
    // isCallActive is read when each navigation event arrives, so events that come after the call
    // stopped are dropped without a warning. The collector restarts only if the view model
    // changes.
    val manager = koinInject<PhoneCallManager>()
    // The call's end comes as an event too: it is no failed sentence, so it warns of nothing.
    LaunchedEffect(vm) { vm.navigationEvents.collect { if (manager.isCallActive) InCallHandlers.WarningCollector(notSpoken).emit(it) } }
    // Reruns when the language changes, so the view model holds the wait text of the current
    // language. For example, switching from "en" to any other language sends the second set's
    // "wait_response" text.
    LaunchedEffect(vm, language) { vm.updateLastResponse(fixedResponseText("wait_response", language)) }
}

/**
 * calculateWindowSizeClass is experimental, hence the opt-in.
 */
@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Composable
private fun InCallNeedsFlow(vm: InCallViewModel, state: InCallViewModel.UiState) {
    // Returns before composing anything while the flow is closed. Completing the flow asks for
    // need suggestions, and cancelling it calls endTurn.
    if (!state.needsFlowOpen) return
    ImmediateNeedsFlowDialog(
        onFlowComplete = vm::requestNeedSuggestions,
        onFlowCancelled = vm::endTurn,
        onShowSavedSentencesForPicker = vm::sendSuggestionSet,
        windowSizeClass = calculateWindowSizeClass(),
        dwellEnabled = state.dwellEnabled,
        isMonsterMode = state.isMonsterMode,
        language = state.call.language,
    )
}

/** Who is on the line and how the call stands, with listen-in, leave and hang-up. */
@Composable
private fun CallStatusBar(call: PhoneCallUiState, onExit: () -> Unit, onHangUp: () -> Unit, onToggleListening: (Boolean) -> Unit) {
    Surface(shape = MaterialTheme.shapes.large, color = MaterialTheme.colorScheme.tertiaryContainer) {
        Row(modifier = Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            CallActionButton(stringResource(Res.string.back), "in_call_leave", role = InteractionKind.Navigation, onClick = onExit)
            Spacer(Modifier.width(12.dp))
            Column(Modifier.weight(1f)) {
                // Shows an empty string when the call has no contact.
                Text(call.contact?.name.orEmpty(), fontWeight = FontWeight.SemiBold, style = AppTheme.typography.titleMedium)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The order decides the status text. Reconnecting outranks everything, so
                    // reconnecting while speaking shows reconnecting. Speaking needs both IN_CALL
                    // and a speaking utterance id. Any status other than IN_CALL or RINGING shows
                    // the dialing text.
                    when {
                        call.isReconnecting -> Text(stringResource(Res.string.call_status_reconnecting))
                        call.status == CallState.IN_CALL && call.speakingUtteranceId != null -> Text(stringResource(Res.string.call_status_speaking))
                        call.status == CallState.IN_CALL -> CallStatusBarSingletons.statusTextContent(this)
                        call.status == CallState.RINGING -> Text(stringResource(Res.string.call_status_ringing))
                        else -> Text(stringResource(Res.string.call_status_dialing))
                    }
                }
            }
            // Only offered when listening is available. Each tap sends the opposite of the current
            // isListening, so the callback gets the target state.
            if (call.listenAvailable) {
                AccessibleButton(
                    role = InteractionKind.Toggle,
                    onClick = { onToggleListening(!call.isListening) },
                    onClickLabel = stringResource(if (call.isListening) Res.string.call_listen_active else Res.string.call_listen_in),
                    dwellId = "in_call_listen",
                    modifier = Modifier.testTag("in_call_listen"),
                ) {
                    // The icon pair swaps with the listening state, so the button shows that state
                    // without reading the label.
                    if (call.isListening) CallStatusBarSingletons.statusIconOne() else CallStatusBarSingletons.statusIconThree()
                    Spacer(Modifier.width(6.dp))
                    if (call.isListening) CallStatusBarSingletons.statusIconTwo() else CallStatusBarSingletons.statusIconFour()
                }
            }
            Spacer(Modifier.width(8.dp))
            // The Dangerous role gives this button the error colours in CallActionButton.
            CallActionButton(stringResource(Res.string.call_end), "in_call_bar_hang_up", role = InteractionKind.Dangerous, onClick = onHangUp)
        }
    }
}

/** The other party's last words, large; a waiting text while nothing was said yet. */
@Composable
private fun PartnerCard(text: String?) {
    Surface(modifier = Modifier.fillMaxWidth().testTag("in_call_partner_text"), shape = MaterialTheme.shapes.large,
        color = MaterialTheme.colorScheme.surfaceContainerHighest) {
        Box(Modifier.padding(16.dp)) {
            // A null text means nothing has been said yet, so the boxed waiting content is shown.
            if (text != null) {
                Text(text, style = AppTheme.typography.headlineSmall)
            } else {
                InCallScreenSingletons.boxedContent()
            }
        }
    }
}

/**
 * The dwell id is also the test tag, and the label is also the click label. Only the Dangerous
 * role gets error colours; every other role gets the primary ones.
 */
@Composable
private fun CallActionButton(
    label: String,
    dwellId: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    role: InteractionKind = InteractionKind.AnswerSelection,
    onClick: () -> Unit,
) {
    AccessibleButton(role = role, onClick = onClick, modifier = modifier.testTag(dwellId), enabled = enabled, onClickLabel = label, dwellId = dwellId,
        containerColor = if (role == InteractionKind.Dangerous) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary,
        contentColor = if (role == InteractionKind.Dangerous) MaterialTheme.colorScheme.onError else MaterialTheme.colorScheme.onPrimary) {
        Text(label, fontWeight = FontWeight.SemiBold)
    }
}

/** A tile with a big icon over its label. */
@Composable
private fun IconTile(
    label: String,
    dwellId: String,
    modifier: Modifier,
    role: InteractionKind = InteractionKind.Primary,
    emphasized: Boolean = false,
    onClick: () -> Unit,
    icon: @Composable () -> Unit,
) {
    val shape = MaterialTheme.shapes.large
    val danger = role == InteractionKind.Dangerous
    // The clip comes before interactiveClick, so the click area and its feedback follow the
    // rounded shape.
    Surface(
        modifier = modifier.testTag(dwellId).clip(shape)
            .interactiveClick(role = role, onClickLabel = label, dwellId = dwellId, shape = shape, onClick = onClick),
        shape = shape,
        color = when {
            danger && emphasized -> MaterialTheme.colorScheme.error
            danger -> MaterialTheme.colorScheme.errorContainer
            else -> MaterialTheme.colorScheme.surfaceContainerHighest
        },
        contentColor = when {
            danger && emphasized -> MaterialTheme.colorScheme.onError
            danger -> MaterialTheme.colorScheme.onErrorContainer
            else -> MaterialTheme.colorScheme.onSurface
        },
    ) {
        Column(Modifier.fillMaxSize().padding(8.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            // The fixed 48 dp box keeps labels lined up across tiles whatever the icon's size.
            Box(Modifier.size(48.dp), contentAlignment = Alignment.Center) { icon() }
            Text(label, modifier = Modifier.padding(top = 4.dp), fontWeight = FontWeight.Medium, style = AppTheme.typography.labelLarge)
        }
    }
}

/** The spoken text of a quick reply in the call's language ("en", else Hebrew). */
internal fun fixedResponseText(id: String, language: String): String = if (language == "en") {
    // Only an exact "en" takes this set; a value like "en-US" falls to the second set. Any unknown
    // id gets the change-topic text.
    when (id) {
        "yes_response" -> "Yes"
        "no_response" -> "No"
        "wait_response" -> "One moment, please"
        "repeat_request" -> "Sorry, could you say that again?"
        else -> "Let's change the topic"
    }
} else {
    // The same ids and the same fallback as the English set.
    when (id) {
        "yes_response" -> "כן"
        "no_response" -> "לא"
        "wait_response" -> "רגע אחד, בבקשה"
        "repeat_request" -> "סליחה, אפשר לחזור על זה?"
        else -> "בואו נשנה נושא"
    }
}

/**
 * "farewell" has no branch of its own in inCallLabel; it reaches the else branch, which any
 * unknown key would also hit.
 */
private fun farewellLabel(language: String): String = inCallLabel("farewell", language)

/** Labels of the call screens that have no string resource, in the call's language. */
private fun inCallLabel(key: String, language: String): String = when (key) {
    "send" -> if (language == "en") "Send" else "שליחה"
    "more" -> if (language == "en") "More" else "עוד"
    else -> if (language == "en") "Say goodbye" else "להיפרד"
}
