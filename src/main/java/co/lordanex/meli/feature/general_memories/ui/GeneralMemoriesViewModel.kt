package co.lordanex.meli.feature.general_memories.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.lordanex.meli.feature.general_memories.domain.usecase.AddPermanentMemoryUseCase
import co.lordanex.meli.feature.general_memories.domain.usecase.AddRecentMemoryUseCase
import co.lordanex.meli.feature.general_memories.domain.usecase.DeletePermanentMemoryUseCase
import co.lordanex.meli.feature.general_memories.domain.usecase.DeleteRecentMemoryUseCase
import co.lordanex.meli.feature.general_memories.domain.usecase.GetGeneralMemoriesUseCase
import co.lordanex.meli.feature.general_memories.model.GeneralPermanentMemory
import co.lordanex.meli.feature.general_memories.model.GeneralRecentMemory
import co.lordanex.meli.feature.general_memories.model.MemoryException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel that manages the state and business logic for the General Memories UI.
 *
 * This ViewModel centralizes the presentation state, loading state, and error handling,
 * and coordinates user intents with the data domain.
 *
 * @param memoriesLoader UseCase for retrieving the recent and permanent memories.
 * @param permanentMemoryAdder UseCase for adding a new permanent memory.
 * @param recentMemoryAdder UseCase for adding a new recent memory.
 * @param permanentMemoryDeleter UseCase for deleting a permanent memory.
 * @param recentMemoryDeleter UseCase for deleting a recent memory.
 */
