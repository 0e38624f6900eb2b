/*
 * Lists each ResponseVerbosity level as an option card with a label and a description, and keeps
 * the choice in local state until Next is pressed. Next writes the choice into the profile through
 * onUpdateProfile, as a copy of the latest profile, then calls onNext. Back discards the choice.
 * Unlike the motion control page, Next is never disabled, so whatever responseVerbosity holds is
 * written back as it stands.
 */
package co.lordanex.meli.feature.onboarding.ui.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.resources.strings.Res
import app.resources.strings.personalization_response_verbosity
import co.lordanex.meli.feature.account.domain.models.ResponseVerbosity
import co.lordanex.meli.feature.account.domain.models.UserProfile
import co.lordanex.meli.feature.account.domain.models.getImageSizeDescription
import co.lordanex.meli.feature.account.domain.models.getImageSizeDisplayName
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource

/**
 * Picks how long the suggested replies are; the profile's default (CONCISE) carries the
 * "recommended" badge.
 */
@Composable
fun ResponseVerbosityPage(
    userProfile: UserProfile,
    onUpdateProfile: ((UserProfile) -> UserProfile) -> Unit,
    onNext: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keyed on userProfile, so a different profile object restarts the choice from its stored
    // verbosity.
    var selected by remember(userProfile) { mutableStateOf(userProfile.responseVerbosity) }

    Column(
        modifier = modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(text = stringResource(Res.string.personalization_response_verbosity), style = AppTheme.typography.headline)

        // A LazyColumn is used so the cards scroll when they don't fit in the weighted space above
        // the buttons. selectableGroup presents them to accessibility services as one group.
        LazyColumn(
            modifier = Modifier.weight(1f).selectableGroup(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Cards appear in the enum's declaration order. A tap changes only the local choice.
            items(ResponseVerbosity.entries) { verbosity ->
                OptionCard(
                    label = getImageSizeDisplayName(verbosity),
                    description = getImageSizeDescription(verbosity),
                    selected = selected == verbosity,
                    onClick = { selected = verbosity },
                    badge = if (verbosity == ResponseVerbosity.CONCISE) {
                        {
                            // Only the CONCISE card builds this badge, and every other level
                            // passes null as its badge. The badge uses the small shape on the
                            // primary container colour.
                            Surface(
                                shape = MaterialTheme.shapes.small,
                                color = MaterialTheme.colorScheme.primaryContainer,
                                content = ComposableSingletonsResponseVerbosityPage.badgeText,
                            )
                        }
                    } else null,
                )
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            OutlinedButton(onClick = onBack, modifier = Modifier.weight(1f), content = ComposableSingletonsResponseVerbosityPage.backLabel)
            // Saves the choice first and navigates second, so the next page reads the updated
            // profile.
            Button(
                onClick = {
                    onUpdateProfile { it.copy(responseVerbosity = selected) }
                    onNext()
                },
                modifier = Modifier.weight(1f),
                content = ComposableSingletonsResponseVerbosityPage.nextLabel,
            )
        }
    }
}
