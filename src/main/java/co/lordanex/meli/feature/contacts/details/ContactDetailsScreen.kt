/*
 * Shows one contact's details screen, driven entirely by the view model's uiState. It first loads
 * the contact by id, then shows a spinner, a not-found message or one scrolling list of header,
 * two memory sections and a delete button. Buttons do not change local state: they pass events to
 * the view model, and the flags it publishes decide which dialogs appear below the Scaffold on the
 * next recomposition. Only EditPhoneDialog keeps state of its own, the phone text being typed,
 * until it is saved.
 */
package co.lordanex.meli.feature.contacts.details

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
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilledTonalIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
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
import app.resources.strings.ResourceLoader
import app.resources.strings.add_contact_save_error_body
import app.resources.strings.common_save
import app.resources.strings.contact_details_cancel
import app.resources.strings.contact_details_delete
import app.resources.strings.contact_details_delete_confirm
import app.resources.strings.contact_details_delete_confirm_button
import app.resources.strings.contact_details_description_empty
import app.resources.strings.contact_details_description_label
import app.resources.strings.contact_details_edit
import app.resources.strings.contact_details_title
import app.resources.strings.contact_no_memories
import app.resources.strings.contact_permanent_memories_title
import app.resources.strings.contact_recent_memories_title
import app.resources.strings.editContactPhoneHint
import app.resources.strings.editContactPhoneLabel
import app.resources.strings.errorContactNotFound
import app.resources.strings.phone
import co.lordanex.meli.core.ui.components.ScreenTopBar
import co.lordanex.meli.core.ui.components.memory.MemoryEmptyPlaceholder
import co.lordanex.meli.feature.contacts.addmemory.AddMemoryDialog
import co.lordanex.meli.feature.contacts.addmemory.AddMemoryDialogSingletons
import co.lordanex.meli.feature.contacts.addmemory.MemoryType
import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.contacts.model.ConversationStage
import co.lordanex.meli.feature.contacts.model.getDisplayName
import co.lordanex.meli.feature.contacts.ui.contacts_list.components.ContactAvatar
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

/**
 * One contact's card: photo, relationship, phone (editable), description, its lasting and recent
 * memories (added through [AddMemoryDialog], deleted in edit mode) and deleting the contact.
 * [onEditContact] opens the add/edit wizard for this contact; [onBack] also runs after a delete.
 */
