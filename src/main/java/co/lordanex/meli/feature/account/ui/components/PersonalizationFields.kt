/*
 * Provides reusable form pieces for the account screens: a generic dropdown field, a chip list
 * with a text field for free-text entries, and a dialog that switches the response dialog's
 * buttons on and off with a live preview. Each piece keeps only short-lived UI state itself, such
 * as whether the menu is open or the text being typed. Every choice goes back through a callback,
 * so the caller owns the values. The dialog hands onConfigChange a modified copy of the config for
 * each switch, and SwitchRow is the label-and-switch row it uses.
 */
package co.lordanex.meli.feature.account.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.RestartAlt
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AssistChip
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.resources.strings.ResourceLoader
import app.resources.strings.customizeDialogPreviewNavigation
import app.resources.strings.customizeDialogPreviewRepeat
import app.resources.strings.customizeDialogPreviewResponse
import app.resources.strings.customizeDialogPreviewYesNo
import app.resources.strings.customizeDialogPreviewClose
import app.resources.strings.customizeDialogResetDefaults
import app.resources.strings.customizeDialogShowNavigation
import app.resources.strings.customizeDialogShowRepeat
import app.resources.strings.customizeDialogShowYesNo
import app.resources.strings.customizeDialogTitle
import co.lordanex.meli.feature.account.domain.models.ResponseDialogConfig
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource

/**
 * A labelled field that opens a menu of [options]. The recommended option carries [recommendedLabel]
 * and each option may show a description line under its label.
 */
@Composable
fun <T> DropdownField(
    label: String,
    selected: T?,
    onSelected: (T?) -> Unit,
    options: List<T>,
    optionLabel: @Composable (T) -> String,
    modifier: Modifier = Modifier,
    recommendedOption: T? = null,
    recommendedLabel: String? = null,
    optionDescription: (@Composable (T) -> String)? = null,
) {
    // The open or closed state is local and remembered, so the menu starts closed whenever the
    // field enters composition.
    var expanded by remember { mutableStateOf(false) }
    Column(modifier = modifier) {
        Text(text = label, style = AppTheme.typography.labelLarge, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Box {
            // Clicking anywhere on the surface opens the menu. The menu sits in the same Box, so
            // it is anchored to this surface.
            Surface(
                modifier = Modifier.fillMaxWidth().padding(top = 4.dp).clickable { expanded = true },
                shape = RoundedCornerShape(8.dp),
                color = MaterialTheme.colorScheme.surfaceVariant,
            ) {
                Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                    // With nothing selected the field shows empty text. optionLabel is called only
                    // for a non-null selection.
                    Text(text = selected?.let { optionLabel(it) } ?: "", modifier = Modifier.weight(1f))
                    Icon(Icons.Filled.ArrowDropDown, contentDescription = null)
                }
            }
            // Dismissing the menu, for example by tapping outside it, closes it without calling
            // onSelected, so the selection stays unchanged.
            DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                // Options appear in list order. Picking one closes the menu first and then passes
                // the option to onSelected.
                options.forEach { option ->
                    DropdownMenuItem(
                        text = {
                            Column {
                                val name = optionLabel(option)
                                // The suffix is added only when the option equals
                                // recommendedOption and a label was given. For example, an option
                                // named Adult with recommendedLabel Recommended shows "Adult
                                // (Recommended)".
                                Text(if (option == recommendedOption && recommendedLabel != null) "$name ($recommendedLabel)" else name)
                                // When optionDescription is given, every option gets a description
                                // line; when it is null, none does.
                                optionDescription?.let {
                                    Text(it(option), style = AppTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                                }
                            }
                        },
                        onClick = {
                            expanded = false
                            onSelected(option)
                        },
                    )
                }
            }
        }
    }
}

