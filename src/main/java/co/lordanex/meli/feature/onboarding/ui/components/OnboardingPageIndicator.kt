/*
 * Draws a centered row of circular dots, one per page, where the dot whose index equals
 * currentPage is larger and filled with a horizontal gradient while the rest use a faded theme
 * color. If currentPage is outside 0 until pageCount, no dot is highlighted, and a pageCount of
 * zero or less draws nothing.
 */
package co.lordanex.meli.feature.onboarding.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import co.lordanex.meli.theme.GradientEnd
import co.lordanex.meli.theme.GradientMiddle
import co.lordanex.meli.theme.GradientStart

@Composable
fun OnboardingPageIndicator(
    currentPage: Int,
    pageCount: Int,
    modifier: Modifier = Modifier
) {
    // Each slot is the dot plus 4dp padding per side, so with five pages and one selected the row
    // is 4 × 16dp + 18dp = 82dp wide.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ){
        (0 until pageCount).forEach { index ->
            val isSelected = index == currentPage
            // The current page gets a larger dot filled with the gradient
            val dotModifier = Modifier
                .padding(
                    horizontal = 4.dp
                )
                .size(
                    if (isSelected) 10.dp else 8.dp
                )
                .clip(
                    CircleShape
                )
            // The gradient spans only the dot's own width, because the padding, size and clip from
            // dotModifier are applied before this background.
            val backgroundModifier = if (isSelected) {
                Modifier
                    .background(
                        Brush.horizontalGradient(
                            listOf(
                                GradientStart,
                                GradientMiddle,
                                GradientEnd)
                        )
                    )
            } else {
                // A 0.3 alpha on onSurface keeps unselected dots faint in both light and dark
                // color schemes.
                Modifier
                    .background(
                        MaterialTheme.colorScheme.onSurface.copy(
                            alpha = 0.3f
                        )
                    )
            }
            // Padding, size and clip must come before the background; in the reverse order the
            // color would fill a square that includes the padding.
            Box(dotModifier
                .then(backgroundModifier)
            )
        }
    }
}
