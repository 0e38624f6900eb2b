/*
 * Holds the set of selected numbers and the most recently added one as StateFlows that observers
 * collect.
 */
package co.lordanex.meli.feature.contacts.selection

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SelectionStore {
    private val selectedSet = MutableStateFlow<Set<String>>(emptySet())
    val selectedSetFlow: StateFlow<Set<String>> = selectedSet.asStateFlow()

    private val lastAdded = MutableStateFlow<String?>(null)
    val lastAddedFlow: StateFlow<String?> = lastAdded.asStateFlow()

    fun addNumber(number: String) {
        // Assigning a fresh set makes the StateFlow emit, but re-adding a number already present,
        // or adding the same number again without clearLastAdded in between, emits nothing.
        val next = selectedSet.value.toMutableSet().apply { add(number) }
        selectedSet.value = next
        lastAdded.value = number
    }

    fun clearLastAdded() {
        lastAdded.value = null
    }

    fun clearSelection() {
        if (selectedSet.value.isEmpty()) return
        selectedSet.value = emptySet()
    }
}
