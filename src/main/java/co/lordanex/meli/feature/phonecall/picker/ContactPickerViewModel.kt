package co.lordanex.meli.feature.phonecall.picker

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.lordanex.meli.core.entitlements.access.EntitlementGuard
import co.lordanex.meli.core.entitlements.access.PremiumFeature
import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.contacts.selection.repository.ContactRepository
import co.lordanex.meli.feature.contacts.selection.SelectionStore
import co.lordanex.meli.feature.contacts.selection.sorting.ContactChannel
import co.lordanex.meli.feature.contacts.selection.sorting.sortContactsWithPriority
import co.lordanex.meli.feature.phonecall.calling.CallBlockReason
import co.lordanex.meli.feature.phonecall.calling.CallBlockedException
import co.lordanex.meli.feature.phonecall.calling.CallStarter
import co.lordanex.meli.feature.settings.repository.SettingsStore
import io.github.aakira.napier.Napier
import kotlin.time.Clock
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Drives the phone-call contact picker: a paged grid of contacts.
 *
 * Loads contacts + the selected set, sorts them for phone calls, tags the top few with
 * recency, and slices into pages of [PAGE_SIZE]. Selecting a contact either requests the
 * prepare screen or starts the call behind the entitlement check. A just-added contact is
 * highlighted ~4s via [SelectionStore.lastAddedFlow].
 */
