package co.lordanex.meli.feature.contacts.addcontact.fields

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import co.lordanex.meli.feature.contacts.addcontact.components.WizardStep
import co.lordanex.meli.theme.AppTheme
import app.resources.strings.Res
import app.resources.strings.add_contact_name_hint
import app.resources.strings.add_contact_name_label
import app.resources.strings.add_contact_wizard_name_q
import app.resources.strings.add_contact_wizard_name_sub
import app.resources.strings.add_contact_wizard_next
import org.jetbrains.compose.resources.stringResource

/**
 * Paso del wizard: Nombre del contacto.
 *
 * Muestra el título y un campo de texto.
 * El botón Continuar se habilita solo cuando el nombre no está en blanco.
 *
 * @param name          Valor actual del nombre
 * @param onNameChanged Callback al cambiar el nombre
 * @param onNext        Callback al pulsar Continuar
 * @param modifier      Modificador aplicado al [WizardStep]
 */
@Suppress("DEPRECATION")
@Composable
fun NamePage(
    name: String,
    onNameChanged: (String) -> Unit,
    onNext: () -> Unit,
    modifier: Modifier = Modifier
) {
    // This title is wrapped without any name because this step collects the name. The later steps
    // pass it to `personalizedTitle`.
    WizardStep(
        title         = AnnotatedString(stringResource(Res.string.add_contact_wizard_name_q)),
        subtitle      = stringResource(Res.string.add_contact_wizard_name_sub),
        buttonText    = stringResource(Res.string.add_contact_wizard_next),
        onButton      = onNext,
        buttonEnabled = name.isNotBlank(),
        modifier      = modifier
    ) {
        // No `keyboardActions` are set, so the IME Next key never calls `onNext`. Only the button
        // advances the step. Because of `singleLine`, Enter triggers the IME action instead of
        // adding a line break.
        OutlinedTextField(
            value         = name,
            onValueChange = onNameChanged,
            label         = { Text(stringResource(Res.string.add_contact_name_label)) },
            placeholder   = { Text(stringResource(Res.string.add_contact_name_hint)) },
            singleLine    = true,
            modifier      = Modifier.fillMaxWidth(),
            textStyle     = AppTheme.typography.headlineMedium,
            keyboardOptions = KeyboardOptions(
                capitalization   = KeyboardCapitalization.Words,
                imeAction        = ImeAction.Next
            ),
            shape         = RoundedCornerShape(12.dp)
        )
    }
}
