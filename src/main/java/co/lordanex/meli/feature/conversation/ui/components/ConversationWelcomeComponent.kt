/*
 * Shows a welcome greeting with the user's short name and, when asked to highlight the contact
 * hint, replays the greeting and the hint as a typing animation. A change of highlightContactHint
 * bumps a counter, and that counter restarts a coroutine that moves two character indices forward
 * with delays. Characters not yet typed are drawn transparent, so the text keeps its full size
 * while it fills in. Selecting a contact resets the shared state back to the static greeting row.
 * Nothing is drawn while userProfile is null.
 */
package co.lordanex.meli.feature.conversation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import co.lordanex.meli.feature.account.domain.models.UserProfile
import co.lordanex.meli.feature.account.domain.models.shortName
import co.lordanex.meli.theme.AppTheme
import co.lordanex.meli.theme.extraTwo
import app.resources.strings.ResourceLoader
import app.resources.strings.conversationWelcomeGreeting
import app.resources.strings.conversationWelcomeSelectContactHint
import kotlinx.coroutines.delay
import org.jetbrains.compose.resources.stringResource

@Composable
fun ConversationWelcomeComponent(
    userProfile: UserProfile?,
    isContactSelected: Boolean = false,
    highlightContactHint: Boolean = false,
    modifier: Modifier = Modifier
) {
    val greeting = stringResource(ResourceLoader.FontResources.conversationWelcomeGreeting)
    // A null profile gives an empty name, so mainText still ends with the space after the
    // greeting.
    val userName = userProfile?.shortName.orEmpty()
    val mainText = "$greeting $userName"
    val subText = stringResource(ResourceLoader.FontResources.conversationWelcomeSelectContactHint)

    var showTyping by remember { mutableStateOf(false) }
    var typingMainIdx by remember { mutableIntStateOf(0) }
    var typingSubIdx by remember { mutableIntStateOf(0) }
    var highlightHint by remember { mutableStateOf(false) }

    // Keyed on the index so each step rebuilds the string; for "Hi Ana" at index 2, "Hi" is
    // coloured and " Ana" is transparent, keeping the line width fixed during typing.
    val mainAnnotated = remember(typingMainIdx, mainText) {
        buildAnnotatedString {
            withStyle(SpanStyle(color = extraTwo)) {
                append(mainText.take(typingMainIdx))
            }

            withStyle(SpanStyle(color = Color.Transparent)) {
                append(mainText.drop(typingMainIdx))
            }
        }
    }
    val subAnnotated = remember(typingSubIdx, subText) {
        buildAnnotatedString {
            withStyle(SpanStyle(color = extraTwo)) {
                append(subText.take(typingSubIdx))
            }

            withStyle(SpanStyle(color = Color.Transparent)) {
                append(subText.drop(typingSubIdx))
            }
        }
    }
    // A counter rather than a boolean, so every increment gives the effect below a new key and
    // restarts the animation from the start.
    var highlightTrigger by remember { mutableIntStateOf(0) }

    // Runs on the first composition and whenever the flag flips; only a change to true while no
    // contact is selected bumps the counter.
    LaunchedEffect(highlightContactHint) {
        if (highlightContactHint && !isContactSelected) {
            highlightTrigger += 1
        }
    }

    // Types out both lines character by character, holds them briefly, then resets.
    LaunchedEffect(highlightTrigger) {
        // The counter starts at 0, so the first composition does not animate.
        if (highlightTrigger > 0 && !isContactSelected) {
            showTyping = true
            highlightHint = true
            typingMainIdx = 0
            typingSubIdx = 0

            // Brief pause before typing starts; the indices were just reset, so both lines begin
            // fully transparent.
            delay(50)
            // One step per character at 40 ms: a 6-character mainText takes 240 ms, and an empty
            // string gives an empty range that is skipped.
            for (i in 1..mainText.length) {
                typingMainIdx = i
                delay(40)
            }
            delay(200)
            for (i in 1..subText.length) {
                typingSubIdx = i
                delay(40)
            }
            // Holds the fully typed text for 3 seconds before reverting to the static row.
            delay(3000)
            highlightHint = false
            showTyping = false
            typingMainIdx = 0
            typingSubIdx = 0
        }
    }

    // Clearing highlightHint switches rendering back to the static row, and zeroing the indices
    // means the next animation starts from blank text.
    LaunchedEffect(isContactSelected) {
        if (isContactSelected) {
            highlightHint = false
            showTyping = false
            typingMainIdx = 0
            typingSubIdx = 0
        }
    }

    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 32.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Without a profile the column stays empty, even while highlighting.
            if (userProfile != null) {
                // The hint line appears only during the animation; the static branch shows the
                // greeting alone.
                if (highlightHint) {
                    Text(
                        text = mainAnnotated,
                        style = AppTheme.typography.heading
                    )
                    Spacer(Modifier.height(16.dp))
                    Text(
                        text = subAnnotated,
                        style = AppTheme.typography.body
                    )
                } else {
                    // Greeting and name are separate Text nodes with an 8 dp gap here, instead of
                    // the single space used in mainText.
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(ResourceLoader.FontResources.conversationWelcomeGreeting),
                            color = extraTwo,
                            style = AppTheme.typography.heading
                        )

                        Spacer(Modifier.width(8.dp))

                        Text(
                            text = userProfile.shortName,
                            color = extraTwo,
                            style = AppTheme.typography.heading
                        )
                    }
                }
            }
        }
    }
}
