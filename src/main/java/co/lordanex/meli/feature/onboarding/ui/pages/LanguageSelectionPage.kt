/*
 * Follows the same pattern as the gender page: a local pending language, parsed from the profile's
 * stored tag, with one OptionCard per AppLanguage entry. Back and Continue sit in the bottom row.
 * Continue has no enabled guard, because some language is always selected.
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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.resources.strings.Res
import app.resources.strings.language_english
import app.resources.strings.language_hebrew
import app.resources.strings.language_label
import app.resources.strings.language_system_hint
import co.lordanex.meli.core.config.AppLanguage
import co.lordanex.meli.feature.account.domain.models.UserProfile
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource

/**
 * Picks the language of the app and of the replies; the code ("he", "en") is stored as the
 * profile's preferredLanguage when Continue is pressed, before onNext switches the app language.
 */
@Composable
fun LanguageSelectionPage(
    userProfile: UserProfile,
    onUpdateProfile: ((UserProfile) -> UserProfile) -> Unit,
    onNext: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keyed on userProfile, so a new profile object reparses the tag and drops an unsaved pick.
    var selected by remember(userProfile) { mutableStateOf(AppLanguage.parseLanguageTag(userProfile.preferredLanguage)) }

    Column(
        modifier = modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The hint under the heading is dimmed to 70% opacity of the surface text colour.
        Text(text = stringResource(Res.string.language_label), style = AppTheme.typography.headline)
        Text(
            text = stringResource(Res.string.language_system_hint),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
            style = AppTheme.typography.body,
        )

        Column(
            modifier = Modifier.weight(1f).selectableGroup(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // HEBREW gets the Hebrew label and every other entry the English one, so any added
            // entry would also be labelled English.
            AppLanguage.entries.forEach { language ->
                OptionCard(
                    label = stringResource(if (language == AppLanguage.HEBREW) Res.string.language_hebrew else Res.string.language_english),
                    selected = selected == language,
                    onClick = { selected = language },
                )
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            OutlinedButton(onClick = onBack, modifier = Modifier.weight(1f), content = LanguageSelectionPageLambdas.firstContent)
            // The profile is updated before onNext runs, so the next step sees the chosen code.
            Button(
                onClick = {
                    onUpdateProfile { it.copy(preferredLanguage = selected.code) }
                    onNext()
                },
                modifier = Modifier.weight(1f),
                content = LanguageSelectionPageLambdas.secondContent,
            )
        }
    }
}
