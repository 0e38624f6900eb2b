package co.lordanex.meli.feature.phonecall.prepare

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.lordanex.meli.core.analytics.EventTracker
import co.lordanex.meli.core.billing.BillingRepository
import co.lordanex.meli.core.billing.MinutePackProduct
import co.lordanex.meli.core.billing.parseMinutes
import co.lordanex.meli.core.config.LanguageController
import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.phonecall.calling.CallBlockReason
import co.lordanex.meli.feature.phonecall.calling.CallBlockedException
import co.lordanex.meli.feature.phonecall.calling.CallStarter
import co.lordanex.meli.feature.phonecall.calling.CallWalletRepository
import io.github.aakira.napier.Napier
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel of the "prepare call" pre-call screen: tick the goals of the conversation (the
 * contact's topics and openers, "just talk", an urgent option and the user's own anchor), whose
 * selections are merged into ONE custom instruction for the call.
 *
 * The screen state is surfaced as [state] and one-shot failures as [events]. It also tracks the
 * call-wallet balance, the inline minute-pack shop and the Pro paywall.
 */
class PrepareCallViewModel(
    val contact: ContactPerson,
    private val phoneCall: CallStarter,
    private val callSessions: CallWalletRepository,
    private val billing: BillingRepository,
    private val userProfile: LanguageController,
    private val analytics: EventTracker,
    private val maxTopics: Int,
) : ViewModel() {
    /** Kind of a goal chip, which decides how it is composed into the prompt. */
    enum class ChipKind { TOPIC, OPENER, JUST_TALK, URGENT, CUSTOM }

    /** A single tickable anchor chip on the pre-call screen. */
    data class GoalChip(val id: String, val text: String, val kind: ChipKind)

    /** Snapshot of the pre-call screen's state. */
    data class UiState(
        val chips: List<GoalChip> = emptyList(),
        val selectedIds: Set<String> = emptySet(),
        /** The user's own anchor (dedicated-editor input), if one was set. */
        val customGoal: String? = null,
        /** Whether the dedicated editor for [customGoal] is showing. */
        val showCustomDialog: Boolean = false,
        /** Remaining call-wallet time; null while loading. */
        val remainingSeconds: Long? = null,
        val isPro: Boolean = false,
        val dialing: Boolean = false,
        val purchasesSupported: Boolean = false,
        /** The user is shopping minute packs inline on this screen. */
        val showBuyMinutes: Boolean = false,
        val minutePacks: List<MinutePackProduct> = emptyList(),
        val loadingPacks: Boolean = false,
        val purchasingProductId: String? = null,
        /** A minute pack purchase just succeeded. */
        val purchaseCompleted: Boolean = false,
        /** Waiting for a purchase to show up in the wallet balance; cleared by the wallet polling. */
        val balanceSyncing: Boolean = false,
        /** Minutes just credited once a purchase has landed; null when none were credited. */
        val creditedMinutes: Int? = null,
        /** The last purchase did not go through. */
        val purchaseFailed: Boolean = false,
        /** Non-Pro opened "prepare call": show the Pro upsell paywall. */
        val showProPaywall: Boolean = false,
        /** Selection is full; the user tried to tick one more (drives the limit sheet). */
        val atSelectionLimit: Boolean = false,
    )

    /** One-shot side effects for the pre-call screen host. */
    sealed class CallEvent {
        /** Starting the call failed and no in-screen recovery (shop or paywall) applies. */
        data object CallStartFailed : CallEvent()
    }

    private val _state = MutableStateFlow(UiState())
    val state: StateFlow<UiState> = _state.asStateFlow()

    /**
     * The extra buffer lets tryEmit succeed without suspending while a collector is slow, with up
     * to 4 pending events.
     */
    private val _events = MutableSharedFlow<CallEvent>(extraBufferCapacity = 4)
    val events: SharedFlow<CallEvent> = _events.asSharedFlow()

    init {
        analytics.pauseSession()
        // Chips are built synchronously so the grid is ready before the wallet read finishes.
        _state.update { it.copy(chips = GoalChips.buildChips(contact, 6, userProfile.language.code)) }
        viewModelScope.launch {
            val wallet = callSessions.fetchWalletState()
            _state.update {
                it.copy(
                    remainingSeconds = wallet?.totalSeconds,
                    isPro = wallet?.isPro ?: false,
                    purchasesSupported = billing.hasProAccess(),
                )
            }
        }
    }

    // ── actions ─────────────────────────────────────────────────────────────

    /**
     * "Prepare this call" button: a Pro user goes straight to the minute-pack shop; a non-Pro
     * user gets the Pro upsell paywall.
     */
    fun onPrepare() {
        if (_state.value.isPro) {
            loadChips()
        } else {
            // "user" marks a paywall opened by tapping, as opposed to "server_gate" in startCall.
            analytics.trackEvent("prepare_call", "user")
            _state.update { it.copy(showProPaywall = true) }
        }
    }

    /** Opens the inline minute-pack shop, loading the packs if none are loaded yet. */
    private fun loadChips() {
        analytics.trackMessage("prepare_call")
        // Clears the previous purchase outcome each time the shop opens.
        _state.update { it.copy(showBuyMinutes = true, purchaseCompleted = false, creditedMinutes = null, purchaseFailed = false) }
        // Packs load once per ViewModel. An empty result leaves the list empty, so the next open
        // tries again.
        if (_state.value.minutePacks.isEmpty()) {
            _state.update { it.copy(loadingPacks = true) }
            viewModelScope.launch {
                val packs = billing.loadMinutePacks()
                _state.update { it.copy(minutePacks = packs, loadingPacks = false) }
            }
        }
    }

    /** Close the minute-pack shop and reset its transient purchase state. */
    fun clearPending() {
        _state.update {
            it.copy(
                showBuyMinutes = false,
                purchaseCompleted = false,
                creditedMinutes = null,
                purchaseFailed = false,
            )
        }
    }

    /** Show "Updating your balance" right after a purchase reports success. */
    fun markBalanceSyncing() {
        _state.update { it.copy(balanceSyncing = true) }
    }

    /** Close the Pro paywall and poll the wallet until the upgrade lands. */
    fun refreshTime() {
        _state.update { it.copy(showProPaywall = false) }
        // No minute override is passed, so creditedMinutes comes from the change in seconds. A new
        // Pro status alone also ends the polling.
        updateRemainingTime()
    }

    /** Buy a minute pack inline, then poll the wallet for the credited minutes. */
    fun startPurchase(productId: String) {
        // Only one purchase runs at a time; a tap during a purchase is ignored.
        if (_state.value.purchasingProductId != null) return
        analytics.trackDetail(productId)
        _state.update { it.copy(purchasingProductId = productId) }
        viewModelScope.launch {
            val success = billing.purchaseProduct(productId)
            analytics.trackBoolEvent(productId, success)
            _state.update {
                it.copy(
                    purchasingProductId = null,
                    purchaseCompleted = success,
                    balanceSyncing = success,
                    creditedMinutes = null,
                    purchaseFailed = !success,
                )
            }
            if (success) {
                val delta = parseMinutes(productId)
                updateRemainingTime(delta)
            }
        }
    }

    /**
     * Re-reads the wallet on a back-off schedule until more seconds or a new Pro status show up,
     * then ends the syncing state; [minutes] overrides the credited amount shown.
     */
    private fun updateRemainingTime(minutes: Int? = null) {
        // The baseline is read before the first delay, so later polls compare against the balance
        // as it was when polling started.
        val previousSeconds = _state.value.remainingSeconds
        val previousIsPro = _state.value.isPro
        viewModelScope.launch {
            // The delays add up to 18,000 ms, so polling gives up after about 18 seconds.
            for (delayMs in BALANCE_SYNC_RETRY_DELAYS_MS) {
                delay(delayMs)
                // A failed read skips only this attempt; the next delay still runs.
                val refreshed = callSessions.fetchWalletState() ?: continue
                _state.update { it.copy(remainingSeconds = refreshed.totalSeconds, isPro = refreshed.isPro) }
                // With no earlier balance known, any positive balance counts as a grant; otherwise
                // the balance must have grown past the value captured before polling began.
                val sideGranted = previousSeconds?.let { refreshed.totalSeconds > it } ?: (refreshed.totalSeconds > 0L)
                if (sideGranted || (!previousIsPro && refreshed.isPro)) {
                    // Rounds the gained seconds up to whole minutes. For example, 90 seconds
                    // gained gives (90 + 59) / 60 = 2 minutes. An upgrade to Pro with no gain in
                    // seconds gives 0, which the takeIf below turns into null.
                    val credited = ((refreshed.totalSeconds - (previousSeconds ?: 0L)) + 59L) / 60L
                    // A pack's own minute count from parseMinutes takes precedence over the
                    // computed difference.
                    _state.update { it.copy(balanceSyncing = false, creditedMinutes = minutes ?: credited.toInt().takeIf { value -> value > 0 }) }
                    return@launch
                }
            }
            // When no change shows up in time, syncing ends with creditedMinutes left unchanged.
            _state.update { it.copy(balanceSyncing = false) }
        }
    }

    /**
     * Tick/untick a chip. A blocked topic/opener tap at the cap leaves the selection unchanged
     * and raises [UiState.atSelectionLimit]; a "just talk" chip selects solo, exclusively.
     */
    fun toggleChip(chip: GoalChip) {
        _state.update { state ->
            val next = GoalChips.toggleSelection(state.selectedIds, chip, state.chips, maxTopics)
            // The selection comes back unchanged for an unticked chip only when a topic or opener
            // tap is blocked at the cap. Every other tap changes the set, so this flags exactly
            // the blocked case.
            state.copy(selectedIds = next, atSelectionLimit = next == state.selectedIds && chip.id !in state.selectedIds)
        }
    }

    /** Dismiss the selection-limit notice. */
    fun closeCustomDialog() = _state.update { it.copy(atSelectionLimit = false) }

    /** Open the dedicated editor to set this call's anchor. */
    fun openCustomDialog() = _state.update { it.copy(showCustomDialog = true) }

    /** Dismiss the editor without saving. */
    fun resetPurchase() = _state.update { it.copy(showCustomDialog = false) }

    /**
     * Commit the user's typed anchor: trim, cap at 150 chars, store it, and promote it to a
     * dedicated, ticked chip at the list's end (merged with the other picks into the one prompt
     * on dial). Blank text clears the anchor and drops the chip.
     */
    fun setCustomGoal(value: String) {
        // For example, "  hi  " becomes "hi". Text that is blank after trimming becomes null and
        // clears the anchor.
        val text = value.trim().take(150).ifEmpty { null }
        _state.update { state ->
            val base = state.chips.filterNot { it.kind == ChipKind.CUSTOM }
            if (text == null) {
                state.copy(
                    chips = base,
                    selectedIds = state.selectedIds - "custom",
                    customGoal = null,
                    showCustomDialog = false,
                )
            } else {
                val chip = GoalChip("custom", text, ChipKind.CUSTOM)
                val chips = base + chip
                // "custom" is removed before toggling so the call always ticks the new anchor
                // rather than unticking it. CUSTOM is not a topic or opener, so the cap never
                // blocks it, and ticking it clears any "just talk" pick.
                state.copy(
                    chips = chips,
                    selectedIds = GoalChips.toggleSelection(state.selectedIds - "custom", chip, chips, maxTopics),
                    customGoal = text,
                    showCustomDialog = false,
                )
            }
        }
    }

    // ── call start ──────────────────────────────────────────────────────────

    /**
     * Dial with the picked chips folded into one instruction. When the start is rejected:
     * refresh the balance, then open the minute-pack shop, show the Pro paywall or emit
     * [CallEvent.CallStartFailed], depending on the reason.
     */
    fun startCall(justTalkText: String, urgentText: String) {
        // Ignores repeat taps while a start is in flight, so only one call is placed at a time.
        if (_state.value.dialing) return
        _state.update { it.copy(dialing = true) }
        viewModelScope.launch {
            val goal = GoalChips.buildPrompt(_state.value, justTalkText, urgentText)
            val result = phoneCall.startCall(contact = contact, goal = goal)
            // dialing is cleared before any error handling, so the button comes back even when a
            // shop or paywall follows.
            _state.update { it.copy(dialing = false) }
            val error = result.exceptionOrNull() ?: return@launch
            Napier.e(error, "PrepareCallViewModel") { "❌ startCall from prepare failed" }

            // The wallet is re-read before choosing a recovery, so the shop or paywall shows the
            // current balance. A failed read keeps the old values.
            val wallet = callSessions.fetchWalletState()
            if (wallet != null) {
                _state.update { it.copy(remainingSeconds = wallet.totalSeconds, isPro = wallet.isPro) }
            }

            val blocked = error as? CallBlockedException
            when (blocked?.reason) {
                CallBlockReason.BUY_MINUTES -> {
                    // Without purchase support there is no in-screen recovery, so the host is told
                    // instead.
                    if (_state.value.purchasesSupported) loadChips() else _events.tryEmit(CallEvent.CallStartFailed)
                }
                CallBlockReason.UPGRADE_PRO,
                CallBlockReason.DAILY_QUOTA,
                -> {
                    if (_state.value.purchasesSupported) {
                        // "server_gate" tells this paywall apart from the "user" one opened in
                        // onPrepare.
                        analytics.trackEvent("prepare_call", "server_gate")
                        _state.update { it.copy(showProPaywall = true) }
                    } else {
                        _events.tryEmit(CallEvent.CallStartFailed)
                    }
                }
                else -> _events.tryEmit(CallEvent.CallStartFailed)
            }
        }
    }

    /**
     * Pure chip logic, kept free of any UI runtime.
     *
     * [buildChips] turns the contact into the tappable chips (the contact's topics and openers in
     * the current language, truncated to the requested count) and appends a "just talk" chip and
     * one urgent option. The user's own anchor is added later by [setCustomGoal].
     */
    companion object GoalChips {
        /** Back-off between wallet re-reads while waiting for a purchase to land. */
        private val BALANCE_SYNC_RETRY_DELAYS_MS = listOf(800L, 1000L, 1200L, 1500L, 2000L, 2500L, 3000L, 3000L, 3000L)

        /**
         * The contact's cached topics + openers in [language], kept to [max] (coerced into 2..6);
         * the "just talk" and urgent chips ride past the cap.
         */
        fun buildChips(contact: ContactPerson, max: Int, language: String): List<GoalChip> {
            // Cached topics in another language are ignored, so only the two fixed chips appear.
            val view = contact.callTopics?.takeIf { it.language == language }
            val content = buildList {
                view?.topics.orEmpty().forEachIndexed { index, topic ->
                    add(GoalChip("topic_$index", topic, ChipKind.TOPIC))
                }
                view?.openers.orEmpty().forEachIndexed { index, opener ->
                    add(GoalChip("opener_$index", opener, ChipKind.OPENER))
                }
            }.take(max.coerceIn(2, 6))
            return content +
                GoalChip("just_talk", "", ChipKind.JUST_TALK) +
                GoalChip("urgent", "", ChipKind.URGENT)
        }

        /**
         * Tap semantic: a ticked chip unticks; "just talk" is exclusive; a topic/opener chip is
         * added only while fewer than [maxTopics] topics/openers are ticked (a blocked tap is a
         * no-op); any other pick clears a "just talk" selection.
         */
        fun toggleSelection(
            selected: Set<String>,
            chip: GoalChip,
            chips: List<GoalChip>,
            maxTopics: Int,
        ): Set<String> {
            val mutable = selected.toMutableSet()
            when {
                chip.id in mutable -> mutable.remove(chip.id)
                chip.kind == ChipKind.JUST_TALK -> {
                    mutable.clear()
                    mutable.add(chip.id)
                }
                // Only topics and openers count toward the cap. "Just talk", urgent and custom
                // chips are never limited.
                isTopicOrOpener(chip.kind) && countTopicSelections(mutable, chips) >= maxTopics -> Unit // blocked tap
                else -> {
                    // Any tick other than "just talk" drops a ticked "just talk" chip, so the two
                    // never coexist.
                    mutable.removeAll { id -> chips.find { it.id == id }?.kind == ChipKind.JUST_TALK }
                    mutable.add(chip.id)
                }
            }
            return mutable
        }

        fun countTopicSelections(selected: Set<String>, chips: List<GoalChip>): Int =
            selected.count { id ->
                val chip = chips.find { it.id == id }
                // Ids with no matching chip are not counted.
                chip != null && isTopicOrOpener(chip.kind)
            }

        private fun isTopicOrOpener(kind: ChipKind) = kind == ChipKind.TOPIC || kind == ChipKind.OPENER

        /**
         * Fold the picked chips into the ONE custom instruction: the user's own anchor first,
         * then the urgent instruction, then the other picks in grid order. An empty result
         * becomes null; the joined text is capped at 300 chars.
         */
        fun buildPrompt(state: UiState, justTalkText: String, urgentText: String): String? {
            val instruction = buildList {
                state.chips.filter { it.id in state.selectedIds }
                    .sortedBy { if (it.kind == ChipKind.CUSTOM) 0 else if (it.kind == ChipKind.URGENT) 1 else 2 }
                    .forEach { chip ->
                        when (chip.kind) {
                            ChipKind.URGENT -> add(urgentText.ifBlank { chip.text })
                            // A blank "just talk" text adds nothing, so a selection holding only
                            // that chip yields a null prompt.
                            ChipKind.JUST_TALK -> if (justTalkText.isNotBlank()) add(justTalkText)
                            else -> add(chip.text)
                        }
                    }
            }
            if (instruction.isEmpty()) return null
            // The cap is applied after joining, so it can cut the last pick mid-word. The earlier
            // anchor and urgent text are kept first.
            return instruction.joinToString(" · ").take(300)
        }
    }
}
