package co.lordanex.meli.feature.contacts.contactimport2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Contacts
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import co.lordanex.meli.core.interaction.AccessibleButton
import co.lordanex.meli.core.interaction.AccessibleIconButton
import co.lordanex.meli.core.interaction.InteractionKind
import co.lordanex.meli.core.interaction.interactiveClick
import co.lordanex.meli.feature.contacts.contactimport.ContactImporter.ImportKind
import co.lordanex.meli.feature.contacts.contactimport.ContactImporter.ImportRow
import co.lordanex.meli.feature.contacts.contactimport.DeviceContactsReader
import co.lordanex.meli.feature.contacts.contactimport.PermissionResult
import co.lordanex.meli.feature.contacts.contactimport.rememberDeviceContactsReader
import co.lordanex.meli.theme.AppTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.resources.strings.Res
import app.resources.strings.common_close
import app.resources.strings.contacts_import_already_saved
import app.resources.strings.contacts_import_denied_always_body
import app.resources.strings.contacts_import_denied_body
import app.resources.strings.contacts_import_denied_title
import app.resources.strings.contacts_import_loading
import app.resources.strings.contacts_import_needs_number
import app.resources.strings.contacts_import_no_results
import app.resources.strings.contacts_import_not_now
import app.resources.strings.contacts_import_nothing_body
import app.resources.strings.contacts_import_nothing_continue
import app.resources.strings.contacts_import_nothing_title
import app.resources.strings.contacts_import_open_settings
import app.resources.strings.contacts_import_rationale_body
import app.resources.strings.contacts_import_rationale_continue
import app.resources.strings.contacts_import_rationale_title
import app.resources.strings.contacts_import_retry
import app.resources.strings.contacts_import_save_failed
import app.resources.strings.contacts_import_search
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

/**
 * Hosts the whole import flow: the permission rationale, loading, list, empty result and denial.
 * onImported receives each count emitted by the view model and by default just closes. A non-null
 * onUnavailable moves denial and the nothing-to-import exit to the caller and hides the header's
 * close button.
 */
