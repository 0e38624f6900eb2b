/*
 * Shows the user's general memories from GeneralMemoriesViewModel's state in two sections,
 * permanent and recent. GeneralMemoriesScreen collects the state, shows a spinner only before any
 * data exists, and otherwise builds one LazyColumn. In that column memoryList adds each section's
 * header, its cards or its empty item. Header buttons and card deletes call straight into the view
 * model. The two add dialogs are composed outside the Scaffold, shown by state flags and closed
 * through view-model callbacks.
 */
package co.lordanex.meli.feature.general_memories.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilledTonalIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.resources.strings.Res
import app.resources.strings.contact_permanent_memories_title
import app.resources.strings.contact_recent_memories_title
import app.resources.strings.general_memories
import co.lordanex.meli.core.ui.components.ScreenTopBar
import co.lordanex.meli.core.ui.components.memory.MemoryCard
import co.lordanex.meli.core.ui.components.memory.MemoryCardData
import co.lordanex.meli.core.ui.components.memory.fromGeneralMemory
import co.lordanex.meli.core.ui.components.memory.fromGeneralMemoryDetail
import co.lordanex.meli.feature.contacts.addmemory.AddMemoryDialog
import co.lordanex.meli.feature.contacts.addmemory.AddMemoryDialogSingletons
import co.lordanex.meli.feature.contacts.addmemory.MemoryType
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

/**
 * Memories about the user that hold in every conversation: lasting ones and recent ones (which
 * may expire). Each list has an add button and an edit mode in which cards can be deleted.
 */
@Composable
fun GeneralMemoriesScreen(
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: GeneralMemoriesViewModel = koinViewModel(),
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, for
    // example when the app is in the background.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Leaving the screen ends both edit modes.
    DisposableEffect(viewModel) { onDispose { viewModel.resetState() } }
    // This stays null until the view model holds any data.
    val memories = state.generalMemories

    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = { ScreenTopBar(title = stringResource(Res.string.general_memories), onBackClick = onNavigateBack) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            // The spinner shows only while loading with no data yet. A reload over existing
            // memories keeps the list on screen.
            if (state.isLoading && memories == null) {
                CircularProgressIndicator(Modifier.align(Alignment.Center))
            } else {
                LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
                    // An error becomes the first row above both sections. The sections are still
                    // drawn from whatever memories are held.
                    state.error?.let { error ->
                        item { Text(error.message.orEmpty(), color = MaterialTheme.colorScheme.error, style = AppTheme.typography.bodyMedium) }
                    }
                    // Permanent cards are mapped with fromGeneralMemory. While memories is null
                    // both sections get empty lists and show their empty items.
                    memoryList(
                        title = Res.string.contact_permanent_memories_title,
                        cards = memories?.permanentMemories.orEmpty().map(::fromGeneralMemory),
                        editMode = state.isPermanentMemoriesEditMode,
                        onAdd = viewModel::expandRecent,
                        onToggleEdit = viewModel::toggleFilterActive,
                        onDelete = viewModel::deletePermanentMemory,
                        empty = `ComposableSingletons$GeneralMemoriesScreenKt`.`lambda$-796914179`,
                        tag = "permanent",
                    )
                    // One item separates the two sections.
                    item(content = `ComposableSingletons$GeneralMemoriesScreenKt`.`lambda$533906593`)
                    // Recent cards are mapped with fromGeneralMemoryDetail. This section has its
                    // own edit flag and its own view-model methods, so its edit mode is
                    // independent of the permanent one.
                    memoryList(
                        title = Res.string.contact_recent_memories_title,
                        cards = memories?.recentMemories.orEmpty().map(::fromGeneralMemoryDetail),
                        editMode = state.isRecentMemoriesEditMode,
                        onAdd = viewModel::expandPermanent,
                        onToggleEdit = viewModel::toggleSortOrder,
                        onDelete = viewModel::deleteRecentMemory,
                        empty = `ComposableSingletons$GeneralMemoriesScreenKt`.`lambda$-1091805018`,
                        tag = "recent",
                    )
                }
            }
        }
    }

    // The dialog's fourth value is dropped here. Only content, category and priority go to
    // addPermanentMemory.
    if (state.showAddPermanentMemoryDialog) {
        AddMemoryDialog(MemoryType.PERMANENT, onDismiss = viewModel::collapseRecent) { content, category, priority, _ ->
            viewModel.addPermanentMemory(content, category, priority)
        }
    }
    if (state.showAddRecentMemoryDialog) {
        // The expiry is passed on as well. addRecentMemory takes priority before category, the
        // reverse of the order the dialog hands them over in.
        AddMemoryDialog(MemoryType.RECENT, onDismiss = viewModel::collapsePermanent) { content, category, priority, expiry ->
            viewModel.addRecentMemory(content, priority, category, expiry)
        }
    }
}

/**
 * Adds one section's header and rows to the list. tag keeps the test tags and the item keys of the
 * two sections apart.
 */
private fun LazyListScope.memoryList(
    title: StringResource,
    cards: List<MemoryCardData>,
    editMode: Boolean,
    onAdd: () -> Unit,
    onToggleEdit: () -> Unit,
    onDelete: (String) -> Unit,
    empty: @Composable LazyItemScope.() -> Unit,
    tag: String,
) {
    item {
        Row(Modifier.fillMaxWidth().padding(top = 16.dp, bottom = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(title), Modifier.weight(1f), fontWeight = FontWeight.SemiBold, style = AppTheme.typography.titleMedium)
            // With no cards there is nothing to delete, so the edit toggle is hidden. The add
            // button always shows.
            if (cards.isNotEmpty()) {
                IconButton(onClick = onToggleEdit, modifier = Modifier.testTag("general_memories_edit_$tag")) {
                    Icon(if (editMode) Icons.Default.Done else Icons.Default.Edit, contentDescription = null)
                }
            }
            FilledTonalIconButton(
                onClick = onAdd,
                modifier = Modifier.testTag("general_memories_add_$tag"),
                colors = IconButtonDefaults.filledTonalIconButtonColors(containerColor = MaterialTheme.colorScheme.secondaryContainer),
                content = AddMemoryDialogSingletons.labelSlot,
            )
        }
    }
    // An empty section shows the single item the caller passes in as empty.
    if (cards.isEmpty()) {
        item(content = empty)
    } else {
        // LazyColumn needs unique keys, so the tag prefix keeps a permanent and a recent memory
        // that share an id from colliding. For example, "permanent_7" and "recent_7". Delete
        // buttons show only in edit mode.
        items(cards, key = { "${tag}_${it.id}" }) { card ->
            MemoryCard(card, showDelete = editMode, onDelete = onDelete, modifier = Modifier.padding(vertical = 6.dp))
        }
    }
}
