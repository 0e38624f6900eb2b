/*
 * Draws one large tile whose label is both its visible text and its click label. The role picks
 * the colours and is also passed to interactiveClick, together with the shape and the dwell id.
 * The tile's size comes entirely from the caller's modifier.
 */
package co.lordanex.meli.feature.phonecall.ui.monster

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import co.lordanex.meli.core.interaction.InteractionKind
import co.lordanex.meli.core.interaction.interactiveClick
import co.lordanex.meli.theme.AppTheme

/** A large monster-mode button: one word on a filled tile, clickable and dwell-able as [dwellId]. */
@Composable
fun MonsterActionButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    dwellId: String,
    label: String,
    role: InteractionKind = InteractionKind.Confirmation,
) {
    // The same shape goes to clip, to the click modifier and to the Surface, so all three get the
    // same outline.
    val shape = MaterialTheme.shapes.large
    // clip comes before interactiveClick, so anything the later modifiers draw stays inside the
    // rounded shape. Only Dangerous switches to the error colours; every other role, including the
    // Confirmation default, uses primary.
    Surface(
        modifier = modifier
            .clip(shape)
            .interactiveClick(role = role, onClickLabel = label, dwellId = dwellId, shape = shape, onClick = onClick),
        shape = shape,
        color = if (role == InteractionKind.Dangerous) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary,
        contentColor = if (role == InteractionKind.Dangerous) MaterialTheme.colorScheme.onError else MaterialTheme.colorScheme.onPrimary,
    ) {
        Box(contentAlignment = Alignment.Center) {
            // The 12dp padding keeps the label off the tile edges, and centred alignment also
            // centres wrapped lines.
            Text(
                text = label,
                modifier = Modifier.padding(12.dp),
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.titleLarge,
            )
        }
    }
}