@Composable
fun ImportContactsScreen(
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    options: ImportContactsOptions = ImportContactsOptions.defaultOptions,
    onImported: (Int) -> Unit = { onClose() },
    onUnavailable: ((ImportPermissionState) -> Unit)? = null
) {
    val viewModel = koinViewModel<ImportContactsViewModel>()
    val state by viewModel.state.collectAsState()
    val reader = rememberDeviceContactsReader()
    val coroutineScope = rememberCoroutineScope()

    fun observeContacts() = RequestAndLoadRef(coroutineScope, viewModel, reader).invoke()

    // Runs once when the screen enters composition. The config is set before reset(), and both
    // happen before the permission check. checkPermission only reads the current state and never
    // prompts. When the permission is already granted, contacts load straight away and the
    // rationale is skipped.
    LaunchedEffect(Unit) {
        viewModel.setConfig(toContactsState(options))
        viewModel.reset()
        val permission = if (reader.hasPermission()) PermissionResult.GRANTED else PermissionResult.DENIED
        // When the permission is not granted and skipRationale is false, nothing is reported and
        // the phase stays as reset() left it. The system prompt only appears later, through
        // observeContacts.
        if (permission != PermissionResult.GRANTED) {
            // With skipRationale, the checked result goes straight to the view model. The denial
            // screen, or the handoff to onUnavailable, then appears without the user ever seeing a
            // prompt.
            if (options.skipRationale) viewModel.onPermissionResult(permission)
            return@LaunchedEffect
        }
        viewModel.startLoading()
        viewModel.importContacts(reader.readContacts())
    }
    // Collects for the screen's whole lifetime, so every import the view model emits reaches
    // onImported, not only the first.
    LaunchedEffect(Unit) {
        viewModel.refreshEvents.collect(ImportCountObserver(onImported, viewModel))
    }
    // Keyed on the phase, so the caller is told once each time the phase becomes DENIED or
    // DENIED_ALWAYS, not on every recomposition. Leaving that phase and entering it again calls it
    // again. With no onUnavailable, nothing is reported and the denial screens below handle it.
    LaunchedEffect(state.phase) {
        val callback = onUnavailable ?: return@LaunchedEffect
        when (state.phase) {
            ImportContactsViewModel.Phase.DENIED -> callback(ImportPermissionState.DENIED)
            ImportContactsViewModel.Phase.DENIED_ALWAYS -> callback(ImportPermissionState.DENIED_ALWAYS)
            else -> Unit
        }
    }

    Surface(
        modifier = modifier.fillMaxSize().testTag("contacts_import"),
        color = MaterialTheme.colorScheme.background
    ) {
        // The inset paddings come before the 16dp padding, so the content clears the status bar,
        // navigation bar and keyboard, with the margin added on top.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                .imePadding()
                .padding(16.dp)
        ) {
            Header(
                onClose = onClose,
                title = options.copy.title,
                showClose = onUnavailable == null
            )
            Spacer(Modifier.height(12.dp))
            when (state.phase) {
                ImportContactsViewModel.Phase.RATIONALE -> Rationale(
                    onContinue = ::observeContacts,
                    onClose = onClose,
                    modifier = Modifier.weight(1f)
                )

                ImportContactsViewModel.Phase.LOADING -> Centered(Modifier.weight(1f)) {
                    CircularProgressIndicator()
                    Spacer(Modifier.height(12.dp))
                    Text(
                        stringResource(Res.string.contacts_import_loading),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = AppTheme.typography.body
                    )
                }

                ImportContactsViewModel.Phase.LIST -> ImportList(
                    state = state,
                    copy = options.copy,
                    onQueryChanged = viewModel::setQuery,
                    onToggle = viewModel::toggleSelection,
                    onSave = { viewModel.importPhotos(ReadPhotoRef(reader)) },
                    onSecondary = onClose,
                    modifier = Modifier.weight(1f)
                )

                // With onUnavailable set, the primary button hands NOTHING_TO_IMPORT back to the
                // caller instead of closing. Unlike the denial phases, this waits for a tap rather
                // than firing from the effect.
                ImportContactsViewModel.Phase.NOTHING_TO_IMPORT -> Message(
                    title = stringResource(Res.string.contacts_import_nothing_title),
                    body = stringResource(Res.string.contacts_import_nothing_body),
                    primaryText = stringResource(
                        if (onUnavailable != null) Res.string.contacts_import_nothing_continue else Res.string.common_close
                    ),
                    onPrimary = {
                        if (onUnavailable != null) onUnavailable(ImportPermissionState.NOTHING_TO_IMPORT) else onClose()
                    },
                    modifier = Modifier.weight(1f)
                )

                // With onUnavailable set, the caller handles the denial and only a spinner is shown here.
                ImportContactsViewModel.Phase.DENIED -> if (onUnavailable != null) {
                    HandoffSpinner(Modifier.weight(1f))
                } else {
                    Message(
                        title = stringResource(Res.string.contacts_import_denied_title),
                        body = stringResource(Res.string.contacts_import_denied_body),
                        primaryText = stringResource(Res.string.contacts_import_retry),
                        secondaryText = stringResource(Res.string.contacts_import_not_now),
                        modifier = Modifier.weight(1f),
                        onPrimary = ::observeContacts,
                        onSecondary = onClose
                    )
                }

                ImportContactsViewModel.Phase.DENIED_ALWAYS -> if (onUnavailable != null) {
                    HandoffSpinner(Modifier.weight(1f))
                } else {
                    Message(
                        title = stringResource(Res.string.contacts_import_denied_title),
                        body = stringResource(Res.string.contacts_import_denied_always_body),
                        primaryText = stringResource(Res.string.contacts_import_open_settings),
                        onPrimary = OpenAppSettingsRef(reader),
                        secondaryText = stringResource(Res.string.contacts_import_not_now),
                        modifier = Modifier.weight(1f),
                        onSecondary = onClose
                    )
                }
            }
            // The error line sits below whichever phase is showing, not only the list.
            if (state.saveFailed) {
                Spacer(Modifier.height(8.dp))
                Text(
                    stringResource(Res.string.contacts_import_save_failed),
                    Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.error,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.caption
                )
            }
        }
    }
}

