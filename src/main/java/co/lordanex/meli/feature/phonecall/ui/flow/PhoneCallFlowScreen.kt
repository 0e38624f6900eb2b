/*
 * Drives the phone-call flow as one composable state machine. The outer function injects the call
 * manager and settings, collects their flows into Compose state, and wraps everything in a
 * per-open ViewModel scope and a dwell wrapper. The inner function picks one screen per
 * recomposition in a fixed priority order: ongoing call, finished call owned by the flow, contact
 * awaiting field completion, selected contact, then the root gate and picker. Local contact state
 * only shows once neither call branch applies, and leaving the composition clears the scoped
 * ViewModels.
 */
package co.lordanex.meli.feature.phonecall.ui.flow

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import co.lordanex.meli.core.analytics.EventTracker
import co.lordanex.meli.core.dwell.DwellWrapper
import co.lordanex.meli.core.dwell.LocalDwellSuppression
import co.lordanex.meli.core.dwell.SuppressionCounter
import co.lordanex.meli.core.billing.ProPaywall
import co.lordanex.meli.core.ui.BackHandler
import co.lordanex.meli.feature.contacts.selection.SelectionStore
import co.lordanex.meli.feature.contacts.domain.completion.needsCompletion
import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.contacts.ui.enrichment.ContactDetailsGapScreen
import co.lordanex.meli.feature.phonecall.calling.CallAction
import co.lordanex.meli.feature.phonecall.calling.PhoneCallManager
import co.lordanex.meli.feature.phonecall.playback.model.PhoneCallUiState
import co.lordanex.meli.feature.phonecall.gate.CallsBuyMinutesScreen
import co.lordanex.meli.feature.phonecall.gate.CallsGateViewModel
import co.lordanex.meli.feature.phonecall.gate.CallsIntroScreen
import co.lordanex.meli.feature.phonecall.gate.CallsLoadingScreen
import co.lordanex.meli.feature.phonecall.gate.CallsUpgradeScreen
import co.lordanex.meli.feature.phonecall.ui.incall.InCallContent
import co.lordanex.meli.feature.phonecall.ui.incall.MonsterInCallScreen
import co.lordanex.meli.feature.phonecall.ui.monster.MonsterCallSummaryScreen
import co.lordanex.meli.feature.phonecall.ui.monster.MonsterContactPickerScreen
import co.lordanex.meli.feature.phonecall.ui.monster.MonsterPrepareCallScreen
import co.lordanex.meli.feature.phonecall.picker.ContactPickerScreen
import co.lordanex.meli.feature.phonecall.prepare.PrepareCallScreen
import co.lordanex.meli.feature.phonecall.ui.summary.CallSummaryScreen
import co.lordanex.meli.feature.settings.data.CallFlowSettings
import co.lordanex.meli.feature.settings.repository.SettingsStore
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/**
 * Phone call flow: routes the user through the calls gate, the contact picker, the prepare
 * screen, the call and the summary.
 *
 * @param onExitFlow Called when the user taps back from the root flow screen.
 */
@Composable
fun PhoneCallFlowScreen(
    onExitFlow: () -> Unit,
    onAddContact: () -> Unit = {},
    onImportContacts: () -> Unit = {}
) {
    // The same manager feeds both the collected state and the hang-up calls inside the state
    // machine.
    val phoneCallManager: PhoneCallManager = koinInject()
    val settingsStore: SettingsStore = koinInject()
    // Every emission of the manager's state recomposes the flow and re-runs the branch selection
    // below.
    val callState: PhoneCallUiState by phoneCallManager.state.collectAsState()
    // The summary toggle comes from the call-flow settings; monster mode switches
    // every step to its monster-styled screen.
    val callFlowSettings by settingsStore.observeCallFlow().collectAsState(initial = CallFlowSettings())
    val monsterMode by settingsStore.observeKeepScreenOn().collectAsState(initial = false)
    // Each setting uses its initial value until the store's first emission, so until then dwell
    // stays off with a 400 ms delay, 2500 ms timeout and 150 ms repeat.
    val dwellEnabled by settingsStore.observeTelemetry().collectAsState(initial = false)
    val dwellDelayMs by settingsStore.observeLastSync().collectAsState(initial = 400L)
    val dwellTimeoutMs by settingsStore.observeCacheExpiry().collectAsState(initial = 2500L)
    val dwellRepeatMs by settingsStore.observeSessionTimeout().collectAsState(initial = 150L)
    val dwellFeedback by settingsStore.observeShowHints().collectAsState(initial = false)

    // Remembered so one counter survives recomposition; children reach it through
    // LocalDwellSuppression, and while it reports active the dwell wrapper is switched off.
    val suppression = remember { SuppressionCounter() }
    val eventTracker: EventTracker = koinInject()

    // Records the opening of the calls flow when no call is in progress.
    LaunchedEffect(Unit) {
        // Because the effect is keyed on Unit, callState is read only at first composition and
        // later state changes do not re-run this check.
        if (!callState.isOngoing) {
            eventTracker.resetSession()
        }
    }

    // Per-open ViewModel scope: the flow's ViewModels live in this owner and are cleared
    // when the flow leaves composition.
    val owner = remember { FlowViewModelStoreOwner() }
    // Clearing the store calls onCleared on every ViewModel in it, so reopening the flow builds
    // fresh instances instead of reusing old ones.
    DisposableEffect(Unit) { onDispose { owner.viewModelStore.clear() } }
    // koinViewModel calls below resolve against this owner rather than the host screen's owner.
    CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
        // Dwell is enabled only when the setting is on and no descendant has raised the
        // suppression counter.
        DwellWrapper(
            dwellEnabled && !suppression.isActive,
            dwellDelayMs,
            dwellTimeoutMs,
            dwellRepeatMs,
            dwellFeedback,
            Modifier.fillMaxSize()
        ) {
            // Provided inside the wrapper so descendant screens change the same counter whose
            // state feeds the wrapper's enabled flag.
            CompositionLocalProvider(LocalDwellSuppression provides suppression) {
                PhoneCallFlowStateMachine(
                    phoneCallManager,
                    callState,
                    callFlowSettings.callSummaryEnabled,
                    monsterMode,
                    onExitFlow,
                    onAddContact,
                    onImportContacts
                )
            }
        }
    }
}