/**
 * Free-text entries shown as removable chips, with a text field that adds a new one.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ChipInputField(
    label: String,
    placeholder: String,
    selectedOptions: List<String>,
    onAdd: (String) -> Unit,
    onRemove: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only the text being typed is kept locally. The entries themselves come from selectedOptions.
    var input by remember { mutableStateOf("") }
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(text = label, style = AppTheme.typography.labelLarge, color = MaterialTheme.colorScheme.onSurfaceVariant)
        // FlowRow wraps the chips onto new lines when they do not fit the width.
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Tapping anywhere on a chip calls onRemove with its text, not just tapping the close
            // icon.
            selectedOptions.forEach { option ->
                AssistChip(
                    onClick = { onRemove(option) },
                    label = { Text(option) },
                    trailingIcon = { Icon(Icons.Filled.Close, contentDescription = null, modifier = Modifier.size(14.dp)) },
                )
            }
        }
        // The add button passes the text exactly as typed to onAdd and then clears the field.
        OutlinedTextField(
            value = input,
            onValueChange = { input = it },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text(placeholder) },
            singleLine = true,
            trailingIcon = {
                IconButton(onClick = {
                    onAdd(input)
                    input = ""
                }) { Icon(Icons.Filled.Add, contentDescription = null) }
            },
        )
    }
}

/**
 * Chooses which buttons the response dialog shows, with a preview of [responsesPerPage] answers.
 */
@Composable
fun ResponseDialogCustomizationSheet(
    config: ResponseDialogConfig,
    responsesPerPage: Int,
    onConfigChange: (ResponseDialogConfig) -> Unit,
    onReset: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The switches are controlled by config: each toggle sends onConfigChange a copy with one flag
    // changed. So the switches and the preview update only when the caller passes the new config
    // back in. Close only dismisses the dialog, because every change has already been sent.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(ResourceLoader.FontResources.customizeDialogTitle)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                SwitchRow(stringResource(ResourceLoader.FontResources.customizeDialogShowYesNo), config.showYesNoButtons) {
                    onConfigChange(config.copy(showYesNoButtons = it))
                }
                SwitchRow(stringResource(ResourceLoader.FontResources.customizeDialogShowRepeat), config.showRepeatButton) {
                    onConfigChange(config.copy(showRepeatButton = it))
                }
                SwitchRow(stringResource(ResourceLoader.FontResources.customizeDialogShowNavigation), config.showNavigationButtons) {
                    onConfigChange(config.copy(showNavigationButtons = it))
                }
                // Preview: one slot per answer, then the optional button rows.
                Surface(shape = RoundedCornerShape(8.dp), color = MaterialTheme.colorScheme.surfaceVariant) {
                    Column(Modifier.fillMaxWidth().padding(8.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        // repeat draws one placeholder line per answer, and draws none for zero or
                        // a negative count. For example, 4 gives four response lines, followed by
                        // whichever button rows are switched on.
                        repeat(responsesPerPage) { Text(stringResource(ResourceLoader.FontResources.customizeDialogPreviewResponse)) }
                        // The yes/no and repeat rows use the secondary colour and the navigation
                        // row the tertiary one, which sets them apart from the answer lines.
                        if (config.showYesNoButtons) Text(stringResource(ResourceLoader.FontResources.customizeDialogPreviewYesNo), color = MaterialTheme.colorScheme.secondary)
                        if (config.showRepeatButton) Text(stringResource(ResourceLoader.FontResources.customizeDialogPreviewRepeat), color = MaterialTheme.colorScheme.secondary)
                        if (config.showNavigationButtons) Text(stringResource(ResourceLoader.FontResources.customizeDialogPreviewNavigation), color = MaterialTheme.colorScheme.tertiary)
                    }
                }
            }
        },
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(ResourceLoader.FontResources.customizeDialogPreviewClose)) } },
        dismissButton = {
            TextButton(onClick = onReset) {
                // Reset only calls onReset. The dialog does not build the default config itself.
                Icon(Icons.Filled.RestartAlt, contentDescription = null, modifier = Modifier.size(18.dp))
                Text(stringResource(ResourceLoader.FontResources.customizeDialogResetDefaults), modifier = Modifier.padding(start = 8.dp))
            }
        },
    )
}

/**
 * The label takes all remaining width, so the switch lines up at the end of every row. The row
 * passes each change straight to onChange.
 */
@Composable
private fun SwitchRow(text: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(text, modifier = Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = onChange)
    }
}
