/*
 * Shows the phone-number step of the add-contact wizard, with a title built from the contact's
 * name and a single text field. Typed text is cleaned before it reaches the caller, and the field
 * shows only the `phone` value that comes back, so the caller must store what `onPhoneChanged`
 * gives it.
 */
package co.lordanex.meli.feature.contacts.addcontact.fields

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import co.lordanex.meli.feature.contacts.addcontact.components.WizardStep
import co.lordanex.meli.feature.contacts.addcontact.personalizedTitle
import co.lordanex.meli.theme.AppTheme
import app.resources.strings.Res
import app.resources.strings.add_contact_phone_hint
import app.resources.strings.add_contact_phone_label
import app.resources.strings.add_contact_wizard_next
import app.resources.strings.add_contact_wizard_phone_q
import app.resources.strings.add_contact_wizard_phone_skip
import app.resources.strings.add_contact_wizard_phone_sub
import org.jetbrains.compose.resources.stringResource

@Composable
fun PhonePage(
    name: String,
    phone: String,
    onPhoneChanged: (String) -> Unit,
    onNext: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The main button is always enabled, so the step never blocks on an empty or partial number.
    WizardStep(
        title = personalizedTitle(Res.string.add_contact_wizard_phone_q, name),
        subtitle = stringResource(Res.string.add_contact_wizard_phone_sub),
        buttonText = stringResource(Res.string.add_contact_wizard_next),
        onButton = onNext,
        buttonEnabled = true,
        modifier = modifier,
        secondaryAction = {
            TextButton(onClick = onNext) {
                // Skip calls the same `onNext` as the main button and does not clear `phone`, so
                // any text already entered is kept.
                Text(stringResource(Res.string.add_contact_wizard_phone_skip))
            }
        }
    ) {
        // Input is filtered first and cut second, so the limit counts only kept characters: "+1
        // (555) abc-1234" becomes "+1 (555) -1234", which is 14 characters.
        OutlinedTextField(
            value = phone,
            onValueChange = { raw ->
                val sanitized = raw
                    .filter { char -> char.isDigit() || ALLOWED_PHONE_CHARS.contains(char) }
                    .take(MAX_PHONE_LENGTH)
                onPhoneChanged(sanitized)
            },
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            singleLine = true,
            textStyle = AppTheme.typography.body,
            label = { Text(stringResource(Res.string.add_contact_phone_label)) },
            placeholder = { Text(stringResource(Res.string.add_contact_phone_hint)) },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Phone,
                imeAction = ImeAction.Next
            )
        )
    }
}

/**
 * The limit includes formatting characters such as spaces and parentheses, not only digits.
 */
private const val MAX_PHONE_LENGTH = 20
/**
 * Each input character is tested one at a time against this set, which includes the space.
 */
private const val ALLOWED_PHONE_CHARS = "+-() "