@Composable
fun ContactDetailsScreen(
    contactId: String,
    onBack: () -> Unit,
    onEditContact: (String) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ContactsViewModel = koinViewModel(),
) {
    // Collection stops while the lifecycle is below STARTED. Each read of state below recomposes
    // when the view model emits a new value.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Keyed on contactId, so the load runs once per id rather than on every recomposition, and
    // runs again if the screen is reused for another contact.
    LaunchedEffect(contactId) { viewModel.loadGroup(contactId) }
    // Leaving the screen ends both edit modes.
    DisposableEffect(viewModel) { DetailsActionRunner(viewModel) }

    // The title falls back to the generic details title until a contact is loaded. The edit action
    // uses the screen's contactId, not state.contact, so it is offered even before loading
    // finishes.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            ScreenTopBar(
                title = state.contact?.name ?: stringResource(Res.string.contact_details_title),
                onBackClick = onBack,
                actions = {
                    IconButton(onClick = { onEditContact(contactId) }, modifier = Modifier.testTag("contact_edit")) {
                        Icon(Icons.Default.Edit, contentDescription = stringResource(Res.string.contact_details_edit))
                    }
                },
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        val contact = state.contact
        // The scaffold padding keeps the content clear of the top bar.
        Box(Modifier.fillMaxSize().padding(padding)) {
            // With no contact there are three outcomes: a centered spinner while loading, the
            // not-found text if an error is set, and otherwise an empty box.
            if (contact == null) {
                if (state.isLoading) {
                    CircularProgressIndicator(Modifier.align(Alignment.Center))
                } else if (state.error != null) {
                    Text(
                        stringResource(ResourceLoader.FontResources.errorContactNotFound),
                        Modifier.align(Alignment.Center),
                        color = MaterialTheme.colorScheme.error,
                    )
                }
            } else {
                // Once a contact exists, everything goes into one LazyColumn, so long memory lists
                // scroll together with the header and the delete button.
                LazyColumn(
                    modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    // ContactHeader takes a () -> Unit, so the object built from the view model is
                    // passed as that callback for the phone edit button.
                    item { ContactHeader(contact, ShowEditPhoneDialogRef(viewModel)) }
                    // With a contact loaded, an error is added as a row at the top of the list
                    // instead of replacing the content, so the contact stays visible.
                    state.error?.let { error ->
                        item {
                            Text(
                                stringResource(
                                    if (error == ConversationStage.Idle) ResourceLoader.FontResources.errorContactNotFound
                                    else Res.string.add_contact_save_error_body
                                ),
                                color = MaterialTheme.colorScheme.error,
                                style = AppTheme.typography.bodyMedium,
                            )
                        }
                    }
                    // memorySection calls itemContent once per index, from 0 to count - 1. Each
                    // call reads the same permanentMemories list whose size is passed as count,
                    // together with the current edit mode, so the per-item delete controls follow
                    // the state.
                    memorySection(
                        title = Res.string.contact_permanent_memories_title,
                        count = contact.permanentMemories.size,
                        editMode = state.isPermanentMemoriesEditMode,
                        onAdd = ShowAddPermanentMemoryDialogRef(viewModel),
                        onToggleEdit = TogglePermanentMemoriesEditModeRef(viewModel),
                        itemContent = { scope, index ->
                            LazyContactItemContent(contact.permanentMemories, state.isPermanentMemoriesEditMode, DeletePermanentMemoryRef(viewModel)).invoke(scope, index)
                        },
                        tag = "permanent",
                    )
                    // Same layout for recent memories. The "recent" tag keeps its test tags
                    // (memories_add_recent, memories_edit_recent) apart from the permanent
                    // section's.
                    memorySection(
                        title = Res.string.contact_recent_memories_title,
                        count = contact.recentMemories.size,
                        editMode = state.isRecentMemoriesEditMode,
                        onAdd = ShowAddRecentMemoryDialogRef(viewModel),
                        onToggleEdit = ToggleRecentMemoriesEditModeRef(viewModel),
                        itemContent = { scope, index ->
                            LazyMemoryItemContent(contact.recentMemories, state.isRecentMemoriesEditMode, DeleteRecentMemoryRef(viewModel)).invoke(scope, index)
                        },
                        tag = "recent",
                    )
                    // The button only raises the confirmation dialog. The delete itself is
                    // triggered from that dialog's confirm button further down.
                    item {
                        Spacer(Modifier.height(24.dp))
                        OutlinedButton(
                            onClick = ShowDeleteConfirmDialogRef(viewModel),
                            modifier = Modifier.fillMaxWidth().testTag("contact_delete"),
                        ) {
                            // No content description is needed here because the Text beside the
                            // icon already labels the button.
                            Icon(Icons.Default.Delete, contentDescription = null, tint = MaterialTheme.colorScheme.error)
                            Spacer(Modifier.width(8.dp))
                            Text(stringResource(Res.string.contact_details_delete), color = MaterialTheme.colorScheme.error)
                        }
                        Spacer(Modifier.height(24.dp))
                    }
                }
            }
        }
    }

    // The dialogs sit outside the Scaffold and its contact check. Each is composed whenever its
    // state flag is true and disappears when the view model clears that flag.
    if (state.showAddPermanentMemoryDialog) {
        // The fourth value the dialog reports (expiry) is ignored for permanent memories.
        AddMemoryDialog(MemoryType.PERMANENT, onDismiss = viewModel::hideEditDialog) { content, category, priority, _ ->
            viewModel.addEntry(content, category, priority)
        }
    }
    if (state.showAddRecentMemoryDialog) {
        // Recent memories also pass on the expiry chosen in the dialog.
        AddMemoryDialog(MemoryType.RECENT, onDismiss = viewModel::hideDeleteDialog) { content, category, priority, expiry ->
            viewModel.addMember(content, priority, category, expiry)
        }
    }
    if (state.showEditPhoneDialog) {
        // Without a loaded contact the dialog opens with an empty field. The text typed in it is
        // handed to the save callback unchanged.
        EditPhoneDialog(state.contact?.phone.orEmpty(), onDismiss = viewModel::resetState, onSave = viewModel::renameGroup)
    }
    // Tapping outside the dialog and pressing cancel use the same handler. Confirming passes
    // onBack into deleteGroup instead of calling it here.
    if (state.showDeleteConfirmDialog) {
        AlertDialog(
            onDismissRequest = viewModel::hideCreateDialog,
            text = { Text(stringResource(Res.string.contact_details_delete_confirm)) },
            confirmButton = {
                TextButton(onClick = { viewModel.deleteGroup(onBack) }, modifier = Modifier.testTag("contact_delete_confirm")) {
                    Text(stringResource(Res.string.contact_details_delete_confirm_button), color = MaterialTheme.colorScheme.error)
                }
            },
            dismissButton = {
                TextButton(onClick = viewModel::hideCreateDialog) { Text(stringResource(Res.string.contact_details_cancel)) }
            },
        )
    }
}

/**
 * Emits several top-level elements (avatar column, phone row, description texts) with no wrapping
 * container, so the caller's layout decides how they are arranged.
 */