class GeneralMemoriesViewModel(
    private val memoriesLoader: GetGeneralMemoriesUseCase,
    private val permanentMemoryAdder: AddPermanentMemoryUseCase,
    private val recentMemoryAdder: AddRecentMemoryUseCase,
    private val permanentMemoryDeleter: DeletePermanentMemoryUseCase,
    private val recentMemoryDeleter: DeleteRecentMemoryUseCase
) : ViewModel() {

    /**
     * Initial state comes from the defaults of GeneralMemoriesState until the first load step
     * runs.
     */
    private val _state = MutableStateFlow(GeneralMemoriesState())
    /**
     * The current state of the general memories screen, exposed as a read-only [StateFlow].
     */
    val state: StateFlow<GeneralMemoriesState> = _state.asStateFlow()

    init {
        // Loading starts as soon as the ViewModel is built, so observers see isLoading true before
        // any data arrives.
        loadMemories()
    }

    /**
     * Collects the general memories, keeps only active recent memories, sorts both
     * lists newest first and updates the state accordingly.
     */
    private fun loadMemories() {
        viewModelScope.launch {
            try {
                _state.value = _state.value.copy(isLoading = true, error = null)

                // Each emission replaces the whole memories value and clears any error. If the
                // flow or this block throws, the catch ends collection and no further emissions
                // are shown.
                memoriesLoader().collect { rawGeneralMemories ->
                    val generalMemories = rawGeneralMemories?.run {
                        val sortedPermanentMemories = permanentMemories.sortedWith(
                            MemoryTimeComparator
                        )
                        // The match on "active" is exact and case-sensitive, so any other status
                        // is hidden from the recent list.
                        val sortedRecentMemories = recentMemories
                            .filter { it.status == "active" }
                            .sortedWith(
                            MemoryStartTimeComparator
                        )
                        // Copying keeps every field except the two lists, which are replaced by
                        // their sorted versions.
                        copy(
                            permanentMemories = sortedPermanentMemories,
                            recentMemories = sortedRecentMemories
                        )
                    }

                    _state.value = _state.value.copy(
                        generalMemories = generalMemories,
                        isLoading = false,
                        error = null
                    )
                }
            } catch (e: Exception) {
                // The loading flag is cleared on failure too, and the message falls back when the
                // exception has none.
                _state.value = _state.value.copy(
                    isLoading = false,
                    error = MemoryException.Unknown(e.message ?: "Unknown error")
                )
            }
        }
    }

    /**
     * Shows the dialog for adding a permanent memory.
     */
    fun expandRecent() {
        _state.value = _state.value.copy(showAddPermanentMemoryDialog = true)
    }

    /**
     * Hides the dialog for adding a permanent memory.
     */
    fun collapseRecent() {
        _state.value = _state.value.copy(showAddPermanentMemoryDialog = false)
    }

    /**
     * Shows the dialog for adding a recent memory.
     */
    fun expandPermanent() {
        _state.value = _state.value.copy(showAddRecentMemoryDialog = true)
    }

    /**
     * Hides the dialog for adding a recent memory.
     */
    fun collapsePermanent() {
        _state.value = _state.value.copy(showAddRecentMemoryDialog = false)
    }

    /**
     * Toggles the permanent memories edit mode.
     */
    fun toggleFilterActive() {
        _state.value =
            _state.value.copy(isPermanentMemoriesEditMode = !_state.value.isPermanentMemoriesEditMode)
    }

    /**
     * Toggles the recent memories edit mode.
     */
    fun toggleSortOrder() {
        _state.value =
            _state.value.copy(isRecentMemoriesEditMode = !_state.value.isRecentMemoriesEditMode)
    }

    /**
     * Resets both edit modes to inactive state.
     */
    fun resetState() {
        // Only the edit modes are reset; the dialog flags and the error stay as they are.
        _state.value = _state.value.copy(
            isPermanentMemoriesEditMode = false,
            isRecentMemoriesEditMode = false
        )
    }

    /**
     * Clears any error state.
     */
    fun clearError() {
        _state.value = _state.value.copy(error = null)
    }

    /**
     * Adds a new permanent memory via the use case.
     */
    fun addPermanentMemory(content: String, category: String, priority: String) {
        viewModelScope.launch {
            try {
                // The list is not changed here; a new memory shows only if the loader's flow emits
                // again.
                permanentMemoryAdder(content, category, priority)
                // The dialog closes only after a successful add. On failure it stays open and the
                // error is set.
                collapseRecent()
            } catch (e: Exception) {
                _state.value = _state.value.copy(
                    error = MemoryException.Unknown(e.message ?: "Failed to add permanent memory")
                )
            }
        }
    }

    /**
     * Adds a new recent memory via the use case.
     */
    fun addRecentMemory(content: String, priority: String, category: String, expiryDate: Long?) {
        viewModelScope.launch {
            try {
                recentMemoryAdder(content, priority, category, expiryDate)
                collapsePermanent()
            } catch (e: Exception) {
                _state.value = _state.value.copy(
                    error = MemoryException.Unknown(e.message ?: "Failed to add recent memory")
                )
            }
        }
    }

    /**
     * Deletes a permanent memory via the use case.
     */
    fun deletePermanentMemory(memoryId: String) {
        viewModelScope.launch {
            try {
                // Success leaves the state untouched, and removal becomes visible only through a
                // new emission from the loader.
                permanentMemoryDeleter(memoryId)
            } catch (e: Exception) {
                _state.value = _state.value.copy(
                    error = MemoryException.Unknown(e.message ?: "Failed to delete permanent memory")
                )
            }
        }
    }

    /**
     * Deletes a recent memory via the use case.
     */
    fun deleteRecentMemory(memoryId: String) {
        viewModelScope.launch {
            try {
                recentMemoryDeleter(memoryId)
            } catch (e: Exception) {
                _state.value = _state.value.copy(
                    error = MemoryException.Unknown(e.message ?: "Failed to delete recent memory")
                )
            }
        }
    }

    /**
     * Comparator to sort memories by creation time, newest first.
     */
    private object MemoryTimeComparator : Comparator<GeneralPermanentMemory> {
        override fun compare(p0: GeneralPermanentMemory?, p1: GeneralPermanentMemory?): Int {
            // The arguments are swapped to give descending order, and null times sort last. For
            // example, times 100, null and 300 end up as 300, 100, null. sortedWith is stable, so
            // equal times keep the loader's order.
            return compareValues(p1?.createdAt, p0?.createdAt)
        }
    }

    /**
     * Comparator to sort recent memories by creation time, newest first.
     */
    private object MemoryStartTimeComparator : Comparator<GeneralRecentMemory> {
        override fun compare(p0: GeneralRecentMemory?, p1: GeneralRecentMemory?): Int {
            // Same ordering as the permanent comparator, applied after inactive entries are
            // filtered out.
            return compareValues(p1?.createdAt, p0?.createdAt)
        }
    }
}
