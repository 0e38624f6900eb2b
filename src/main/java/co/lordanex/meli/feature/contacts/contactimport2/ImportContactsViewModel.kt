package co.lordanex.meli.feature.contacts.contactimport2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.lordanex.meli.feature.contacts.selection.SelectionStore
import co.lordanex.meli.feature.contacts.contactimport.ContactImporter
import co.lordanex.meli.feature.contacts.contactimport.ContactImporter.ImportKind
import co.lordanex.meli.feature.contacts.contactimport.ContactImporter.ImportRow
import co.lordanex.meli.feature.contacts.contactimport.PermissionResult
import co.lordanex.meli.feature.contacts.contactimport.PhoneNormalizer
import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.contacts.model.ContactType
import co.lordanex.meli.feature.contacts.model.DeviceContact
import co.lordanex.meli.feature.contacts.selection.repository.ContactRepository
import co.lordanex.meli.feature.contacts.selection.usecase.SaveContactUseCase
import co.lordanex.meli.feature.contacts.selection.usecase.UpdateContactImageUseCase
import co.lordanex.meli.feature.contacts.addcontact.RelationOptions
import io.github.aakira.napier.Napier
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.jetbrains.compose.resources.getString

/**
 * Screen state and persistence for importing device contacts:
 * search, the row list, the capped multi-selection and saving.
 *
 * Per-use differences arrive through [Config]: the selection cap, whether a
 * newly created first contact becomes primary, and whether fill-the-number
 * rows are preselected.
 */
