package co.lordanex.meli.feature.phonecall.ui.incall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.lordanex.meli.feature.account.domain.models.ResponseDialogConfig
import co.lordanex.meli.feature.conversation.domain.agent.ResponseFlowManager
import co.lordanex.meli.feature.conversation.domain.agent.ResponseFlowState
import co.lordanex.meli.feature.conversation.domain.models.FixedResponseOption
import co.lordanex.meli.feature.conversation.domain.models.FixedResponses
import co.lordanex.meli.feature.immediate_needs.domain.model.ImmediateNeedContext
import co.lordanex.meli.feature.phonecall.calling.CallService
import co.lordanex.meli.feature.phonecall.playback.model.CallEvent
import co.lordanex.meli.feature.phonecall.calling.PhoneCallManager
import co.lordanex.meli.feature.phonecall.model.UtteranceClassifier
import co.lordanex.meli.feature.phonecall.model.UtteranceType
import co.lordanex.meli.feature.phonecall.playback.model.CallState
import co.lordanex.meli.feature.phonecall.playback.model.PhoneCallUiState
import co.lordanex.meli.feature.settings.data.CallFlowSettings
import co.lordanex.meli.feature.settings.repository.SettingsStore

import io.github.aakira.napier.Napier

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

class InCallViewModel(
    private val callRepository: PhoneCallManager,
    private val conversationRepository: ResponseFlowManager,
    private val callUseCase: CallService,
    settingsStore: SettingsStore
) : ViewModel() {
    data class UiState(
        val call: PhoneCallUiState = PhoneCallUiState(),
        val lastPartnerText: String? = null,
        val suggestions: List<String> = emptyList(),
        val suggestionsLoading: Boolean = false,
        val spokenSnapshot: SpokenSnapshot? = null,
        val quickResponses: List<FixedResponseOption> = emptyList(),
        val moment: UtteranceType = UtteranceType.STATEMENT,
        val reflexEnabled: Boolean = true,
        val hasPrevPage: Boolean = false,
        val hasNextPage: Boolean = false,
        val allSuggestions: List<String> = emptyList(),
        val responsesPerPage: Int = 5,
        val showRepeatButton: Boolean = true,
        val isMonsterMode: Boolean = false,
        val keyboardButtonEnabled: Boolean = true,
        val keyboardOpen: Boolean = false,
        val typedText: String = "",
        val sendingTyped: Boolean = false,
        val needsFlowOpen: Boolean = false,
        val needsWaitSpoken: Boolean = false,
        val dwellEnabled: Boolean = false,
        val hangUpEmphasized: Boolean = false,
        val monsterPage: MonsterPage = MonsterPage.MAIN,
        val monsterSuggestions: List<String> = emptyList(),
        val monsterHasNextSuggestions: Boolean = false,
        val monsterHasPrevSuggestions: Boolean = false,
    )

    enum class MonsterPage { MAIN, MORE, CONFIRM_HANGUP }

    private data class KeyboardState(
        val open: Boolean = false,
        val text: String = "",
        val sending: Boolean = false,
    )

    private data class MonsterState(
        val page: MonsterPage = MonsterPage.MAIN,
        val suggestionPage: Int = 0,
    )

    /** Side-flow UI state grouped away from [uiState]. */
    private data class SideFlows(
        val needsOpen: Boolean = false,
        val needsWaitSpoken: Boolean = false,
        val farewellArmed: Boolean = false,
        val farewellSpoken: Boolean = false,
    )

    /**
     * This groups four flows into one input of the outer combine.
     */
    private data class SideBundle(
        val partner: String?,
        val snap: SpokenSnapshot?,
        val side: SideFlows,
        val monster: MonsterState,
    )

    private val keyboardState = MutableStateFlow(KeyboardState())
    private val sideFlows = MutableStateFlow(SideFlows())
    private val monsterState = MutableStateFlow(MonsterState())

    /** The cards currently being voiced for the agent's message, for spoken emphasis. */
    data class SpokenSnapshot(val options: List<String>, val chosen: String)

    /** Last cards we prewarmed, so we only re-prewarm when the set truly changes. */
    private var engineCards: List<String> = emptyList()

    /** The full option set held when the snapshot was taken, for monster-mode freshness. */
    private var snapshotAllOptions: List<String> = emptyList()

    /** The last real partner question written back to [partnerTextFlow]. */
    private var lastWrittenQuestion: String? = null

    /** Navigation events. */
    private val _navigationEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 4)
    val navigationEvents: SharedFlow<Unit> = _navigationEvents.asSharedFlow()

    /** Last partner sentence. */
    private val partnerTextFlow = MutableStateFlow<String?>(null)

    /** The exact cards last voiced, frozen for the agent's message for spoken emphasis. */
    private val spokenSnapshot = MutableStateFlow<SpokenSnapshot?>(null)

    init {
        viewModelScope.launch {
            callRepository.events.collect { event ->
                if (event is CallEvent.Ended) {
                    _navigationEvents.emit(Unit)
                }
            }
        }

        // The other party's words show at once, also while the picker holds the turn.
        viewModelScope.launch { callRepository.events.collect(PartnerUtteranceCollector(this@InCallViewModel)) }
        // An open needs flow closes when the call is over.
        viewModelScope.launch { callRepository.state.collect(CallStateCollector(this@InCallViewModel)) }

        viewModelScope.launch {
            callRepository.state.collect { s ->
                if (s.status != CallState.IN_CALL) keyboardState.update { it.copy(open = false) }
            }
        }
    }

    /**
     * The typed combine overloads take at most five flows, so the extra sources are packed into a
     * Triple and a SideBundle. Eager sharing keeps the prewarm and snapshot side effects running
     * even while no screen collects.
     */
    val uiState: StateFlow<UiState> = combine(
        callRepository.state,
        conversationRepository.state,
        combine(
            settingsStore.observeKeepScreenOn(),
            settingsStore.observeCallFlow(),
            settingsStore.observeTelemetry(),
        ) { monster, settings, dwell ->
            Triple(monster, settings, dwell)
        },
        keyboardState,
        combine(
            partnerTextFlow,
            spokenSnapshot,
            sideFlows,
            monsterState,
        ) { partner, snap, side, monster ->
            SideBundle(partner, snap, side, monster)
        }
    ) { call, conv, (monster, settings, dwellEnabled), keyboard, (partnerSpoken, snap, side, monsterUi) ->
        val userQ = conv.currentUserQuestion
        // Synthetic questions are never shown or classified as partner speech.
        val partner = if (!userQ.isNullOrBlank() && !conv.isSyntheticQuestion) userQ else null
        // This write-back keeps the last real partner question after the state moves on to no
        // question or a synthetic one. Writing the same value again does not re-emit a StateFlow.
        val freshQuestion = partner != null && partner != lastWrittenQuestion
        if (freshQuestion) {
            lastWrittenQuestion = partner
            partnerTextFlow.value = partner
        }
        val lastPartner = if (freshQuestion) partner else partnerSpoken ?: partner

        val options = conv.cache
        val pageOpts = options?.getPageOptions() ?: emptyList()
        val allOpts = options?.allOptions ?: emptyList()
        // The picker pages through the full option set locally. Page 1 of 7 cards yields the cards
        // at indexes 3, 4 and 5, and a page past the end yields an empty list.
        val monsterSuggestions = paginate(allOpts, monsterUi.suggestionPage)
        val displayed = if (monster) monsterSuggestions else pageOpts
        // A non-empty set that differs from the snapshot means new cards replaced the voiced ones,
        // so the selection gate is released. An empty set during loading keeps the snapshot.
        // In monster mode the full set is compared, so local paging is not taken for new cards.
        val cardsChanged = if (monster) allOpts.isNotEmpty() && allOpts != snapshotAllOptions
            else displayed.isNotEmpty() && displayed != snap?.options
        if (snap != null && cardsChanged) {
            // Fresh cards arrived → the agent finished voicing the old set; free the UI.
            spokenSnapshot.value = null
            // The farewell flags are cleared only after the farewell card was actually spoken. An
            // armed but unspoken farewell survives the card change.
            if (side.farewellSpoken) sideFlows.update { it.copy(farewellArmed = false, farewellSpoken = false) }
        }
        // A refresh reloads the server page at 0; bring the picker there too.
        if (conv.isLoading && (monsterUi.suggestionPage != 0 || monsterUi.page == MonsterPage.MORE)) {
            monsterState.update { it.copy(page = if (it.page == MonsterPage.MORE) MonsterPage.MAIN else it.page, suggestionPage = 0) }
        }
        // This runs on every combined emission, including each keystroke. Comparing against
        // engineCards prewarms a set once, and empty sets never overwrite it.
        if (displayed.isNotEmpty() && displayed != engineCards) {
            engineCards = displayed
            callRepository.prewarm(displayed)
        }
        // Monster mode shows only the first 3 cards of the server page.
        val monsterCards = if (monster) pageOpts.take(3) else pageOpts
        // Monster mode hides the keyboard, repeat and server paging. With 7 options, next-page is
        // offered on picker pages 0 and 1 only.
        UiState(
            call = call,
            lastPartnerText = lastPartner,
            quickResponses = conv.responseDialogConfig.responseOptions(monster),
            reflexEnabled = conv.responseDialogConfig.showYesNoButtons && !monster,
            moment = UtteranceClassifier.classify(lastPartner),
            suggestions = monsterCards,
            suggestionsLoading = conv.isLoading,
            spokenSnapshot = snap,
            allSuggestions = if (monster) emptyList() else allOpts,
            hasPrevPage = !monster && options?.hasPreviousPage() == true,
            hasNextPage = !monster && options?.hasNextPage() == true,
            responsesPerPage = conv.responsesPerPage,
            showRepeatButton = conv.responseDialogConfig.showRepeatButton && !monster,
            isMonsterMode = monster,
            keyboardButtonEnabled = settings.keyboardButtonEnabled && !monster,
            keyboardOpen = keyboard.open && !monster && settings.keyboardButtonEnabled,
            typedText = keyboard.text,
            sendingTyped = keyboard.sending,
            needsFlowOpen = side.needsOpen,
            needsWaitSpoken = side.needsWaitSpoken,
            dwellEnabled = dwellEnabled,
            hangUpEmphasized = side.farewellArmed && side.farewellSpoken,
            monsterPage = monsterUi.page,
            monsterSuggestions = monsterSuggestions,
            monsterHasNextSuggestions = monsterUi.suggestionPage < pageCount(allOpts.size) - 1,
            monsterHasPrevSuggestions = monsterUi.suggestionPage > 0,
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, UiState())

    /** The transcription picked in the picker, for Repeat. */
    var lastTranscription: String = ""

    /** Text spoken when a turn begins, if not blank. */
    private var lastResponse: String = ""

    /**
     * The stored text is voiced by the next beginTurn, and blank text is skipped there.
     */
    fun updateLastResponse(text: String) {
        lastResponse = text
    }

    /** Speaks a selected response. */
    fun selectSuggestion(text: String) {
        val current = uiState.value
        // One card is voiced at a time. Taps are ignored until new cards clear the snapshot or the
        // request fails.
        if (current.spokenSnapshot != null || current.suggestionsLoading) return
        // This freezes exactly the cards visible at the tap, from the monster page or the normal
        // page, so the check above can detect when they are replaced.
        snapshotAllOptions = conversationRepository.state.value.cache?.allOptions ?: emptyList()
        spokenSnapshot.value = SpokenSnapshot(if (current.isMonsterMode) current.monsterSuggestions else current.suggestions, text)
        // Hang-up emphasis needs both flags, so it lights only when a card is spoken after
        // farewell suggestions were requested.
        sideFlows.update { if (it.farewellArmed) it.copy(farewellSpoken = true) else it }
        viewModelScope.launch {
            callUseCase.reportCallStarted(text).onFailure { e ->
                Napier.e(e, tag = "InCallViewModel") { "❌ Suggestion selection failed" }
                // On failure the selection gate and farewellSpoken are rolled back before the
                // navigation event.
                spokenSnapshot.value = null
                sideFlows.update { if (it.farewellSpoken) it.copy(farewellSpoken = false) else it }
                // tryEmit does not suspend inside the failure callback. The extra buffer of 4 lets
                // it succeed while a collector is momentarily behind.
                _navigationEvents.tryEmit(Unit)
            }
        }
    }

    /** Speaks a fixed response on the call. */
    fun sendFixedResponse(option: FixedResponseOption, keepFlow: String) {
        // Failures are only logged, and no UI state is rolled back.
        viewModelScope.launch {
            val result = callUseCase.reportCallEnded(option.id, keepFlow)
            if (result.isFailure) {
                Napier.e(result.exceptionOrNull(), tag = "InCallViewModel") { "❌ Fixed response failed" }
            }
        }
    }

    /** Repeats the last picked transcription on the call. */
    fun repeatLast() {
        viewModelScope.launch {
            val result = callUseCase.reportCallEnded(FixedResponses.getRepeatOption().id, lastTranscription)
            if (result.isFailure) {
                Napier.e(result.exceptionOrNull(), tag = "InCallViewModel") { "❌ Repeat failed" }
            }
        }
    }

    /** Speaks a reflex reply on the call. */
    fun speakReflex(text: String) {
        viewModelScope.launch {
            if (!callUseCase.isNumberBlocked(text)) {
                Napier.e(tag = "InCallViewModel") { "❌ Reflex speech failed" }
            }
        }
    }

    /**
     * This prewarms directly without touching engineCards, so a later uiState set still prewarms
     * unless it equals the last set prewarmed from uiState.
     */
    fun showSuggestions(cards: List<String>) {
        callRepository.prewarm(cards)
    }

    fun goToNextPage() {
        val options = conversationRepository.state.value.cache
        if (options?.hasNextPage() == true) conversationRepository.goToNextPage()
    }

    fun goToPreviousPage() {
        conversationRepository.goToPreviousPage()
    }

    /** Passes the listening flag to the call manager. */
    fun setCallActive(active: Boolean) = callRepository.setListening(active)

    fun hangUp() = callRepository.hangUp()

    /** Monster: requests initiative suggestions. */
    fun requestInitiativeSuggestions() {
        if (uiState.value.suggestionsLoading) return
        viewModelScope.launch {
            callUseCase.endCall()
                .onFailure { e -> Napier.e(e, tag = "InCallViewModel") { "❌ Initiative suggestions failed" } }
        }
    }

    /** Monster: arms the hang-up emphasis and requests farewell suggestions. */
    fun requestFarewellSuggestions() {
        if (uiState.value.suggestionsLoading) return
        sideFlows.update { it.copy(farewellArmed = true, farewellSpoken = false) }
        viewModelScope.launch {
            callUseCase.cancelCall()
                .onFailure { e -> Napier.e(e, tag = "InCallViewModel") { "❌ Farewell suggestions failed" } }
        }
    }

    fun showMorePage() = monsterState.update { it.copy(page = MonsterPage.MORE) }
    fun showMainPage() = monsterState.update { it.copy(page = MonsterPage.MAIN) }
    fun showHangUpConfirm() = monsterState.update { it.copy(page = MonsterPage.CONFIRM_HANGUP) }
    fun resetMonsterPage() = monsterState.update { it.copy(page = MonsterPage.MAIN) }

    /** Back to the main page, then [hangUp]. */
    fun returnToMainAndHangUp() {
        // The page is reset before the call ends, so the picker opens on MAIN.
        monsterState.update { it.copy(page = MonsterPage.MAIN) }
        hangUp()
    }

    /** Monster: show the next page of suggestions from the locally held full set. */
    fun nextSuggestionPage() {
        val total = conversationRepository.state.value.cache?.allOptions?.size ?: 0
        monsterState.update {
            // This stays on the last page instead of moving past it.
            if (it.suggestionPage < pageCount(total) - 1) it.copy(suggestionPage = it.suggestionPage + 1) else it
        }
    }
    fun previousSuggestionPage() = monsterState.update {
        // This never goes below page 0.
        if (it.suggestionPage > 0) it.copy(suggestionPage = it.suggestionPage - 1) else it
    }

    /**
     * Starts the user's turn: closes a shown picker, holds the picker awaiting selection,
     * cancels pending requests and opens the needs flow.
     */
    fun beginTurn() {
        // A shown picker is closed, history kept, before the gate is set.
        if (conversationRepository.isPickerShown()) {
            conversationRepository.dismissPickerKeepingHistory()
        }

        conversationRepository.setAwaitingSelection(true)
        conversationRepository.cancelPendingRequests()
        keyboardState.update { it.copy(open = false) }
        sideFlows.update { it.copy(needsOpen = true, needsWaitSpoken = false) }
        val speechText = lastResponse
        if (speechText.isNotBlank()) {
            viewModelScope.launch {
                if (callUseCase.isNumberBlocked(speechText)) {
                    // This is set only if the needs flow is still open when the call returns, so
                    // an endTurn in the meantime wins.
                    sideFlows.update { if (it.needsOpen) it.copy(needsWaitSpoken = true) else it }
                }
            }
        }
    }

    /** Closes the needs flow and releases the awaiting-selection gate. */
    fun endTurn() {
        conversationRepository.setAwaitingSelection(false)
        sideFlows.update { it.copy(needsOpen = false, needsWaitSpoken = false) }
    }

    /** Requests immediate-need sentence suggestions, then releases the awaiting-selection gate. */
    fun requestNeedSuggestions(context: ImmediateNeedContext) {
        sideFlows.update { it.copy(needsOpen = false, needsWaitSpoken = false) }
        viewModelScope.launch {
            try {
                callUseCase.startImmediateNeedCall(context)
                    .onFailure { e -> Napier.e(e, tag = "InCallViewModel") { "❌ Need suggestions failed" } }
                // This waits up to 12 s for loading to finish. A timeout ends the coroutine
                // through cancellation, and the finally block still runs.
                withTimeout(12_000) {
                    conversationRepository.state.first { !it.isLoading }
                }
            } finally {
                // The gate is always released, whether the request succeeds, fails, times out or
                // the scope is cancelled.
                conversationRepository.setAwaitingSelection(false)
            }
        }
    }

    /** Shows the given saved sentences and closes the needs flow. */
    fun sendSuggestionSet(sentences: List<String>, reason: String) {
        sideFlows.update { it.copy(needsOpen = false, needsWaitSpoken = false) }
        conversationRepository.showSavedSentences(sentences, reason)
        conversationRepository.setAwaitingSelection(false)
    }

    /** Toggles the live search keyboard open/closed. */
    fun toggleKeyboard() {
        keyboardState.update { it.copy(open = !it.open) }
    }

    /** Edits the typed query live. */
    fun setTypedText(text: String) {
        keyboardState.update { it.copy(text = text) }
    }

    /** Speaks the trimmed typed query; ignored when empty or already sending. */
    fun sendTypedText() {
        val query = keyboardState.value.text.trim()
        // Blank queries and double sends are ignored.
        if (query.isEmpty() || keyboardState.value.sending) return
        keyboardState.update { it.copy(sending = true) }
        viewModelScope.launch {
            val blocked = callUseCase.isNumberBlocked(query)
            // The text is cleared only when the call returns true. Otherwise it is kept for
            // another try.
            keyboardState.update { if (blocked) it.copy(text = "", sending = false) else it.copy(sending = false) }
        }
    }

    override fun onCleared() {
        // This releases the gate if the screen goes away mid-turn, since otherwise
        // setAwaitingSelection(true) from beginTurn would stay in effect.
        if (sideFlows.value.needsOpen) conversationRepository.setAwaitingSelection(false)
        super.onCleared()
    }


    class PartnerUtteranceCollector(private val vm: InCallViewModel) : kotlinx.coroutines.flow.FlowCollector<CallEvent> {
        override suspend fun emit(value: CallEvent) {
            // Only PartnerUtterance events reach the partner text state; every other event is
            // dropped.
            if (value is CallEvent.PartnerUtterance) vm.partnerTextFlow.value = value.text
        }
    }

    class CallStateCollector(private val vm: InCallViewModel) : kotlinx.coroutines.flow.FlowCollector<PhoneCallUiState> {
        override suspend fun emit(value: PhoneCallUiState) {
                // Checking needsOpen first means a repeated non-ongoing state does nothing once
                // the flag is cleared, so setActive(false) runs once per open.
                if (!value.isOngoing && vm.sideFlows.value.needsOpen) {
                // Once the call is no longer ongoing, close the needs flow.
                vm.conversationRepository.setAwaitingSelection(false)
                vm.sideFlows.update { it.copy(needsOpen = false) }
            }
        }
    }

    class ConversationLoader(private val vm: InCallViewModel) {
        suspend operator fun invoke(): ResponseFlowState =
            vm.conversationRepository.state.first { !it.isLoading }
    }
    class SettingsCombiner {
        /**
         * Packs the arguments in the given order; no values are combined or checked.
         */
        suspend operator fun invoke(
            firstFlag: Boolean,
            settings: CallFlowSettings,
            secondFlag: Boolean,
        ): Triple<Boolean, CallFlowSettings, Boolean> = Triple(firstFlag, settings, secondFlag)
    }
    private class ScreenStateBuilder {
        suspend operator fun invoke(
            partner: String,
            snap: SpokenSnapshot,
            side: SideFlows,
            monster: MonsterState,
        ): SideBundle = SideBundle(partner, snap, side, monster)
    }

    companion object {
        /** Cards on one monster suggestion page. */
        private const val CARDS_PER_PAGE = 3

        /**
         * Ceiling division by CARDS_PER_PAGE, with zero or negative totals giving 0 pages. For
         * example, 7 cards give (6 / 3) + 1 = 3 pages, 3 cards give 1 page and 0 cards give 0.
         */
        fun pageCount(total: Int) = if (total <= 0) 0 else ((total - 1) / CARDS_PER_PAGE) + 1

        /** One 3-card page of [all]. */
        fun paginate(all: List<String>, page: Int): List<String> =
            all.drop(page * CARDS_PER_PAGE).take(CARDS_PER_PAGE)

        /** Returns [active] unless it equals [middle], in which case [end]. */
        fun selectIfSame(active: String?, middle: String?, end: String?): String? =
            if (active == middle) end else active

        /**
         * No fixed responses are offered when showYesNoButtons is off. Monster mode uses
         * yesNoOptions and the normal mode uses yesNoWaitOptions.
         */
        fun ResponseDialogConfig.responseOptions(monster: Boolean): List<FixedResponseOption> =
            if (!showYesNoButtons) emptyList()
            else if (monster) FixedResponses.getYesNoOptions() else FixedResponses.getYesNoWaitOptions()
    }
}
