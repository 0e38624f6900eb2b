/*
 * On each emission of a Unit flow, reads the view model's current state and reports its savedCount
 * to onCount.
 */
package co.lordanex.meli.feature.contacts.contactimport2

import kotlinx.coroutines.flow.FlowCollector

internal class ImportCountObserver(
    private val onCount: (Int) -> Unit,
    private val vm: ImportContactsViewModel
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // The cast throws ClassCastException if the state value is not a UiState.
        val state = vm.state.value as ImportContactsViewModel.UiState
        // A null savedCount is reported as 0.
        onCount(state.savedCount ?: 0)
    }
}
