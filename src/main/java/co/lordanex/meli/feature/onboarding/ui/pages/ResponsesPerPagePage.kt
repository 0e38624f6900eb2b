/*
 * Lets the user choose a reply count with a stepped slider, shows the count in the headline, and
 * saves it to the profile only when Next is pressed. The starting value is the profile's
 * responsesPerPage clamped to 2..5. For example, a stored 8 shows as 5, and it is saved as 5 if
 * the user presses Next without moving the slider. Back leaves the profile as it was.
 */
package co.lordanex.meli.feature.onboarding.ui.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.resources.strings.Res
import app.resources.strings.personalization_responses_per_page
import app.resources.strings.personalization_responses_per_page_hint
import co.lordanex.meli.feature.account.domain.models.UserProfile
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource

/**
 * Picks how many replies one page of suggestions shows, 2 to 5 as in the personalization screen.
 */
@Composable
fun ResponsesPerPagePage(
    userProfile: UserProfile,
    onUpdateProfile: ((UserProfile) -> UserProfile) -> Unit,
    onNext: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // coerceIn(2, 5) keeps the start inside the slider's range: a stored 1 starts at 2, and 7
    // starts at 5. Keyed on userProfile, so a new profile object restarts from its value.
    var count by remember(userProfile) { mutableStateOf(userProfile.responsesPerPage.coerceIn(2, 5)) }

    Column(
        modifier = modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // count is passed as the format argument, so the headline follows the slider as it moves.
        Text(text = stringResource(Res.string.personalization_responses_per_page, count), style = AppTheme.typography.headline)
        Text(
            text = stringResource(Res.string.personalization_responses_per_page_hint),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
            style = AppTheme.typography.body,
        )
        // 2f..5f with steps = 2 gives the positions 2, 3, 4 and 5.
        Slider(
            value = count.toFloat(),
            onValueChange = { count = it.toInt() },
            valueRange = 2f..5f,
            steps = 2,
        )
        // The weighted spacer pushes the button row to the bottom of the page.
        Spacer(Modifier.weight(1f))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            OutlinedButton(onClick = onBack, modifier = Modifier.weight(1f), content = ComposableSingletonsResponsesPerPagePage.backLabel)
            // Writes the count as the slider left it, then navigates, so the next page sees the
            // new value.
            Button(
                onClick = {
                    onUpdateProfile { it.copy(responsesPerPage = count) }
                    onNext()
                },
                modifier = Modifier.weight(1f),
                content = ComposableSingletonsResponsesPerPagePage.nextLabel,
            )
        }
    }
}
