/*
 * Draws a full-screen, opaque layer that blocks touches to anything beneath it and centers a
 * contact's avatar inside a spinning ring, with the contact's name and a status line below. The
 * caller supplies the avatar as a composable slot, and the overlay fixes its size by passing in
 * the modifier.
 */
package co.lordanex.meli.feature.phonecall.prepare

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.resources.strings.Res
import app.resources.strings.prepare_call_dialing_status
import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource

@Composable
fun DialingOverlay(
    contact: ContactPerson,
    avatar: @Composable (Modifier) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The click handler does nothing, but it still consumes taps that would otherwise reach
    // content underneath. The interaction source is remembered so recomposition reuses the same
    // instance.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = ::doNothing,
            )
            .testTag("prepare_call_dialing_overlay"),
        contentAlignment = Alignment.Center,
    ) {
        // Arrangement.Top only orders the children inside the column. The outer Box's center
        // alignment is what centers the whole column on screen.
        androidx.compose.foundation.layout.Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Companion.CenterHorizontally,
        ) {
            // Both children are centered in one Box, so the 112 dp ring surrounds the 96 dp avatar
            // with (112 - 96) / 2 = 8 dp on each side.
            Box(contentAlignment = Alignment.Companion.Center) {
                // No progress value is passed, so the indicator spins continuously instead of
                // showing a fraction.
                CircularProgressIndicator(
                    modifier = Modifier.size(112.dp),
                    color = MaterialTheme.colorScheme.tertiary,
                    strokeWidth = 4.dp,
                )
                // The avatar is drawn after the indicator, so it sits on top of it.
                avatar(Modifier.Companion.size(96.dp))
            }

            Spacer(modifier = Modifier.height(20.dp))

            // The SemiBold weight given here overrides whatever weight the title style carries.
            Text(
                text = contact.name,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.title,
            )
            Spacer(modifier = Modifier.height(6.dp))
            // onSurfaceVariant makes the status line less prominent than the name above it.
            Text(
                text = stringResource(Res.string.prepare_call_dialing_status),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body,
            )
        }
    }
}

/**
 * No-op click handler; with `indication = null` it lets the overlay swallow
 * clicks without visual feedback.
 */
private fun doNothing() {
}