@Composable
private fun Header(
    onClose: () -> Unit,
    title: StringResource,
    showClose: Boolean
) {
    Box(Modifier.fillMaxWidth()) {
        Text(
            stringResource(title),
            Modifier.align(Alignment.Center),
            fontWeight = FontWeight.SemiBold,
            style = AppTheme.typography.title
        )
        if (showClose) {
            val closeLabel = stringResource(Res.string.common_close)
            AccessibleIconButton(
                role = InteractionKind.Cancel,
                onClick = onClose,
                modifier = Modifier.align(Alignment.CenterStart).testTag("contacts_import_close"),
                onClickLabel = closeLabel,
                dwellId = "contacts_import_close"
            ) {
                Icon(Icons.Default.Close, contentDescription = closeLabel)
            }
        }
    }
}

/**
 * A bare spinner with no text, shown while the caller takes over through onUnavailable.
 */
@Composable
private fun HandoffSpinner(modifier: Modifier = Modifier) {
    Centered(modifier) { CircularProgressIndicator() }
}

@Composable
private fun Rationale(
    onContinue: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This weighted spacer and the one above the buttons are equal, so the icon and text sit
        // centred in the space left above the buttons.
        Spacer(Modifier.weight(1f))
        Box(
            Modifier
                .size(96.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.primaryContainer),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                Icons.Default.Contacts,
                contentDescription = null,
                modifier = Modifier.size(48.dp),
                tint = MaterialTheme.colorScheme.onPrimaryContainer
            )
        }
        Spacer(Modifier.height(24.dp))
        Text(
            stringResource(Res.string.contacts_import_rationale_title),
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.title
        )
        Spacer(Modifier.height(12.dp))
        Text(
            stringResource(Res.string.contacts_import_rationale_body),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body
        )
        Spacer(Modifier.weight(1f))
        AccessibleButton(
            role = InteractionKind.Primary,
            onClick = onContinue,
            modifier = Modifier.fillMaxWidth().testTag("contacts_import_continue"),
            dwellId = "contacts_import_continue",
            shape = RoundedCornerShape(28.dp),
            contentPadding = PaddingValues(vertical = 16.dp)
        ) {
            Text(
                stringResource(Res.string.contacts_import_rationale_continue),
                fontWeight = FontWeight.SemiBold,
                style = AppTheme.typography.subtitle
            )
        }
        Spacer(Modifier.height(8.dp))
        AccessibleButton(
            role = InteractionKind.Cancel,
            onClick = onClose,
            modifier = Modifier.fillMaxWidth(),
            dwellId = "contacts_import_not_now",
            shape = RoundedCornerShape(28.dp),
            containerColor = Color.Transparent,
            contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
            contentPadding = PaddingValues(vertical = 14.dp)
        ) {
            Text(stringResource(Res.string.contacts_import_not_now), style = AppTheme.typography.subtitle)
        }
    }
}

