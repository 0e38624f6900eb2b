/*
 * Shows the immediate-needs customisation list and switches, from the view model's
 * hasSelectedCategoryId, between the categories and the selected category's slots. Rows call back
 * into NeedsCustomizationViewModel: opening a category goes through selectCategory, and the pencil
 * goes through startEditing, whose editingSlot then shows EditSlotDialog. That dialog returns
 * through updateEditingItem or cancelEditing. Reset passes through a local confirmation flag
 * before resetCustomizations runs. Both back paths, the system one and the top-bar icon, clear a
 * selected category before they leave the screen.
 */
package co.lordanex.meli.feature.immediate_needs.customization

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.resources.strings.Res
import app.resources.strings.action_i_need
import co.lordanex.meli.core.ui.BackHandler
import co.lordanex.meli.feature.immediate_needs.domain.model.CustomNeedItem
import co.lordanex.meli.feature.immediate_needs.grid.getIconForName
import co.lordanex.meli.feature.immediate_needs.grid.icons
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource

/**
 * Renaming and re-iconing the immediate-needs categories and the eight slots of each; a category
 * row opens its slots, the pencil edits a row, and the top action restores the defaults.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NeedsCustomizationScreen(
    viewModel: NeedsCustomizationViewModel,
    onBack: () -> Unit,
    language: String,
    modifier: Modifier = Modifier,
) {
    // Collection follows the lifecycle, so state updates are not collected while the screen is
    // below the started state.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // The confirmation flag lives only in this composition, not in the view model, and a plain
    // remember drops it on a configuration change.
    var confirmReset by remember { mutableStateOf(false) }
    // Hands the current language to the view model on first composition and again each time the
    // language changes.
    LaunchedEffect(language) { viewModel.setLanguage(language) }
    // The handler is enabled only while a category is selected, so a back press then returns to
    // the category list; with no category selected the press falls through to the enclosing
    // handler.
    BackHandler(state.hasSelectedCategoryId) { viewModel.clearCategory() }

    // The navigation icon follows the same rule as the back handler, and the reset action only
    // raises the confirmation flag.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = { Text(state.findSelectedCategoryName() ?: stringResource(Res.string.action_i_need)) },
                navigationIcon = {
                    IconButton(
                        onClick = { if (state.hasSelectedCategoryId) viewModel.clearCategory() else onBack() },
                        content = NeedsCustomizationSingletons.badgeLambda,
                    )
                },
                actions = {
                    TextButton(
                        onClick = { confirmReset = true },
                        modifier = Modifier.testTag("needs_reset"),
                        content = NeedsCustomizationSingletons.itemIconLambda,
                    )
                },
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            // A reset leaves isLoading set with the reloaded categories, so the list wins once it has
            // items.
            if (state.isLoading && state.categories.isEmpty()) {
                // The spinner shows only while loading with no categories yet; loading with
                // categories already present shows the list.
                CircularProgressIndicator(Modifier.align(Alignment.Center))
            } else {
                // One list serves both levels, and both which rows appear and how they behave
                // depend on hasSelectedCategoryId.
                val items = if (state.hasSelectedCategoryId) state.subCategories else state.categories
                LazyColumn(
                    modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Rows are keyed by id, so ids must be unique within the shown list, because
                    // LazyColumn rejects duplicate keys.
                    items(items.size, key = { items[it].id }) { index ->
                        val item = items[index]
                        // Editing passes the row index, not the id, and isCategory tells the view
                        // model which list that index refers to; for example, index 2 with no
                        // category selected edits the third category. onDelete is null, so no
                        // delete button shows, and only category rows get onOpen.
                        ShowItemRow(
                            item = item,
                            index = index,
                            onEdit = { viewModel.startEditing(index, isCategory = !state.hasSelectedCategoryId) },
                            onDelete = null,
                            onOpen = if (state.hasSelectedCategoryId) null else ({ viewModel.selectCategory(item.id) }),
                        )
                    }
                }
            }
        }
    }

    // The dialog is shown while editingSlot is non-null, so closing it depends on cancelEditing or
    // updateEditingItem clearing that slot.
    state.editingSlot?.let { slot ->
        EditSlotDialog(
            item = slot.currentItem,
            onDismiss = viewModel::cancelEditing,
            onSave = viewModel::updateEditingItem,
        )
    }
    // Confirming lowers the flag before resetting, while dismissing or tapping outside only lowers
    // it.
    if (confirmReset) {
        AlertDialog(
            onDismissRequest = { confirmReset = false },
            title = NeedsCustomizationSingletons.titleTextLambda,
            confirmButton = {
                TextButton(
                    onClick = {
                        confirmReset = false
                        viewModel.resetCustomizations()
                    },
                    modifier = Modifier.testTag("needs_reset_confirm"),
                    content = NeedsCustomizationSingletons.itemIconLambda,
                )
            },
            dismissButton = { TextButton(onClick = { confirmReset = false }, content = NeedsCustomizationSingletons.footerIconLambda) },
        )
    }
}

/**
 * One category or slot: its icon and name, a pencil that calls [onEdit], a delete button when
 * [onDelete] is given, and, when [onOpen] is given, a chevron and a click that opens it.
 */
