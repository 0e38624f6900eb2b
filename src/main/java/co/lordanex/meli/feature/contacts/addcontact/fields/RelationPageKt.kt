/*
 * Shows a wizard step that asks how the contact is related to the user, offering localized preset
 * chips plus an "other" chip that opens a free-text field. The relationship is held by the caller
 * as the displayed label text and flows back through onRelationshipChanged, while the chips also
 * report a ContactType. A saveable local flag decides whether the chips or the free-text field own
 * the value.
 */
package co.lordanex.meli.feature.contacts.addcontact.fields

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import co.lordanex.meli.feature.contacts.model.ContactType
import co.lordanex.meli.feature.contacts.model.Gender
import co.lordanex.meli.feature.contacts.addcontact.RelationOptions
import co.lordanex.meli.feature.contacts.addcontact.components.WizardChip
import co.lordanex.meli.feature.contacts.addcontact.components.WizardStep
import co.lordanex.meli.feature.contacts.addcontact.personalizedTitle

import app.resources.strings.*

import org.jetbrains.compose.resources.stringResource

@Composable
fun RelationPage(
    name: String,
    gender: Gender?,
    relationship: String,
    onRelationshipChanged: (String) -> Unit,
    onContactTypeChanged: (ContactType) -> Unit,
    onNext: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Each option is paired with its resolved label, and selection is matched on that label
    // string, so the stored relationship is display text rather than the option itself.
    val options = RelationOptions.optionsFor(gender).map { it to stringResource(it.label) }
    val otherLabel = stringResource(Res.string.add_contact_wizard_relation_other)
    val genderLabel = stringResource(RelationOptions.labelForGender(gender))
    // Labels for every preset, not only those for the current gender, so a preset chosen under one
    // gender is still recognised after the gender changes.
    val presetLabels = RelationOptions.labels.map { stringResource(it) }
    // Start with the free-text input when the relationship is not one of the offered options.
    var showingOtherInput by rememberSaveable {
        // Computed once and saved across recreation; a blank relationship starts in chip mode with
        // nothing selected.
        mutableStateOf(relationship.isNotBlank() && options.none { it.second == relationship })
    }

    // Swap a preset relationship for the label that matches the current gender.
    LaunchedEffect(genderLabel) {
        // Skipped in free-text mode, so typed text that happens to equal a preset label is never
        // overwritten.
        if (!showingOtherInput && relationship in presetLabels && relationship != genderLabel) {
            onRelationshipChanged(genderLabel)
        }
    }

    WizardStep(
        title = personalizedTitle(Res.string.add_contact_wizard_relation_q, name),
        subtitle = stringResource(Res.string.add_contact_wizard_relation_sub),
        buttonText = stringResource(Res.string.add_contact_wizard_next),
        onButton = onNext,
        buttonEnabled = relationship.isNotBlank(),
        modifier = modifier,
    ) {
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(9.dp),
            verticalArrangement = Arrangement.spacedBy(9.dp)
        ) {
            for ((option, label) in options) {
                WizardChip(
                    text = label,
                    selected = !showingOtherInput && relationship == label,
                    onClick = {
                        showingOtherInput = false
                        onRelationshipChanged(label)
                        onContactTypeChanged(option.type)
                    }
                )
            }
            WizardChip(
                text = otherLabel,
                selected = showingOtherInput,
                onClick = {
                    showingOtherInput = true
                    onRelationshipChanged("")
                    onContactTypeChanged(ContactType.OTHER)
                },
                dashed = true
            )
        }

        if (showingOtherInput) {
            Spacer(Modifier.height(16.dp))
            // Edits pass straight to the caller as raw text, and the contact type stays OTHER as
            // set by the chip.
            OutlinedTextField(
                value = relationship,
                onValueChange = onRelationshipChanged,
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(Res.string.add_contact_wizard_relation_other)) },
                singleLine = true,
                shape = RoundedCornerShape(12.dp)
            )
        }
    }
}
