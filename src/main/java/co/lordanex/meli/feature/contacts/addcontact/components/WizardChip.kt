/*
 * Renders a rounded, tappable chip whose container, text and border colours are chosen from the
 * theme by its selected and dashed flags. The whole surface is marked selectable with a
 * radio-button role, so accessibility services announce it as one option in a group, and each tap
 * calls onClick without changing any state itself.
 */
package co.lordanex.meli.feature.contacts.addcontact.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import co.lordanex.meli.theme.AppTheme

/**
 * When both flags are true, selected wins in every colour choice, so dashed only matters for
 * unselected chips.
 */
@Composable
fun WizardChip(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    dashed: Boolean = false,
) {
    val containerColor =
        when {
            selected -> MaterialTheme.colorScheme.primary
            // Dashed and plain chips share the surface container, so they differ only in text and
            // border colour.
            dashed -> MaterialTheme.colorScheme.surface
            else -> MaterialTheme.colorScheme.surface
        }
    val contentColor =
        when {
            selected -> MaterialTheme.colorScheme.onPrimary
            dashed -> MaterialTheme.colorScheme.primary
            else -> MaterialTheme.colorScheme.onSurface
        }
    val borderColor =
        when {
            selected -> MaterialTheme.colorScheme.primary
            // Half-alpha primary gives the dashed variant a lighter primary outline than a
            // selected chip, drawn as a solid stroke.
            dashed -> MaterialTheme.colorScheme.primary.copy(alpha = 0.5f)
            else -> MaterialTheme.colorScheme.outlineVariant
        }

    // The 48dp minimum height keeps the tap target usable. The border widens from 1.5dp to 2dp
    // when selected.
    Surface(
        modifier =
            modifier
                .heightIn(min = 48.dp)
                .selectable(
                    selected = selected,
                    role = Role.RadioButton,
                    onClick = onClick,
                ),
        shape = RoundedCornerShape(14.dp),
        color = containerColor,
        contentColor = contentColor,
        border = BorderStroke(if (selected) 2.dp else 1.5.dp, borderColor),
    ) {
        // The inner box repeats the 48dp minimum, so the padding only grows the chip when the
        // label needs more than 48dp.
        Box(
            contentAlignment = Alignment.Center,
            modifier =
                Modifier
                    .heightIn(min = 48.dp)
                    .padding(horizontal = 18.dp, vertical = 10.dp),
        ) {
            Text(
                text = text,
                fontWeight = FontWeight.Medium,
                style = AppTheme.typography.labelLarge,
            )
        }
    }
}