@Composable
fun ShowItemRow(
    item: CustomNeedItem,
    index: Int,
    onEdit: () -> Unit,
    onDelete: (() -> Unit)?,
    onOpen: (() -> Unit)? = null,
) {
    // The whole-card click is added only when onOpen is given, so slot rows respond only to their
    // pencil.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("need_item_$index")
            .then(if (onOpen != null) Modifier.clickable(onClick = onOpen) else Modifier),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow),
    ) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(getIconForName(item.iconName), contentDescription = null, modifier = Modifier.size(28.dp))
            Spacer(Modifier.width(16.dp))
            // The weight gives the name all the width left over, which pushes the buttons to the
            // end of the row.
            Text(item.name, Modifier.weight(1f), fontWeight = FontWeight.SemiBold, style = AppTheme.typography.bodyLarge)
            // Button tags carry the same index as the card tag, so tests address a row and its
            // pencil by position.
            IconButton(onClick = onEdit, modifier = Modifier.testTag("need_item_edit_$index"), content = NeedsCustomizationSingletons.trailingIconLambda)
            onDelete?.let { IconButton(onClick = it) { Icon(Icons.Default.Delete, contentDescription = null) } }
            // The chevron appears only on rows that can be opened.
            if (onOpen != null) NeedsCustomizationSingletons.colorChipLambda()
        }
    }
}

/**
 * Edits a local copy of the name and icon, and nothing reaches the caller until Save.
 */
@Composable
private fun EditSlotDialog(item: CustomNeedItem, onDismiss: () -> Unit, onSave: (String, String) -> Unit) {
    // State is keyed on item, so opening another slot reloads the fields, while typing leaves item
    // unchanged and keeps the edits.
    var name by remember(item) { mutableStateOf(item.name) }
    var iconName by remember(item) { mutableStateOf(item.iconName) }
    // Save is enabled only for a non-blank name and sends it trimmed; " Water " becomes "Water",
    // and "   " cannot be saved.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Icon(getIconForName(iconName), contentDescription = null, modifier = Modifier.size(40.dp)) },
        text = {
            Column {
                OutlinedTextField(
                    value = name,
                    onValueChange = { name = it },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth().testTag("need_item_name"),
                )
                Spacer(Modifier.height(12.dp))
                // The whole icon catalogue, the current icon highlighted.
                val picker = CategoryGridItemContent(icons, iconName) { iconName = it }
                // The fixed height bounds the grid so it scrolls inside the dialog, and the
                // adaptive cells fit as many columns of at least 56dp as the width allows, for
                // example 5 in 280dp.
                LazyVerticalGrid(columns = GridCells.Adaptive(56.dp), modifier = Modifier.height(240.dp)) {
                    // The picker's callback writes into iconName, which the dialog's title icon
                    // reads, so the preview follows each pick.
                    items(icons.size) { index -> with(picker) { ItemContent(index) } }
                }
            }
        },
        confirmButton = {
            TextButton(
                onClick = { onSave(name.trim(), iconName) },
                enabled = name.isNotBlank(),
                modifier = Modifier.testTag("need_item_save"),
                content = NeedsCustomizationSingletons.leadingIconLambda,
            )
        },
        dismissButton = { TextButton(onClick = onDismiss, content = NeedsCustomizationSingletons.trailingArrowLambda) },
    )
}
