/*
 * Shows a dialog that collects a phone number for a contact who has none. The typed text lives in
 * local state and reaches onSubmitNumber only when the user confirms. Dismissing, by the cancel
 * button or by a dismiss request on the dialog, calls onDismiss and submits nothing.
 */
package co.lordanex.meli.feature.phonecall.ui.picker

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.resources.strings.Res
import app.resources.strings.cancel
import app.resources.strings.contacts_import_needs_number
import app.resources.strings.contacts_import_use_number
import app.resources.strings.phone
import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource

/**
 * Asks for the phone number of [contact], who has none: a number field (prefilled with
 * [typedNumber] once it is known, e.g. from the device contacts), confirm and dismiss.
 */
@Composable
fun ContactPickerBody(
    contact: ContactPerson,
    onSubmitNumber: (String) -> Unit,
    onDismiss: () -> Unit,
    typedNumber: String? = null,
) {
    // Keyed on the contact id, so switching to another contact starts from an empty field instead
    // of the previous contact's number.
    var number by remember(contact.id) { mutableStateOf("") }
    // Fills the field only while it is blank, so a number that arrives after the user began typing
    // doesn't overwrite their text. Runs again whenever typedNumber changes.
    LaunchedEffect(typedNumber) { if (typedNumber != null && number.isBlank()) number = typedNumber }
    AlertDialog(
        onDismissRequest = onDismiss,
        modifier = Modifier.testTag("call_picker_add_number"),
        title = { Text(contact.name, style = AppTheme.typography.titleLarge) },
        text = {
            Column {
                Text(stringResource(Res.string.contacts_import_needs_number), style = AppTheme.typography.bodyMedium)
                // The text is submitted exactly as typed, with no trimming or format check. The
                // confirm button is enabled only while the text is not blank, so whitespace-only
                // input can't be sent.
                OutlinedTextField(
                    value = number,
                    onValueChange = { number = it },
                    modifier = Modifier.fillMaxWidth().padding(top = 12.dp).testTag("call_picker_number_field"),
                    label = { Text(stringResource(Res.string.phone)) },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                )
            }
        },
        confirmButton = {
            TextButton(onClick = { onSubmitNumber(number) }, enabled = number.isNotBlank()) {
                Text(stringResource(Res.string.contacts_import_use_number))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(Res.string.cancel)) }
        },
    )
}
