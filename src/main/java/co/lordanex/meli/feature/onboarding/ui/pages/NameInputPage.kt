/*
 * Renders an onboarding step that asks for a preferred name and hands it back to the caller when
 * the user moves on. Typing edits only a local state seeded from the incoming profile. Pressing
 * the button passes a transform that sets the name on the caller's current profile, then asks the
 * caller to advance. The caller therefore owns the stored profile and the page flow.
 */
package co.lordanex.meli.feature.onboarding.ui.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import co.lordanex.meli.feature.account.domain.models.UserProfile
import co.lordanex.meli.theme.AppTheme
import app.resources.strings.Res
import app.resources.strings.name_input_existing_hint
import app.resources.strings.name_input_label
import app.resources.strings.name_input_subtitle
import app.resources.strings.name_input_title
import app.resources.strings.next
import org.jetbrains.compose.resources.stringResource

@Composable
fun NameInputPage(
    userProfile: UserProfile,
    onUpdateProfile: ((UserProfile) -> UserProfile) -> Unit,
    onNext: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keyed on userProfile, so a new profile instance reseeds the field and drops unsaved typing;
    // a null preferredName starts as an empty string.
    var name by remember(userProfile) { mutableStateOf(userProfile.preferredName.orEmpty()) }
    // Unkeyed, so this is computed once from the first profile and stays fixed while the page
    // remains in composition, even if later profiles differ.
    val hasName = remember { userProfile.preferredName?.isNotBlank() == true }

    // Whitespace-only input such as three spaces counts as blank and disables the button, but a
    // valid name is saved exactly as typed, including any surrounding spaces.
    val canContinue = name.isNotBlank()

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The weight fills the space left over, which keeps the button pinned to the bottom of
            // the outer column.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    stringResource(Res.string.name_input_title),
                    style = AppTheme.typography.title
                )

                Spacer(Modifier.height(8.dp))

                Text(
                    text = stringResource(Res.string.name_input_subtitle),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                    style = AppTheme.typography.subtitle
                )

                Spacer(Modifier.height(32.dp))

                // The hint card appears only when the profile already held a non-blank name.
                if (hasName) {
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        colors = CardDefaults.cardColors(
                            containerColor = MaterialTheme.colorScheme.secondaryContainer.copy(alpha = 0.5f),
                        ),
                    ) {
                        Text(
                            text = stringResource(Res.string.name_input_existing_hint),
                            modifier = Modifier.padding(16.dp),
                        )
                    }
                    Spacer(Modifier.height(16.dp))
                }

                // Edits stay in local state and reach the profile only when the button is pressed.
                TextField(
                    value = name,
                    onValueChange = { newValue -> name = newValue },
                    modifier = Modifier.fillMaxWidth(),
                    label = {
                        Text(
                            text = stringResource(Res.string.name_input_label),
                        )
                    },
                    textStyle = AppTheme.typography.body,
                    keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Words),
                    singleLine = true,
                )
            }

            // The update takes a function of the caller's current profile, so only preferredName
            // changes and other fields are kept as they are then. The update runs before onNext so
            // the name is recorded before the next page shows.
            Button(
                onClick = {
                    onUpdateProfile { current ->
                        current.copy(preferredName = name)
                    }
                    onNext()
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = canContinue,
            ) {
                Text(
                    text = stringResource(Res.string.next),
                )
            }
        }
    }
}