class ImportContactsViewModel(
    private val repository: ContactRepository,
    private val saveContactUseCase: SaveContactUseCase,
    private val selectionStore: SelectionStore,
    private val updateContactImageUseCase: UpdateContactImageUseCase
) : ViewModel() {
    companion object {
        private const val TAG = "ImportContactsViewModel"
    }

    data class Config(
        val maxSelection: Int? = null,
        val markFirstSelectedAsPrimary: Boolean = false,
        val preselectFillNumbers: Boolean = true
    ) {
        companion object {
            val DEFAULT = Config()
        }
    }

    enum class Phase {
        RATIONALE,
        LOADING,
        LIST,
        NOTHING_TO_IMPORT,
        DENIED,
        DENIED_ALWAYS
    }

    data class UiState(
        val phase: Phase = Phase.RATIONALE,
        val query: String = "",
        val rows: List<ImportRow> = emptyList(),
        val selectedIds: Set<String> = emptySet(),
        val isSaving: Boolean = false,
        val saveFailed: Boolean = false,
        /** Set once the save completes. */
        val savedCount: Int? = null,
        val maxSelection: Int? = null
    ) {
        val selectedCount: Int get() = selectedIds.size

        val canSave: Boolean get() = selectedIds.isNotEmpty() && !isSaving

        val isSelectionFull: Boolean
            get() {
                // Without a cap the selection is never full. With a cap of 0, every new selection
                // is ignored.
                val cap = maxSelection ?: return false
                return selectedIds.size >= cap
            }
    }

    private val mutableState = MutableStateFlow(UiState())
    val state: StateFlow<UiState> = mutableState.asStateFlow()

    /** Fired when an import saved contacts. */
    private val refreshChannel = Channel<Unit>(capacity = Channel.BUFFERED)
    /**
     * receiveAsFlow hands each event to a single collector. The buffer lets send proceed without a
     * collector until it is full.
     */
    val refreshEvents: Flow<Unit> = refreshChannel.receiveAsFlow()

    /**
     * Holds every built row, while state.rows may be the filtered subset.
     */
    private var rows: List<ImportRow> = emptyList()

    private var config: Config = Config.DEFAULT

    /** Applies the per-use behavior. */
    fun setConfig(config: Config) {
        this.config = config
        // The cap in state changes at once, but an existing selection above it is kept.
        // preselectFillNumbers applies on the next importContacts.
        mutableState.update { it.copy(maxSelection = config.maxSelection) }
    }

    /** Clears the rows and the screen state, keeping the configured cap. */
    fun reset() {
        rows = emptyList()
        mutableState.value = UiState(maxSelection = config.maxSelection)
    }

    /** Switches to the loading phase. */
    fun startLoading() {
        mutableState.update { it.copy(phase = Phase.LOADING) }
    }

    /** Maps the resolved permission flow to the screen phase. */
    fun onPermissionResult(result: PermissionResult) {
        val phase = when (result) {
            PermissionResult.GRANTED -> Phase.LOADING
            PermissionResult.DENIED -> Phase.DENIED
            // UNSUPPORTED is shown the same as a permanent denial.
            PermissionResult.DENIED_ALWAYS, PermissionResult.UNSUPPORTED -> Phase.DENIED_ALWAYS
        }
        mutableState.update { it.copy(phase = phase) }
    }

    /** Builds the rows from the read device contacts and the contacts already in the app. */
    fun importContacts(deviceContacts: List<DeviceContact>) {
        viewModelScope.launch {
            // A failed read, or one taking over 8 s, builds the rows as if the app had no
            // contacts.
            val existing = try {
                withTimeoutOrNull(8_000) { repository.getContacts().first() }
            } catch (t: Throwable) {
                Napier.e(throwable = t, tag = TAG) { "Loading existing contacts failed" }
                null
            } ?: emptyList()
            rows = ContactImporter.buildImportRows(deviceContacts, existing)

            // Pre-select the fill-the-number rows up to the cap, in row order.
            val preselected = if (!config.preselectFillNumbers) {
                emptySet<String>()
            } else {
                val fill = rows.filter { it.kind == ImportKind.FILL_NUMBER }
                    .map { it.deviceName }
                // With cap 2 and fill rows A, B, C, A and B are preselected; without a cap all
                // three are. A negative cap makes take throw.
                val capped = config.maxSelection?.let { fill.take(it) } ?: fill
                capped.toCollection(LinkedHashSet())
            }
            val phase = if (rows.any { it.isImportable }) Phase.LIST else Phase.NOTHING_TO_IMPORT

            // How much the device offers vs. how much is already saved in the app.
            Napier.i(tag = TAG) {
                val fillCount = rows.count { it.kind == ImportKind.FILL_NUMBER }
                val newCount = rows.count { it.kind == ImportKind.NEW_CONTACT }
                val savedCount = rows.count { it.kind == ImportKind.ALREADY_SAVED }
                "Import: device=${deviceContacts.size} dialable=${rows.size} " +
                    "fill=$fillCount new=$newCount alreadySaved=$savedCount " +
                    "existingInApp=${existing.size} importable=${phase == Phase.LIST}"
            }

            mutableState.update {
                // The preselection replaces any earlier selection.
                it.copy(phase = phase, rows = rows, selectedIds = preselected)
            }
        }
    }

    /** Filters the already built rows by the query. */
    fun setQuery(query: String) {
        // Filtering always starts from the full rows, so successive queries don't narrow each
        // other.
        mutableState.update { it.copy(query = query, rows = filterContacts(query)) }
    }

    /**
     * Adds the row while under the cap, or deselects it; a full cap ignores
     * new selections until one is removed. Rows that are not importable can't
     * be selected.
     */
    fun toggleSelection(id: String) {
        // Ids are device names looked up in the full row list, so a row filtered out by the query
        // can still be toggled.
        if (rows.firstOrNull { it.deviceName == id }?.isImportable != true) return
        mutableState.update { state ->
            val selection = state.selectedIds.toMutableSet()
            when {
                // remove returns true when the id was selected, so deselecting works even at the
                // cap.
                selection.remove(id) -> state.copy(selectedIds = selection)
                state.isSelectionFull -> state
                else -> {
                    selection.add(id)
                    state.copy(selectedIds = selection)
                }
            }
        }
    }

    /**
     * Saves every selected row and imports device photos in the background:
     *  - fill-the-number rows update the existing contact's number;
     *  - new rows create a contact; the first selected one becomes primary
     *    only when the config asks for it and no existing contact is primary;
     *  - already saved rows are counted without touching the repository.
     */
    fun importPhotos(fetch: suspend (sourceContactId: String) -> ByteArray?) {
        val snapshot = mutableState.value
        // isSaving is set before the coroutine starts, so a second call made while saving fails
        // canSave and returns.
        if (!snapshot.canSave) return
        mutableState.update { it.copy(isSaving = true, saveFailed = false) }
        viewModelScope.launch {
            val rowsById = rows.filter { it.isImportable }.associateBy { it.deviceName }
            // Targets follow selection order and come from the full row list, so rows hidden by
            // the current query are still saved. Ids with no importable row are dropped.
            val targets = snapshot.selectedIds.mapNotNull { rowsById[it] }
            // Primary is marked only when the config asks for it and the contacts are read in time
            // with none already primary. hasNoExistingContacts returns true on every other
            // outcome.
            val markPrimary = config.markFirstSelectedAsPrimary && !hasNoExistingContacts()
            val newlyCreated = mutableListOf<String>()
            var saved = 0

            // Only the first target can become primary, and only if it is a new contact. When the
            // first selected row is a fill row, no contact is marked primary.
            targets.forEachIndexed { index, row ->
                val isPrimary = markPrimary && index == 0 && row.kind == ImportKind.NEW_CONTACT
                val result = when (row.kind) {
                    ImportKind.FILL_NUMBER -> {
                        val existing = row.existingContact
                        if (existing == null) {
                            // A fill row without a target counts as a failed row.
                            Result.failure(IllegalStateException("FILL_NUMBER without a target"))
                        } else {
                            repository.updateContact(existing.copy(phone = row.phone).withRelation(row))
                                .map { it.id }
                        }
                    }
                    ImportKind.NEW_CONTACT -> saveContactUseCase.saveContact(
                        ContactPerson(
                            name = row.displayName.trim(),
                            phone = row.phone,
                            contactType = ContactType.OTHER,
                            primaryContact = isPrimary
                        ).withRelation(row)
                    ).onSuccess { newlyCreated.add(it.id) }.map { it.id }
                    // Already saved: counted as saved without touching the repository.
                    ImportKind.ALREADY_SAVED -> Result.success("")
                }
                // A failed row is logged and the loop goes on, and only successes are counted.
                // ALREADY_SAVED yields an empty id, which counts as saved but starts no photo
                // import.
                result
                    .onSuccess { contactId ->
                        saved++
                        if (contactId.isNotEmpty()) {
                            // Detached from the save: a photo slowdown never holds
                            // up the next contact ("saving" reflects contacts only).
                            viewModelScope.launch { importPhoto(row, contactId, fetch) }
                        }
                    }
                    .onFailure { Napier.e(throwable = it, tag = TAG) { "Importing one contact failed" } }
            }

            // Hand the newly created contacts to the selection store in reverse creation order.
            newlyCreated.asReversed().forEach(selectionStore::addNumber)
            // saveFailed is set only when every target failed. An empty target list reports no
            // failure, with savedCount 0.
            mutableState.update {
                it.copy(
                    isSaving = false,
                    saveFailed = saved == 0 && targets.isNotEmpty(),
                    savedCount = saved
                )
            }
            // One refresh for any saved contacts; the in-flight photo imports
            // upsert their image themselves.
            if (saved > 0) refreshChannel.send(Unit)
        }
    }

    /**
     * True when an existing contact is already primary, or when the contacts
     * can't be read in time; then no new contact is marked primary.
     */
    private suspend fun hasNoExistingContacts(): Boolean =
        try {
            val existing = withTimeoutOrNull(8_000) { repository.getContacts().first() }
            // No answer in time = fail closed, so a hung read never flips primary
            // on behind the user's back.
            existing == null || existing.any { it.primaryContact }
        } catch (t: Throwable) {
            // A read failure fails closed the same way.
            true
        }

    /**
     * Pre-fills the contact type and relationship from the device relation,
     * unless the contact already has a relationship.
     */
    private suspend fun ContactPerson.withRelation(row: ImportRow): ContactPerson {
        val deviceRelation = row.device.relation ?: return this
        // A relationship already on the contact is kept, and the device relation fills only a
        // blank one.
        if (relationship.isNotBlank()) return this
        val option = RelationOptions.optionFor(deviceRelation)
        return copy(
            contactType = option.type,
            relationship = getString(option.label)
        )
    }

    /** Persists the contact's device photo when the contact has no image yet. */
    private suspend fun importPhoto(
        row: ImportRow,
        contactId: String,
        fetch: suspend (sourceContactId: String) -> ByteArray?
    ) {
        if (!row.device.hasPhoto) return
        val existing = row.existingContact
        // Skips rows whose existing contact already has an image URL.
        if (existing?.profileImageUrl?.isNotBlank() == true) return
        try {
            val bytes = fetch(row.device.id) ?: return
            // The flow is collected only to run the update and its values are ignored. A failure
            // is logged and never reaches the save state.
            updateContactImageUseCase.updateContactImage(contactId, bytes).collect { }
        } catch (t: Throwable) {
            Napier.w(throwable = t, tag = TAG) { "Importing a contact photo failed" }
        }
    }

    // Matches the normalized query as a substring of the normalized name, or
    // the query's digits against the digits of the phone.
    private fun filterContacts(query: String): List<ImportRow> {
        val trimmed = query.trim()
        // A blank query shows every row.
        if (trimmed.isEmpty()) return rows
        val needle = PhoneNormalizer.normalizeText(trimmed)
        val digits = trimmed.filter { it.isDigit() }
        return rows.filter { row ->
            val byName = needle.isNotEmpty() &&
                PhoneNormalizer.normalizeText(row.displayName).contains(needle)
            // Query "555 01" gives digits "55501", which matches phone "+1 (555) 0100" because its
            // digits are "15550100".
            val byPhone = digits.isNotEmpty() &&
                row.phone.filter { it.isDigit() }.contains(digits)
            byName || byPhone
        }
    }
}