/**
 * Chooses exactly one screen per recomposition, and branch order is the priority: an ongoing call
 * hides any pending or selected contact, and a terminal call owned by the flow is handled before
 * the root can show.
 */
@Composable
private fun PhoneCallFlowStateMachine(
    phoneCallManager: PhoneCallManager,
    callState: PhoneCallUiState,
    summaryScreenEnabled: Boolean,
    monsterMode: Boolean,
    onExitFlow: () -> Unit,
    onAddContact: () -> Unit,
    onImportContacts: () -> Unit
) {
    // Contact whose prepare screen is showing.
    var selectedContact by remember { mutableStateOf<ContactPerson?>(null) }

    // Bumped on every selection so each prepare screen gets a fresh key.
    var attemptCount by remember { mutableStateOf(0) }

    // Contact held back until its missing fields are completed.
    var pendingContact by remember { mutableStateOf<ContactPerson?>(null) }

    val contactsStore: SelectionStore = koinInject()

    // Clears the store's selection, opens the prepare screen and bumps the counter so the screen
    // key changes even for the same contact, e.g. contact 7 gives key 7#1, then 7#2.
    fun selectContact(contact: ContactPerson) {
        contactsStore.clearSelection()
        selectedContact = contact
        attemptCount++
    }

    val goal = callState.callId

    // Once a call goal is set, drop the selected contact.
    LaunchedEffect(goal) {
        // Keyed on callId, so this runs when a call id appears or changes; once the call branches
        // stop matching, the old contact's prepare screen is no longer shown.
        if (callState.callId != null) selectedContact = null
    }

    when {
        // Call in progress — immediately show the in-call screen.
        callState.isOngoing && callState.callId != null -> {
            // Back during a call only leaves the flow; it does not hang up.
            BackHandler(true) { onExitFlow() }
            if (monsterMode) {
                MonsterInCallScreen(callState.callGoal, onExitFlow)
            } else {
                InCallContent(callState.callGoal, onExitFlow)
            }
        }
        // Summary phase: show the summary screen when enabled, otherwise hang up at once.
        callState.status.isTerminal && callState.managedByFlow -> {
            // With the summary on, the call is hung up only when the user finishes or backs out,
            // and only backing out also exits the flow.
            if (summaryScreenEnabled) {
                BackHandler(true) {
                    phoneCallManager.hangUp()
                    onExitFlow()
                }
                // Done only hangs up and does not call onExitFlow, so the flow stays open and the
                // next screen depends on the state the manager reports afterward.
                val onSummaryDone: () -> Unit = { phoneCallManager.hangUp() }
                if (monsterMode) {
                    MonsterCallSummaryScreen(callState.callGoal, onSummaryDone)
                } else {
                    CallSummaryScreen(callState.callGoal, onSummaryDone)
                }
            } else {
                // Keyed on the call goal, so each finished call is hung up once instead of on
                // every recomposition.
                LaunchedEffect(callState.callGoal) { phoneCallManager.hangUp() }
            }
        }
        // Contact with missing fields — complete them before the prepare screen.
        pendingContact != null -> {
            // The assertion holds because the branch condition has just checked the same state.
            val contact = pendingContact!!
            BackHandler(true) { pendingContact = null }
            // The updated contact, not the original, goes through selectContact, so the prepare
            // screen sees the completed fields.
            ContactDetailsGapScreen(contact.id, { updated ->
                pendingContact = null
                selectContact(updated)
            })
        }
        // Contact selected — show the prepare screen.
        selectedContact != null -> {
            val contact = selectedContact!!
            BackHandler(true) { selectedContact = null }
            if (monsterMode) {
                // The monster suffix keeps this key distinct from the plain key for the same
                // contact and attempt.
                MonsterPrepareCallScreen(contact, "${contact.id}#$attemptCount#monster") { selectedContact = null }
            } else {
                PrepareCallScreen(contact, "${contact.id}#$attemptCount") { selectedContact = null }
            }
        }
        // Root — calls gate, then the contact picker.
        else -> {
            // Contacts that needsCompletion flags are parked in pendingContact first; all others
            // go straight to the prepare screen.
            val onContactSelected: (ContactPerson) -> Unit = { contact ->
                if (needsCompletion(contact)) {
                    pendingContact = contact
                } else {
                    selectContact(contact)
                }
            }
            // Stored in the flow's own owner, so gate state survives switches between branches
            // within one open flow and is cleared when the flow closes.
            val viewModel: CallsGateViewModel = koinViewModel()
            val uiState by viewModel.uiState.collectAsState()
            // Re-reads the wallet on entry to the root and whenever the goal changes back to null.
            LaunchedEffect(callState.callGoal) {
                if (callState.callGoal == null) viewModel.refreshPicker()
            }
            val wallet = uiState.wallet
            // Gate checks run in order: loading, upgrade, buy minutes, unseen intro, then the
            // picker; a null wallet skips all three wallet checks once loading ends.
            if (uiState.loading) {
                CallsLoadingScreen(onExitFlow)
            } else if (wallet != null && wallet.nextAction == CallAction.UPGRADE_PRO) {
                BackHandler(true) { onExitFlow() }
                val isTrialEligible = uiState.purchasesSupported
                // Fall back to ten minutes when the wallet reports none.
                val minutes = ((wallet.freeGrantSeconds.takeIf { it > 0L } ?: 600L) / 60L).toInt()
                val defaultMinutes = uiState.proMonthlyMinutes
                CallsUpgradeScreen(
                    minutes,
                    defaultMinutes,
                    viewModel::onGateShown,
                    onExitFlow,
                    isTrialEligible,
                    uiState.balanceSyncing
                )
                if (uiState.showProPaywall) {
                    ProPaywall(viewModel::stopBalanceSync, viewModel::startBalanceSync)
                }
            } else if (wallet != null && wallet.nextAction == CallAction.BUY_MINUTES) {
                BackHandler(true) { onExitFlow() }
                // Keyed on Unit, so packs load and the dismissal is reported once per entry into
                // this branch, not on each recomposition.
                LaunchedEffect(Unit) {
                    viewModel.loadMinutePacks()
                    viewModel.onGateDismissed()
                }
                // The monthly grant becomes whole minutes, e.g. 5400 seconds gives 90; a zero
                // grant falls back to the monthly minutes in the UI state.
                val minutes = wallet.monthlyGrantSeconds.takeIf { it > 0L }?.let { (it / 60L).toInt() }
                    ?: uiState.proMonthlyMinutes
                CallsBuyMinutesScreen(
                    minutes,
                    uiState.minutePacks,
                    uiState.loadingPacks,
                    uiState.purchasingProductId,
                    uiState.purchaseCompleted,
                    viewModel::purchasePack,
                    onExitFlow,
                    uiState.purchaseFailed,
                    uiState.balanceSyncing,
                    uiState.creditedMinutes
                )
            } else if (wallet != null && !uiState.introSeen) {
                BackHandler(true) { onExitFlow() }
                // Total seconds use the same 600-second fallback, e.g. 125 seconds rounds down to
                // 2 minutes.
                val minutes = ((wallet.totalSeconds.takeIf { it > 0L } ?: 600L) / 60L).toInt()
                CallsIntroScreen(minutes, viewModel::markIntroSeen)
            } else if (monsterMode) {
                // The empty lambda fills the second callback slot, so that action does nothing
                // here; the last callback re-runs the picker refresh.
                MonsterContactPickerScreen(
                    onExitFlow,
                    {},
                    onContactSelected,
                    onAddContact,
                    { viewModel.refreshPicker() }
                )
            } else {
                // Same wiring as the monster picker, plus onImportContacts for the import action.
                ContactPickerScreen(
                    onExitFlow,
                    {},
                    onContactSelected,
                    onAddContact,
                    onImportContacts,
                    { viewModel.refreshPicker() }
                )
            }
        }
    }
}
