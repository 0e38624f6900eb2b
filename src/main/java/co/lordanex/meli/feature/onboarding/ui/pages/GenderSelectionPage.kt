/*
 * Keeps a pending gender choice in local state, seeded from the profile, and lists every Gender
 * value as an OptionCard inside one selectable group. Continue applies the choice as a copy
 * transform through onUpdateProfile and then calls onNext, while Back leaves the profile
 * untouched. OptionCard is the radio-style card that LanguageSelectionPage also uses.
 */
package co.lordanex.meli.feature.onboarding.ui.pages

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.resources.strings.ResourceLoader
import app.resources.strings.editProfileGender
import co.lordanex.meli.feature.account.domain.models.Gender
import co.lordanex.meli.feature.account.domain.models.UserProfile
import co.lordanex.meli.feature.account.domain.models.getGenderDisplayName
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource

/**
 * Asks for the user's gender, which picks the voices offered later. Like the age page, the choice
 * reaches the profile only through onUpdateProfile when Continue is pressed.
 */
@Composable
fun GenderSelectionPage(
    userProfile: UserProfile,
    onUpdateProfile: ((UserProfile) -> UserProfile) -> Unit,
    onNext: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keyed on userProfile, so a new profile object resets the choice and drops an unsaved pick; a
    // null gender means nothing is selected.
    var selected by remember(userProfile) { mutableStateOf(userProfile.gender) }

    Column(
        modifier = modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(
            text = stringResource(ResourceLoader.FontResources.editProfileGender),
            style = AppTheme.typography.headline,
        )

        // selectableGroup lets accessibility services announce the cards as one radio group, and
        // the weight gives the list the space between header and buttons.
        Column(
            modifier = Modifier.weight(1f).selectableGroup(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // One card is created per Gender entry, in declaration order, so a new entry adds a
            // card.
            Gender.entries.forEach { gender ->
                OptionCard(
                    label = getGenderDisplayName(gender),
                    selected = selected == gender,
                    onClick = { selected = gender },
                )
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            OutlinedButton(onClick = onBack, modifier = Modifier.weight(1f), content = GenderSelectionPageLambdas.firstContent)
            // The caller applies the transform, so only gender changes on the profile it holds.
            // Continue is disabled while nothing is chosen, so the copy never writes null.
            Button(
                onClick = {
                    onUpdateProfile { it.copy(gender = selected) }
                    onNext()
                },
                modifier = Modifier.weight(1f),
                enabled = selected != null,
                content = GenderSelectionPageLambdas.secondContent,
            )
        }
    }
}

/**
 * A selectable card with a label and a radio button, as on the age page; shared by the onboarding
 * choice pages.
 */
@Composable
internal fun OptionCard(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    description: String? = null,
    badge: (@Composable () -> Unit)? = null,
) {
    // The whole card is the click target and is exposed as a radio button, with a 2dp primary
    // border when selected and the standard outline otherwise.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .selectable(selected = selected, role = Role.RadioButton, onClick = onClick),
        border = if (selected) BorderStroke(2.dp, MaterialTheme.colorScheme.primary) else CardDefaults.outlinedCardBorder(),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(20.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The text column takes the remaining width, which keeps the radio button at the end
            // of the row.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(text = label, style = AppTheme.typography.title)
                    badge?.invoke()
                }
                // The description line is drawn only when one is given, so cards without it stay a
                // single line.
                if (description != null) {
                    Text(
                        text = description,
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                        style = AppTheme.typography.body,
                    )
                }
            }
            // A null onClick makes the radio button display-only, so the card's selectable stays
            // the only click target and no duplicate semantics appear.
            RadioButton(selected = selected, onClick = null)
        }
    }
}
