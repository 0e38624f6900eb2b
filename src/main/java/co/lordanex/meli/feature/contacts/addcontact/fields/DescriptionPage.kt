package co.lordanex.meli.feature.contacts.addcontact.fields

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import co.lordanex.meli.feature.contacts.model.ContactType
import co.lordanex.meli.feature.contacts.addcontact.components.WizardStep
import co.lordanex.meli.feature.contacts.addcontact.personalizedTitle
import co.lordanex.meli.theme.AppTheme
import app.resources.strings.Res
import app.resources.strings.add_contact_description_label
import app.resources.strings.add_contact_wizard_desc_example_family
import app.resources.strings.add_contact_wizard_desc_example_friends
import app.resources.strings.add_contact_wizard_desc_example_label
import app.resources.strings.add_contact_wizard_desc_example_medical
import app.resources.strings.add_contact_wizard_desc_example_other
import app.resources.strings.add_contact_wizard_desc_q
import app.resources.strings.add_contact_wizard_desc_sub
import app.resources.strings.add_contact_wizard_save
import org.jetbrains.compose.resources.stringResource

@Suppress("DEPRECATION")
/**
 * Paso del wizard: descripción libre del contacto + botón Guardar.
 *
 * El ejemplo que aparece bajo el campo cambia según el tipo de contacto
 * activo.
 *
 * @param name               Nombre del contacto para el título personalizado
 * @param description        Valor actual del campo de descripción
 * @param contactType        Tipo de contacto seleccionado (para el ejemplo contextual)
 * @param isSaving           Si `true`, el guardado está en curso
 * @param canSave            Si `true`, el botón Guardar está habilitado
 * @param onDescriptionChanged Callback al cambiar la descripción
 * @param onSave             Callback al pulsar Guardar
 * @param modifier           Modificador aplicado al [WizardStep]
 */
@Composable
fun DescriptionPage(
    name: String,
    description: String,
    contactType: ContactType,
    isSaving: Boolean,
    canSave: Boolean,
    onDescriptionChanged: (String) -> Unit,
    onSave: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The `when` has no `else` branch, so it must cover every ContactType. Adding a new type stops
    // compilation here until an example string exists for it.
    val exampleText = when (contactType) {
        ContactType.FAMILY    -> stringResource(Res.string.add_contact_wizard_desc_example_family)
        ContactType.FRIENDS   -> stringResource(Res.string.add_contact_wizard_desc_example_friends)
        ContactType.MEDICAL_STAFF -> stringResource(Res.string.add_contact_wizard_desc_example_medical)
        ContactType.OTHER     -> stringResource(Res.string.add_contact_wizard_desc_example_other)
    }

    // The Save button depends only on `canSave`. This page never checks the description, so an
    // empty description can be saved whenever the caller allows it.
    WizardStep(
        title      = personalizedTitle(
            Res.string.add_contact_wizard_desc_q, name
        ),
        subtitle   = stringResource(Res.string.add_contact_wizard_desc_sub),
        buttonText = stringResource(Res.string.add_contact_wizard_save),
        onButton   = onSave,
        buttonEnabled = canSave,
        isLoading  = isSaving,
        modifier   = modifier
    ) {
        // With no `singleLine`, Enter adds a line break. The field starts four lines tall, grows
        // up to eight, and then scrolls inside itself.
        OutlinedTextField(
            value         = description,
            onValueChange = onDescriptionChanged,
            label         = { Text(stringResource(Res.string.add_contact_description_label)) },
            modifier      = Modifier.fillMaxWidth(),
            minLines      = 4,
            maxLines      = 8,
            shape         = RoundedCornerShape(12.dp)
        )

        // This gap separates the text field's outline from the tinted example card.
        Spacer(Modifier.height(16.dp))

        // Ejemplo contextual según tipo de contacto
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(
                    MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.4f)
                )
                .padding(14.dp)
        ) {
            // The label uses the primary colour at full opacity, while the example below uses
            // `onSurface` at 70% opacity. The card behind both is `surfaceVariant` at 40% opacity,
            // so the example reads as a hint rather than as entered text.
            Text(
                text       = stringResource(Res.string.add_contact_wizard_desc_example_label),
                color      = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.SemiBold,
                style      = AppTheme.typography.labelLarge
            )
            Spacer(Modifier.height(4.dp))
            Text(
                text  = exampleText,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                style = AppTheme.typography.bodyLarge
            )
        }
    }
}
