/*
 * Renders one row of custom need items by index, passing the item and its index to ShowItemRow
 * with edit and delete callbacks bound to that index.
 */
package co.lordanex.meli.feature.immediate_needs.customization

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.lazy.LazyItemScope
import co.lordanex.meli.feature.immediate_needs.domain.model.CustomNeedItem

class CustomNeedItemContent(
    private val items: List<CustomNeedItem>,
    private val onEdit: (Int) -> Unit,
    private val onDelete: (Int) -> Unit
) {
    @Composable
    fun LazyItemScope.ItemContent(index: Int) {
        val item = items[index]
        ShowItemRow(
            item = item,
            index = index,
            onEdit = remember(onEdit, index) { EditItemAction(onEdit, index) },
            onDelete = remember(onDelete, index) { DeleteItemAction(onDelete, index) }
        )
    }
}
