/*
 * Renders one chip per Gender entry in a full-width row and reports taps through
 * onSelectionChanged. The caller keeps the selection and passes it back as selected.
 */
package co.lordanex.meli.feature.contacts.addcontact.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.resources.strings.Res
import app.resources.strings.gender_female
import app.resources.strings.gender_male
import co.lordanex.meli.feature.contacts.model.Gender
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.stringResource

/** Two side-by-side choices, male and female; nothing is marked while [selected] is null. */
@Composable
fun GenderSegmented(
    selected: Gender?,
    onSelectionChanged: (Gender) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        // Each chip has weight 1f, so the chips share the width equally. Any entry other than MALE
        // gets the female label. Tapping the chip that is already selected reports it again
        // instead of clearing it.
        Gender.entries.forEach { gender ->
            WizardChip(
                text = stringResource(if (gender == Gender.MALE) Res.string.gender_male else Res.string.gender_female),
                onClick = { onSelectionChanged(gender) },
                modifier = Modifier.weight(1f),
                selected = gender == selected,
            )
        }
    }
}