class ContactPickerViewModel internal constructor(
    private val contactRepository: ContactRepository,
    private val phoneCallRepository: CallStarter,
    private val entitlementChecker: EntitlementGuard,
    private val settingsRepository: SettingsStore,
    private val contactSearchSource: SelectionStore,
) : ViewModel() {

    /** A contact ready for display on the picker. */
    data class PickerContact(val contact: ContactPerson, val recency: Recency?, val hasPhone: Boolean)

    /** Most-recent-call recency bucket. */
    enum class Recency { TODAY, YESTERDAY, THIS_WEEK }

    data class UiState(
        val isLoading: Boolean = true,
        val page: List<PickerContact> = emptyList(),
        val pageIndex: Int = 0,
        val pageCount: Int = 0,
        val addNumberFor: ContactPerson? = null,
        val dialingContactId: String? = null,
        val showPaywall: Boolean = false,
        val showRecency: Boolean = true,
        val highlightedContactId: String? = null,
        val showAddTile: Boolean = false,
        val hasContacts: Boolean = false,
    )

    private val _state = MutableStateFlow(UiState())
    val state: StateFlow<UiState> = _state.asStateFlow()

    /** Non-state UI effects. */
    sealed class PickerEvent {
        data object CallStartFailed : PickerEvent()
        data object CallStarted : PickerEvent()
        data class PrepareRequested(val contact: ContactPerson) : PickerEvent()
        data object WalletGateBlocked : PickerEvent()
    }

    /**
     * tryEmit never suspends. Replay is 0, so an event emitted while nothing is collecting is not
     * kept.
     */
    private val _events = MutableSharedFlow<PickerEvent>(extraBufferCapacity = 8)
    val events: SharedFlow<PickerEvent> = _events.asSharedFlow()

    private var sorted: List<PickerContact> = emptyList()
    private var highlightJob: Job? = null

    init {
        // Just-added contact: jump back to the first page and highlight it.
        viewModelScope.launch {
            contactSearchSource.lastAddedFlow.collect { id ->
                if (id == null) return@collect
                // The id is consumed so it is handled once. The resulting null emission is skipped
                // by the check above.
                contactSearchSource.clearLastAdded()
                // A new highlight restarts the countdown. Nulling the job is needed, or
                // scheduleHighlightClear would return early.
                highlightJob?.cancel()
                highlightJob = null
                _state.update { it.copy(pageIndex = 0, highlightedContactId = id) }
                reclampPage()
                scheduleHighlightClear()
            }
        }

        viewModelScope.launch {
            settingsRepository.observeCallFlow().collect { settings ->
                _state.update { it.copy(showRecency = settings.showRecencyOnContacts) }
            }
        }

        viewModelScope.launch {
            combine(contactRepository.getContacts(), contactSearchSource.selectedSetFlow) { list, selected ->
                list to selected
            }.collect { (list, selected) ->
                val now = Clock.System.now().toEpochMilliseconds()
                sorted = buildPickerList(list, now, selected)
                // The current page index is kept across reloads and only clamped, so the user
                // stays on the same page unless it no longer exists.
                _state.update { withPage(it.copy(isLoading = false, hasContacts = sorted.isNotEmpty()), it.pageIndex) }
                scheduleHighlightClear()
            }
        }
    }

    /** Advances to the next page (clamped at the end). */
    fun nextPage() = setPageIndex(_state.value.pageIndex + 1)

    /** Steps back to the previous page (clamped at the start). */
    fun previousPage() = setPageIndex(_state.value.pageIndex - 1)

    /** Advances to the next page, wrapping to page 0 from the last one. */
    fun nextPageWrapping() {
        val current = _state.value
        // With a single page there is nothing to wrap to.
        if (current.pageCount <= 1) return
        val next = if (current.pageIndex + 1 >= current.pageCount) 0 else current.pageIndex + 1
        setPageIndex(next)
    }

    fun dismissAddNumber() = _state.update { it.copy(addNumberFor = null) }

    fun dismissPaywall() = _state.update { it.copy(showPaywall = false) }

    /** Selects a contact: prepares or calls it, or asks for a number if it has none. */
    fun selectContact(picker: PickerContact) {
        // Ignore taps while a call is being started.
        if (_state.value.dialingContactId != null) return
        // A blank phone counts as no phone, so the user is asked for a number instead.
        if (picker.hasPhone) prepareOrCall(picker.contact) else _state.update { it.copy(addNumberFor = picker.contact) }
    }

    /** Saves the number the user typed for the pending contact, then calls them. */
    fun onSaveNumber(raw: String) {
        val pending = _state.value.addNumberFor ?: return
        val number = raw.trim()
        // Blank input is ignored and the add-number prompt stays open.
        if (number.isEmpty()) return
        // Setting dialingContactId before the save makes selectContact ignore taps while the
        // number is being stored.
        _state.update { it.copy(addNumberFor = null, dialingContactId = pending.id) }
        viewModelScope.launch { saveNumberAndCall(pending, number) }
    }

    private fun setPageIndex(index: Int) = _state.update { withPage(it, index) }

    /** Builds the visible state for [index]: clamped into range, with that page's slice. */
    private fun withPage(state: UiState, index: Int): UiState {
        val pageCount = pageCountFor(sorted.size)
        // pageCountFor is always at least 1, so this range is never empty. An out-of-range index,
        // including a stale one after the list shrinks, lands on the first or last page.
        val safe = index.coerceIn(0, pageCount - 1)
        return state.copy(
            page = pageContacts(safe),
            pageIndex = safe,
            pageCount = pageCount,
            showAddTile = safe == pageCount - 1,
        )
    }

    /** The contacts on [index]'s dynamic page. */
    private fun pageContacts(index: Int): List<PickerContact> =
        sorted.drop(index * PAGE_SIZE).take(PAGE_SIZE)

    private fun reclampPage() = _state.update { withPage(it, it.pageIndex) }

    private fun scheduleHighlightClear() {
        val id = _state.value.highlightedContactId ?: return
        // Only one clear timer runs at a time. Callers that want a fresh 4s cancel the job and
        // null it first.
        if (highlightJob != null) return
        // The highlighted id may not be in the list yet. Skipping the timer here lets the contacts
        // collector start it once the list contains the id, so the full 4s is shown.
        if (sorted.none { it.contact.id == id }) return
        highlightJob = viewModelScope.launch {
            delay(HIGHLIGHT_MS)
            _state.update { it.copy(highlightedContactId = null) }
            reclampPage()
            highlightJob = null
        }
    }

    private fun prepareOrCall(contact: ContactPerson) {
        viewModelScope.launch {
            // Settings are read at tap time, so a changed prepare-screen toggle applies to the
            // very next selection.
            val settings = settingsRepository.getCallFlow()
            if (settings.prepareScreenEnabled) _events.tryEmit(PickerEvent.PrepareRequested(contact)) else startCall(contact)
        }
    }

    private fun startCall(contact: ContactPerson) {
        entitlementChecker.runIfEntitled(
            feature = PremiumFeature.PHONE_CALLS,
            onAllowed = { dialContact(contact) },
            onDenied = { showPaywall() },
        )
    }

    private fun dialContact(contact: ContactPerson) {
        _state.update { it.copy(dialingContactId = contact.id) }
        viewModelScope.launch {
            phoneCallRepository.startCall(contact)
                .onSuccess { _events.tryEmit(PickerEvent.CallStarted) }
                .onFailure { e ->
                    Napier.e(e, "ContactPickerViewModel") { "❌ startCall from picker failed" }
                    // Any failure that isn't a CallBlockedException has a null reason and falls to
                    // CallStartFailed.
                    val reason = (e as? CallBlockedException)?.reason
                    when (reason) {
                        // Upgrade / minutes blocks go to the wallet gate.
                        CallBlockReason.UPGRADE_PRO, CallBlockReason.BUY_MINUTES ->
                            _events.tryEmit(PickerEvent.WalletGateBlocked)
                        // Daily quota shows the picker's paywall dialog.
                        CallBlockReason.DAILY_QUOTA -> _state.update { it.copy(showPaywall = true) }
                        else -> _events.tryEmit(PickerEvent.CallStartFailed)
                    }
                }
            // This runs after either outcome, so further taps are accepted again.
            _state.update { it.copy(dialingContactId = null) }
        }
    }

    private suspend fun saveNumberAndCall(contact: ContactPerson, number: String) {
        val updated = contact.copy(phone = number)
        contactRepository.updateContact(updated)
            .onSuccess {
                // This is cleared before prepareOrCall because the prepare-screen path never
                // clears it. dialContact sets it again if a call is actually placed.
                _state.update { it.copy(dialingContactId = null) }
                prepareOrCall(updated)
            }
            .onFailure { e ->
                Napier.e(e, "ContactPickerViewModel") { "❌ Saving phone number failed" }
                _state.update { it.copy(dialingContactId = null) }
                _events.tryEmit(PickerEvent.CallStartFailed)
            }
    }

    private fun showPaywall() = _state.update { it.copy(showPaywall = true) }

    /** Pure paging helpers used by the picker. */
    companion object PagingHelper {

        /** Number of contacts on each dynamic page. */
        const val PAGE_SIZE: Int = 6

        private const val HIGHLIGHT_MS = 4_000L

        /**
         * Number of pages needed to show [count] contacts plus a trailing "add contact" tile.
         *
         * @param count Number of contacts in the list.
         * @return The page count (at least 1) given [PAGE_SIZE] slots per page.
         */
        fun pageCountFor(count: Int): Int = (count + 1 + PAGE_SIZE - 1) / PAGE_SIZE

        /**
         * The ordered list the picker shows: contacts sorted for phone calls, the first three
         * tagged with their call recency.
         */
        fun buildPickerList(
            contacts: List<ContactPerson>,
            now: Long,
            selected: Set<String>,
        ): List<PickerContact> {
            val ordered = sortContactsWithPriority(
                list = contacts,
                channel = ContactChannel.PHONE_CALL,
                priorityIds = selected,
            )
            return ordered.mapIndexed { index, c ->
                PickerContact(
                    contact = c,
                    recency = if (index < 3) recencyOf(ContactChannel.PHONE_CALL.timestampOf(c), now) else null,
                    hasPhone = c.phone.isNotBlank(),
                )
            }
        }

        /** Recency bucket for a last-called timestamp, or null if never/older than a week. */
        fun recencyOf(lastCalledAt: Long, now: Long): Recency? {
            // A zero or negative timestamp means never called.
            if (lastCalledAt <= 0) return null
            val age = now - lastCalledAt
            return when {
                // The bounds are exclusive, with one day = 86,400,000 ms. For example, a call 30
                // hours ago is YESTERDAY and one exactly 7 days ago is null. A timestamp later
                // than now gives a negative age, which counts as TODAY.
                age < 24 * 3600 * 1000L -> Recency.TODAY
                age < 2 * 24 * 3600 * 1000L -> Recency.YESTERDAY
                age < 7 * 24 * 3600 * 1000L -> Recency.THIS_WEEK
                else -> null
            }
        }
    }
}
