package co.lordanex.meli.feature.contacts.addcontact.fields

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import co.lordanex.meli.feature.contacts.model.Gender
import co.lordanex.meli.feature.contacts.addcontact.components.GenderSegmented
import co.lordanex.meli.feature.contacts.addcontact.components.WizardStep
import co.lordanex.meli.feature.contacts.addcontact.personalizedTitle
import app.resources.strings.Res
import app.resources.strings.add_contact_wizard_gender_q
import app.resources.strings.add_contact_wizard_gender_sub
import app.resources.strings.add_contact_wizard_next
import org.jetbrains.compose.resources.stringResource

/**
 * Paso del wizard: Selección de género del contacto.
 *
 * Muestra un selector segmentado y el nombre del contacto en el título.
 *
 * @param name             Nombre del contacto (para el título personalizado)
 * @param gender           Género actualmente seleccionado, o `null` si ninguno
 * @param onGenderChanged  Callback al seleccionar un género
 * @param onNext           Callback al pulsar Continuar
 * @param modifier         Modificador aplicado al [WizardStep]
 */
@Suppress("DEPRECATION")
@Composable
fun GenderPage(
    name: String,
    gender: Gender?,
    onGenderChanged: (Gender) -> Unit,
    onNext: () -> Unit,
    modifier: Modifier = Modifier
) {
    // A null gender means nothing is picked yet, so Continue stays disabled until the user chooses
    // one.
    WizardStep(
        title = personalizedTitle(
            Res.string.add_contact_wizard_gender_q, name
        ),
        subtitle      = stringResource(Res.string.add_contact_wizard_gender_sub),
        buttonText    = stringResource(Res.string.add_contact_wizard_next),
        onButton      = onNext,
        buttonEnabled = gender != null,
        modifier      = modifier
    ) {
        // Two equal `weight(1f)` spacers split the leftover space, which keeps the selector
        // centred between them. `weight` only compiles inside a Row or Column scope.
        Spacer(Modifier.weight(1f))
        GenderSegmented(
            selected         = gender,
            onSelectionChanged = onGenderChanged
        )
        Spacer(Modifier.weight(1f))
    }
}
