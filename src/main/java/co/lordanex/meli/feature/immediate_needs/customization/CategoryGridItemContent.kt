/*
 * Renders one cell of a category icon grid. The entry at the index is compared with selectedName
 * to choose primary-container colors or the default ones, and it is drawn as a 52dp IconButton
 * whose click passes that entry's name to onSelect.
 */
package co.lordanex.meli.feature.immediate_needs.customization

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.size
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.IconButton

class CategoryGridItemContent(
    private val items: List<Pair<String, ImageVector>>,
    private val selectedName: String,
    private val onSelect: (String) -> Unit
) {
    @Composable
    fun LazyGridItemScope.ItemContent(index: Int) {
        // An index outside items throws, so callers must pass an index below items.size.
        val (name, icon) = items[index]
        val isSelected = name == selectedName
        
        IconButton(
            onClick = remember(onSelect, name) { ItemSelectAction(onSelect, name) },
            modifier = Modifier.size(52.dp),
            colors = if (isSelected) {
                IconButtonDefaults.iconButtonColors(
                    containerColor = MaterialTheme.colorScheme.primaryContainer,
                    contentColor = MaterialTheme.colorScheme.onPrimaryContainer
                )
            } else IconButtonDefaults.iconButtonColors(),
            content = { IconPickerContent(icon, name).Content() }
        )
    }
}