@Composable
private fun ContactHeader(contact: ContactPerson, onEditPhone: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(vertical = 16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // The large 112dp avatar uses the same image choice as the grid cards.
        ContactAvatar(contact, Modifier.size(112.dp))
        Spacer(Modifier.height(8.dp))
        // Blank parts are dropped before joining. A blank relationship becomes null and is removed
        // by listOfNotNull, and so is a null gender. For example, relationship "Sister" with no
        // gender gives "Sister · " followed by the type's display name.
        Text(
            listOfNotNull(contact.relationship.ifBlank { null }, contact.contactType.getDisplayName(), contact.gender?.getDisplayName())
                .joinToString(" · "),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = AppTheme.typography.bodyMedium,
        )
    }
    // The weighted column takes the remaining width, which keeps the edit button at the end of the
    // row.
    Row(verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(stringResource(Res.string.phone), style = AppTheme.typography.labelLarge, color = MaterialTheme.colorScheme.primary)
            // A blank phone shows as an em dash so the row never looks empty.
            Text(contact.phone.ifBlank { "—" }, style = AppTheme.typography.bodyLarge, modifier = Modifier.testTag("contact_phone"))
        }
        IconButton(onClick = onEditPhone, modifier = Modifier.testTag("contact_phone_edit")) {
            Icon(Icons.Default.Edit, contentDescription = stringResource(ResourceLoader.FontResources.editContactPhoneLabel))
        }
    }
    Spacer(Modifier.height(12.dp))
    Text(stringResource(Res.string.contact_details_description_label), style = AppTheme.typography.labelLarge, color = MaterialTheme.colorScheme.primary)
    // A blank description is replaced by a placeholder in the dimmer onSurfaceVariant color. Text
    // and color both test isBlank, so they always agree.
    Text(
        contact.description.ifBlank { stringResource(Res.string.contact_details_description_empty) },
        style = AppTheme.typography.bodyLarge,
        color = if (contact.description.isBlank()) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.onSurface,
    )
}

/** A memory list: a header with the add and edit-mode buttons, then one card per memory. */
private fun LazyListScope.memorySection(
    title: org.jetbrains.compose.resources.StringResource,
    count: Int,
    editMode: Boolean,
    onAdd: () -> Unit,
    onToggleEdit: () -> Unit,
    itemContent: @Composable (LazyItemScope, Int) -> Unit,
    tag: String,
) {
    // The header is a single lazy item, so it scrolls away with the list.
    item {
        Row(Modifier.fillMaxWidth().padding(top = 20.dp, bottom = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(title), Modifier.weight(1f), fontWeight = FontWeight.SemiBold, style = AppTheme.typography.titleMedium)
            // The edit-mode toggle only appears when there is something to edit. Its icon shows
            // Done while edit mode is on and Edit otherwise.
            if (count > 0) {
                IconButton(onClick = onToggleEdit, modifier = Modifier.testTag("memories_edit_$tag")) {
                    Icon(if (editMode) Icons.Default.Done else Icons.Default.Edit, contentDescription = null)
                }
            }
            // The add button is always shown, even for an empty section. Its content comes from
            // AddMemoryDialogSingletons.labelSlot.
            FilledTonalIconButton(
                onClick = onAdd,
                modifier = Modifier.testTag("memories_add_$tag"),
                colors = IconButtonDefaults.filledTonalIconButtonColors(containerColor = MaterialTheme.colorScheme.secondaryContainer),
                content = AddMemoryDialogSingletons.labelSlot,
            )
        }
    }
    // An empty section shows a single placeholder item instead of zero rows, so the header is
    // never left alone.
    if (count == 0) {
        item { MemoryEmptyPlaceholder(stringResource(Res.string.contact_no_memories)) }
    } else {
        // items(count) supplies indices 0 to count - 1. itemContent must index a list of at least
        // that size, or it will read past the end.
        items(count) { index -> itemContent(this, index) }
    }
}

/**
 * remember has no key, so the field starts from current when the dialog is first composed. Changes
 * to current while the dialog stays open do not overwrite what the user typed.
 */
@Composable
private fun EditPhoneDialog(current: String, onDismiss: () -> Unit, onSave: (String) -> Unit) {
    var phone by remember { mutableStateOf(current) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(ResourceLoader.FontResources.editContactPhoneLabel)) },
        text = {
            OutlinedTextField(
                value = phone,
                onValueChange = { phone = it },
                placeholder = { Text(stringResource(ResourceLoader.FontResources.editContactPhoneHint)) },
                singleLine = true,
                modifier = Modifier.testTag("contact_phone_field"),
            )
        },
        confirmButton = {
            TextButton(onClick = { onSave(phone) }, modifier = Modifier.testTag("contact_phone_save")) { Text(stringResource(Res.string.common_save)) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(Res.string.contact_details_cancel)) } },
    )
}