@Composable
private fun ImportList(
    state: ImportContactsViewModel.UiState,
    copy: ImportContactsCopy,
    onQueryChanged: (String) -> Unit,
    onToggle: (String) -> Unit,
    onSave: () -> Unit,
    onSecondary: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier.fillMaxWidth()) {
        val cap = state.maxSelection
        if (copy.instruction != null) {
            Text(
                stringResource(copy.instruction),
                Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.subtitle
            )
            // The second line appears only when an instruction, an instructionMore and a cap are all
            // present.
            if (copy.instructionMore != null && cap != null) {
                Spacer(Modifier.height(4.dp))
                Text(
                    stringResource(copy.instructionMore, cap),
                    Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.caption
                )
            }
            Spacer(Modifier.height(12.dp))
        }
        OutlinedTextField(
            value = state.query,
            onValueChange = onQueryChanged,
            modifier = Modifier.fillMaxWidth().testTag("contacts_import_search"),
            label = { Text(stringResource(Res.string.contacts_import_search)) },
            singleLine = true,
            shape = RoundedCornerShape(12.dp)
        )
        Spacer(Modifier.height(12.dp))
        // When rows are empty, the no-results text takes the list's weighted space, and the search
        // field above stays usable.
        if (state.rows.isEmpty()) {
            Centered(Modifier.weight(1f)) {
                Text(
                    stringResource(Res.string.contacts_import_no_results),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.body
                )
            }
        } else {
            LazyColumn(
                modifier = Modifier.weight(1f).fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Row ids are the list keys, so they must be unique within rows, because
                // LazyColumn rejects duplicate keys. The same id drives selection membership and
                // the toggle.
                items(state.rows, key = { it.deviceName }) { row ->
                    ImportRowItem(
                        row = row,
                        selected = row.deviceName in state.selectedIds,
                        onToggle = { onToggle(row.deviceName) }
                    )
                }
            }
        }
        Spacer(Modifier.height(12.dp))
        if (copy.secondaryLabel != null) {
            AccessibleButton(
                role = InteractionKind.Cancel,
                onClick = onSecondary,
                modifier = Modifier.fillMaxWidth().testTag("contacts_import_secondary"),
                dwellId = "contacts_import_secondary",
                shape = RoundedCornerShape(28.dp),
                containerColor = Color.Transparent,
                contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
                contentPadding = PaddingValues(vertical = 14.dp)
            ) {
                Text(stringResource(copy.secondaryLabel), style = AppTheme.typography.subtitle)
            }
            Spacer(Modifier.height(8.dp))
        }
        // The save button is enabled only when canSave is true. While saving is true it shows its
        // loading state.
        AccessibleButton(
            role = InteractionKind.Primary,
            onClick = onSave,
            modifier = Modifier.fillMaxWidth().testTag("contacts_import_save"),
            enabled = state.canSave,
            isLoading = state.isSaving,
            dwellId = "contacts_import_save",
            shape = RoundedCornerShape(28.dp),
            contentPadding = PaddingValues(vertical = 16.dp)
        ) {
            Text(
                stringResource(copy.saveLabel, state.selectedCount),
                fontWeight = FontWeight.SemiBold,
                style = AppTheme.typography.subtitle
            )
        }
    }
}

/**
 * Draws one contact row. The kind decides the caption tag and whether the row can be toggled.
 * blockedByCap also disables the row and dims it unless it is selected.
 */
@Composable
internal fun ImportRowItem(
    row: ImportRow,
    selected: Boolean,
    onToggle: () -> Unit,
    blockedByCap: Boolean = false
) {
    val shape = RoundedCornerShape(16.dp)
    val needsNumber = row.kind == ImportKind.FILL_NUMBER
    val alreadySaved = row.kind == ImportKind.ALREADY_SAVED
    val disabled = alreadySaved || blockedByCap
    // The checks run in order, so an already saved row keeps its muted colour even if selected. A
    // selected row shows as selected even if blockedByCap is also true.
    val background = when {
        alreadySaved -> MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.4f)
        selected -> MaterialTheme.colorScheme.primaryContainer
        blockedByCap -> MaterialTheme.colorScheme.surface.copy(alpha = 0.4f)
        else -> MaterialTheme.colorScheme.surface
    }
    // Disabled rows get no click modifier at all, so they cannot be toggled and expose no click
    // action.
    val clickModifier = if (disabled) {
        Modifier
    } else {
        Modifier.interactiveClick(
            role = InteractionKind.Toggle,
            onClickLabel = row.displayName,
            dwellId = "contacts_import_row_" + row.deviceName,
            shape = shape,
            onClick = onToggle
        )
    }
    Surface(
        modifier = Modifier.fillMaxWidth().clip(shape).then(clickModifier).testTag("contacts_import_row_" + row.deviceName),
        shape = shape,
        color = background
    ) {
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(Modifier.weight(1f)) {
                Text(
                    row.displayName,
                    color = if (alreadySaved) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.subtitle
                )
                Text(
                    row.phone,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 1,
                    style = AppTheme.typography.caption
                )
                // Only one of these can hold, since both compare the same kind. Other kinds get no
                // tag.
                val tag = when {
                    needsNumber -> stringResource(Res.string.contacts_import_needs_number)
                    alreadySaved -> stringResource(Res.string.contacts_import_already_saved)
                    else -> null
                }
                tag?.let {
                    Spacer(Modifier.height(2.dp))
                    Text(
                        it,
                        color = if (needsNumber) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
                        fontWeight = FontWeight.SemiBold,
                        style = AppTheme.typography.label
                    )
                }
            }
            // Already saved rows have no selection mark. FILL_NUMBER rows keep theirs and stay
            // selectable.
            if (!alreadySaved) {
                SelectionMark(selected = selected)
            }
        }
    }
}

