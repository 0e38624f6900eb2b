/*
 * Draws a row of pageCount dots. The width and colour of each dot depend on where its page stands
 * relative to the zero-based currentPage.
 */
package co.lordanex.meli.feature.contacts.addcontact.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/** Progress of a wizard: one dot per page, the current page drawn wider in the primary colour. */
@Composable
fun StepDots(currentPage: Int, pageCount: Int, modifier: Modifier = Modifier) {
    // For accessibility the row reads its position as a one-based fraction, so currentPage 2 of 5
    // reads "3/5".
    Row(
        modifier = modifier.semantics { contentDescription = "${currentPage + 1}/$pageCount" },
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Zero pages give an empty row. A currentPage outside 0 until pageCount makes no dot wide.
        repeat(pageCount) { page ->
            val current = page == currentPage
            Box(
                Modifier
                    .height(8.dp)
                    .width(if (current) 22.dp else 8.dp)
                    .clip(CircleShape)
                    .background(
                        when {
                            // Pages before the current one use primary at 40% opacity, and later
                            // pages use outlineVariant. With current 2 of pages 0 to 4, pages 0
                            // and 1 are faded primary and pages 3 and 4 are outlineVariant.
                            current -> MaterialTheme.colorScheme.primary
                            page < currentPage -> MaterialTheme.colorScheme.primary.copy(alpha = 0.4f)
                            else -> MaterialTheme.colorScheme.outlineVariant
                        }
                    )
            )
        }
    }
}
