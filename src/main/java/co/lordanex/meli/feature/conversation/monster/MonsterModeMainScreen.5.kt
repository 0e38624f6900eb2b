/*
 * Builds a selectable action tile for monster mode. MonsterActionTile stacks a 48.dp icon over a
 * label of up to two lines and passes that column to InteractiveIconButton, which wraps it in an
 * AccessibleCard. The tile's tint colors the icon, the text and the border, and the selected flag
 * sets both the border strength and the card's selected semantics.
 */
package co.lordanex.meli.feature.conversation.monster

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import co.lordanex.meli.core.interaction.AccessibleCard
import co.lordanex.meli.core.interaction.InteractionKind
import androidx.compose.foundation.border
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.semantics.selected
import co.lordanex.meli.theme.AppTheme

/**
 * The caller's modifier gets contentDescriptionText as semantics, so that text describes the whole
 * tile, apart from the icon's own description.
 */
@Composable
internal fun MonsterActionTile(
    label: String,
    icon: ImageVector,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    interaction: InteractionKind,
    enabled: Boolean,
    tint: Color,
    background: Color,
    selected: Boolean,
    contentDescriptionText: String,
) {
    // The border uses the full tint when selected; otherwise it uses the tint with alpha set to
    // 0.4. That value replaces the tint's alpha rather than scaling it, so a tint at alpha 0.5
    // still gives a 0.4 border.
    InteractiveIconButton(
        modifier = modifier.semantics { contentDescription = contentDescriptionText },
        interactionKind = interaction,
        onClick = onClick,
        enabled = enabled,
        containerColor = background,
        contentColor = tint,
        borderColor = if (selected) tint else tint.copy(alpha = 0.4f),
        selected = selected,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The icon's description repeats the visible label text.
            Icon(
                imageVector = icon,
                contentDescription = label,
                modifier = Modifier.size(48.dp),
                tint = tint,
            )
            Spacer(modifier = Modifier.height(12.dp))
            // A label longer than two lines is cut at the end of the second line with an ellipsis.
            Text(
                text = label,
                color = tint,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = AppTheme.typography.labelLarge,
            )
        }
    }
}

/**
 * An [AccessibleCard] with a 2.dp border in [borderColor] that reports [selected] to
 * accessibility services.
 */
@Composable
private fun InteractiveIconButton(
    modifier: Modifier,
    interactionKind: InteractionKind,
    onClick: () -> Unit,
    enabled: Boolean,
    containerColor: Color,
    contentColor: Color,
    borderColor: Color,
    selected: Boolean,
    content: @Composable () -> Unit,
) {
    // The shape is read once so the border outline and the card use the same corner shape.
    val shape = MaterialTheme.shapes.large
    // The border and the selected semantics are chained onto the modifier the caller passed in.
    AccessibleCard(
        role = interactionKind,
        onClick = onClick,
        modifier = modifier.border(2.dp, borderColor, shape).semantics { this.selected = selected },
        enabled = enabled,
        shape = shape,
        containerColor = containerColor,
        contentColor = contentColor,
        content = content,
    )
}
