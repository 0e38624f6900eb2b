/*
 * Shows one option card per motion control level and keeps the user's pick in local state until
 * Next is pressed. The pick reaches the profile only through onUpdateProfile, as a transform that
 * copies the latest profile with the new level, and onNext runs right after it. Back leaves the
 * profile untouched. A text button below the cards hands off to the touch check instead of
 * choosing by hand.
 */
package co.lordanex.meli.feature.onboarding.ui.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.resources.strings.Res
import app.resources.strings.personalization_motion_control
import app.resources.strings.touch_check_intro_title
import co.lordanex.meli.feature.account.domain.models.MotionControl
import co.lordanex.meli.feature.account.domain.models.UserProfile
import co.lordanex.meli.feature.account.domain.models.getCapabilityDisplayName
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource

/**
 * Asks how well the user controls a pointer; the touch check offers to measure it instead.
 */
@Composable
fun MotionControlPage(
    userProfile: UserProfile,
    onUpdateProfile: ((UserProfile) -> UserProfile) -> Unit,
    onNext: () -> Unit,
    onBack: () -> Unit,
    onNavigateToTouchCheck: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keyed on userProfile, so when a different profile is passed in, the remembered pick is
    // dropped and starts again from its motionControl. A null level leaves no card selected and
    // keeps Next disabled.
    var selected by remember(userProfile) { mutableStateOf(userProfile.motionControl) }

    Column(
        modifier = modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(text = stringResource(Res.string.personalization_motion_control), style = AppTheme.typography.headline)

        // weight(1f) gives the options all the height between the headline and the button row,
        // which pins the buttons to the bottom. selectableGroup presents the cards to
        // accessibility services as one group of choices.
        Column(
            modifier = Modifier.weight(1f).selectableGroup(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Cards follow the enum's declaration order. A tap changes only the local pick, and
            // nothing is saved until Next.
            MotionControl.entries.forEach { level ->
                OptionCard(
                    label = getCapabilityDisplayName(level),
                    selected = selected == level,
                    onClick = { selected = level },
                )
            }
            // Leaves through the callback without saving the current pick.
            TextButton(onClick = onNavigateToTouchCheck) {
                Text(text = stringResource(Res.string.touch_check_intro_title), style = AppTheme.typography.button)
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            OutlinedButton(onClick = onBack, modifier = Modifier.weight(1f), content = MotionControlPageLambdas.secondContent)
            // The profile update runs before onNext, so the next page already sees the new level.
            // Next is enabled only while selected is non-null, so a click never copies a null
            // level.
            Button(
                onClick = {
                    onUpdateProfile { it.copy(motionControl = selected) }
                    onNext()
                },
                modifier = Modifier.weight(1f),
                enabled = selected != null,
                content = MotionControlPageLambdas.thirdContent,
            )
        }
    }
}
