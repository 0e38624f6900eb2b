/*
 * Draws one contact import row by index: it looks up the row, works out the selected and
 * cap-blocked flags from uiState, and gives ImportRowItem an action that reports the row's
 * deviceName.
 */
package co.lordanex.meli.feature.contacts.contactimport2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import co.lordanex.meli.feature.contacts.contactimport.ContactImporter

/**
 * Contenido de una fila de la lista.
 */
class ContactRowContent(
    private val rows: List<ContactImporter.ImportRow>,
    private val uiState: ImportContactsViewModel.UiState,
    private val onSelect: (String) -> Unit
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {

        val row = rows[index]
        // Selection is matched by deviceName, so rows with the same deviceName share one selected
        // state.
        val isSelected = uiState.selectedIds.contains(row.deviceName)
        // Only unselected rows are blocked when the cap is reached, so a selected row can still be
        // unchecked.
        val isDisabled = uiState.isSelectionFull && !isSelected
        // Keyed on onSelect and row, so the same action object is kept across recompositions until
        // either changes.
        val selectAction = remember(onSelect, row) { ContactSelectAction(onSelect, row) }
        ImportRowItem(
            row = row,
            selected = isSelected,
            onToggle = selectAction,
            blockedByCap = isDisabled
        )

    }
}
