/*
 * Keeps the general memories screen's UI state in one immutable value, so changing any field means
 * making a new instance, for example with copy.
 */
package co.lordanex.meli.feature.general_memories.ui

import co.lordanex.meli.feature.general_memories.model.GeneralMemories
import co.lordanex.meli.feature.general_memories.model.MemoryException

/**
 * The defaults mean nothing loaded, no error, no dialog open and both lists out of edit mode; each
 * dialog and edit-mode flag is set on its own.
 */
data class GeneralMemoriesState(
    val generalMemories: GeneralMemories? = null,
    val isLoading: Boolean = false,
    val error: MemoryException? = null,
    val showAddPermanentMemoryDialog: Boolean = false,
    val showAddRecentMemoryDialog: Boolean = false,
    val isPermanentMemoriesEditMode: Boolean = false,
    val isRecentMemoriesEditMode: Boolean = false
)
