/*
 * Lays out a headline and a dimmed rationale, with up to three full-width actions stacked at the
 * bottom. The import button appears only when hasContactsPermission is true, while the manual add
 * and skip actions are always shown. The page holds no state and only reports which action was
 * tapped through its callbacks.
 */
package co.lordanex.meli.feature.onboarding.ui.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.resources.strings.Res
import app.resources.strings.contacts_import_entry
import app.resources.strings.contacts_import_not_now
import app.resources.strings.contacts_import_onboarding_title
import app.resources.strings.contacts_import_rationale_body
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource

/**
 * Asks for the first contact: import from the device when its contacts can be read, or add one
 * by hand; the contact may also be skipped.
 */
@Composable
fun OnboardingContactIntroPage(
    onContinue: () -> Unit,
    onSkip: () -> Unit,
    hasContactsPermission: Boolean,
    onAddManually: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(text = stringResource(Res.string.contacts_import_onboarding_title), style = AppTheme.typography.headline)
        // Drawing onSurface at alpha 0.7 makes the rationale read as secondary to the headline.
        Text(
            text = stringResource(Res.string.contacts_import_rationale_body),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
            style = AppTheme.typography.body,
        )
        // The weighted spacer takes all leftover height, which pushes the buttons to the bottom of
        // the page.
        Spacer(Modifier.weight(1f))
        // Without permission the import action is left out rather than disabled, so onContinue
        // cannot fire then.
        if (hasContactsPermission) {
            Button(onClick = onContinue, modifier = Modifier.fillMaxWidth()) {
                Text(text = stringResource(Res.string.contacts_import_entry), style = AppTheme.typography.button)
            }
        }
        // Always present, so a contact can be added whether or not the device's contacts are
        // readable.
        Button(
            onClick = onAddManually,
            modifier = Modifier.fillMaxWidth(),
            content = ComposableSingletonsOnboardingContactIntroPage.actionLabel,
        )
        // Skipping uses the outlined style, which sets it apart from the filled actions above it.
        OutlinedButton(onClick = onSkip, modifier = Modifier.fillMaxWidth()) {
            Text(text = stringResource(Res.string.contacts_import_not_now), style = AppTheme.typography.button)
        }
    }
}