@Composable
private fun SelectionMark(selected: Boolean) {
    val shape = RoundedCornerShape(8.dp)
    Box(
        Modifier
            .size(28.dp)
            .clip(shape)
            .background(if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceVariant),
        contentAlignment = Alignment.Center
    ) {
        if (selected) {
            Icon(
                Icons.Default.Check,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = MaterialTheme.colorScheme.onPrimary
            )
        }
    }
}

@Composable
private fun Message(
    title: String,
    body: String,
    primaryText: String,
    onPrimary: () -> Unit,
    modifier: Modifier = Modifier,
    secondaryText: String? = null,
    onSecondary: (() -> Unit)? = null
) {
    Column(modifier = modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        // As in Rationale, two equal weighted spacers centre the title and body above the buttons.
        Spacer(Modifier.weight(1f))
        Text(
            title,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.title
        )
        Spacer(Modifier.height(12.dp))
        Text(
            body,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body
        )
        Spacer(Modifier.weight(1f))
        AccessibleButton(
            role = InteractionKind.Primary,
            onClick = onPrimary,
            modifier = Modifier.fillMaxWidth(),
            dwellId = "contacts_import_message_primary",
            shape = RoundedCornerShape(28.dp),
            contentPadding = PaddingValues(vertical = 16.dp)
        ) {
            Text(primaryText, fontWeight = FontWeight.SemiBold, style = AppTheme.typography.subtitle)
        }
        // The secondary button appears only when both its text and its handler are given.
        if (secondaryText != null && onSecondary != null) {
            Spacer(Modifier.height(8.dp))
            AccessibleButton(
                role = InteractionKind.Cancel,
                onClick = onSecondary,
                modifier = Modifier.fillMaxWidth(),
                dwellId = "contacts_import_message_secondary",
                shape = RoundedCornerShape(28.dp),
                containerColor = Color.Transparent,
                contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
                contentPadding = PaddingValues(vertical = 14.dp)
            ) {
                Text(secondaryText, style = AppTheme.typography.subtitle)
            }
        }
    }
}

/**
 * Centres its content both ways. It fills the width, but its height comes from the caller, which
 * passes a weight here.
 */
@Composable
private fun Centered(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        content = content
    )
}

// Asks for the permission, then loads the device contacts once it is granted.
internal fun requestAndLoad(coroutineScope: CoroutineScope, viewModel: ImportContactsViewModel, reader: DeviceContactsReader) {
    // Launched in the composition's scope, so it is cancelled if the screen leaves
    // mid-request. startLoading comes first so the spinner shows while the system dialog is
    // open. Every result, including a denial, is passed on before the early return so the
    // phase can move off LOADING. Contacts are read only after GRANTED.
    coroutineScope.launch {
        viewModel.startLoading()
        val result = reader.requestPermission()
        viewModel.onPermissionResult(result)
        if (result != PermissionResult.GRANTED) return@launch
        viewModel.importContacts(reader.readContacts())
    }
}
