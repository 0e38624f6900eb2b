/*
 * Shows an onboarding step where the user picks one age range from every AgeRange entry, then
 * continues or goes back. The choice lives in a local MutableState seeded from the incoming
 * profile's ageRange; each card, the Next button's enabled flag and the profile update all read
 * that same state. On Next, a profile transform built by withAgeRange is handed to onUpdateProfile
 * first, and only then is onNext called, so the update is requested before the page moves on.
 */
package co.lordanex.meli.feature.onboarding.ui.pages

import androidx.compose.material.icons.filled.FamilyRestroom
import androidx.compose.material.icons.filled.School
import androidx.compose.material.icons.filled.SelfImprovement
import androidx.compose.material.icons.filled.Work
import androidx.compose.material.icons.filled.Star
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.ui.graphics.vector.ImageVector

import co.lordanex.meli.feature.account.domain.models.AgeRange
import co.lordanex.meli.feature.account.domain.models.UserProfile
import co.lordanex.meli.feature.account.domain.models.getAgeGroupDisplayName
import co.lordanex.meli.theme.AppTheme

import app.resources.strings.Res
import app.resources.strings.back
import app.resources.strings.next
import app.resources.strings.onboarding_age_subtitle
import app.resources.strings.onboarding_age_title

import org.jetbrains.compose.resources.stringResource

/**
 * onUpdateProfile receives a function rather than a finished profile, so the caller decides which
 * current profile it is applied to.
 */
@Composable
internal fun AgeRangeSelectionPage(
    userProfile: UserProfile,
    onUpdateProfile: ((UserProfile) -> UserProfile) -> Unit,
    onNext: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    // State for selected age range, reset whenever the profile changes
    val selectedState = remember(userProfile) { mutableStateOf(userProfile.ageRange) }
    // Reading the state here, during composition, makes the page recompose when a card is clicked,
    // which is what flips the Next button from disabled to enabled. It is null when the profile
    // had no age range yet.
    val selected = selectedState.getSelectedAgeRange()

    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Header section
        Text(
            text = stringResource(Res.string.onboarding_age_title),
            style = AppTheme.typography.headline,
        )

        Text(
            text = stringResource(Res.string.onboarding_age_subtitle),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
            style = AppTheme.typography.body,
        )

        // weight(1f) gives the list the height left between the header and the buttons, so the
        // list scrolls while the buttons stay at the bottom. selectableGroup marks the cards as
        // one single-choice group for accessibility.
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .selectableGroup(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Cards follow the enum's declaration order. Each item reads the shared state itself,
            // so a click on one card recomposes all of them with the new highlight.
            items(AgeRange.entries) { ageRange ->
                val selectedAgeRange = selectedState.getSelectedAgeRange()
                // Clicking a card only writes the shared state. The profile is not touched until
                // Next is pressed.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .selectable(
                            selected = selectedAgeRange == ageRange,
                            role = Role.RadioButton,
                            onClick = { selectedState.setSelectedAgeRange(ageRange) },
                        ),
                    border = if (selectedAgeRange == ageRange) {
                        // The selected card gets a 2dp primary-colored border, and the others keep
                        // the default outlined border, so exactly one card is highlighted once a
                        // choice exists.
                        BorderStroke(2.dp, MaterialTheme.colorScheme.primary)
                    } else {
                        CardDefaults.outlinedCardBorder()
                    },
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(24.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Row(
                            modifier = Modifier.weight(1f),
                            horizontalArrangement = Arrangement.spacedBy(16.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // contentDescription is null because the text beside the icon already
                            // names the range.
                            Icon(
                                imageVector = getAgeRangeIcon(ageRange),
                                contentDescription = null,
                                modifier = Modifier.size(32.dp),
                                tint = if (selectedAgeRange == ageRange) {
                                    MaterialTheme.colorScheme.primary
                                } else {
                                    MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
                                }
                            )
                            Text(
                                text = getAgeRangeDisplay(ageRange),
                                modifier = Modifier.weight(1f),
                                style = AppTheme.typography.title,
                            )
                        }

                        // The whole card handles selection, so the radio button has no own click
                        RadioButton(
                            selected = selectedAgeRange == ageRange,
                            onClick = null,
                        )
                    }
                }
            }
        }

        // Back calls onBack alone, so a range picked on this page is not written to the profile.
        // Next is enabled only while the selection is non-null.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            OutlinedButton(
                onClick = onBack,
                modifier = Modifier.weight(1f),
            ) {
                Text(stringResource(Res.string.back))
            }

            // Continue button: stores the chosen age range before moving on
            Button(
                onClick = {
                    onUpdateProfile { withAgeRange(selectedState, it) }
                    onNext()
                },
                modifier = Modifier.weight(1f),
                enabled = selected != null
            ) {
                Text(text = stringResource(Res.string.next))
            }
        }

    }
}

@Composable
private fun getAgeRangeDisplay(ageRange: AgeRange): String {
    return getAgeGroupDisplayName(ageRange)
}

/**
 * The when has no else branch, so adding an AgeRange entry will not compile until it is given an
 * icon here.
 */
private fun getAgeRangeIcon(ageRange: AgeRange): ImageVector {
    return when (ageRange) {
        AgeRange.AGE_18_24 -> Icons.Default.School
        AgeRange.AGE_25_34 -> Icons.Default.Work
        AgeRange.AGE_35_44 -> Icons.Default.FamilyRestroom
        AgeRange.AGE_45_59 -> Icons.Default.Star
        AgeRange.AGE_60_PLUS -> Icons.Default.SelfImprovement
    }
}

/**
 * The state is read when the transform runs, not when the page composed, so the latest click is
 * used. copy changes only ageRange and keeps every other field. For example, a profile with
 * ageRange null and AGE_25_34 selected comes back with ageRange AGE_25_34.
 */
private fun withAgeRange(
    selectedState: MutableState<AgeRange?>,
    profile: UserProfile,
): UserProfile {
    return profile.copy(
        ageRange = selectedState.getSelectedAgeRange()
    )
}

private fun MutableState<AgeRange?>.getSelectedAgeRange(): AgeRange? {
    return value
}

/**
 * The parameter is non-null, so once a range is picked the state cannot go back to null through
 * this setter. A reset only happens when a new userProfile recreates the remembered state.
 */
private fun MutableState<AgeRange?>.setSelectedAgeRange(ageRange: AgeRange) {
    value = ageRange
}
