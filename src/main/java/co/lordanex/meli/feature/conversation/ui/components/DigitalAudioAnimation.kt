/*
 * Draws a small equalizer as a row of bars, each a column of four 4 dp cells. One infinite
 * transition drives a separate float per bar that swings between 1 and 4.9 and back, and its
 * integer part sets how many cells in that bar are lit. Each bar gets its own duration and start
 * delay, so the bars rise and fall out of step, and colors repeat across the bars.
 */
package co.lordanex.meli.feature.conversation.ui.components

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A futuristic, high-tech equalizer animation that represents digital audio activity.
 */
@Composable
fun DigitalAudioAnimation(
    modifier: Modifier = Modifier,
    barCount: Int = 4
) {
    // All bars animate from this one transition, so they share a single clock.
    val transition = rememberInfiniteTransition()

    // Colors cycled across the bars
    val colors = listOf(
        Color(0xFF6CA0DC),
        Color(0xFF2D9CA6),
        Color(0xFF50E3C2)
    )

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterHorizontally)
    ) {
        // A barCount of zero or less draws an empty row.
        repeat(barCount) { index ->
            // Asymmetric durations for "layered" wave effect
            val duration = 400 + (index * 100)
            // For example, bar 2 runs 600 ms with a 300 ms delay.
            val delay = index * 150
            
            // The value never reaches 5, so its integer part stays between 1 and 4. The bottom
            // cell is always lit, and at the peak all four are lit.
            val levels by transition.animateFloat(
                initialValue = 1f,
                targetValue = 4.9f,
                animationSpec = infiniteRepeatable(
                    animation = tween(
                        durationMillis = duration,
                        delayMillis = delay,
                        easing = FastOutSlowInEasing
                    ),
                    repeatMode = RepeatMode.Reverse
                )
            )

            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                // Cells drawn from the top level down; a cell is lit while its level is below the animated value
                for (level in 3 downTo 0) {
                    // Cells are drawn top to bottom, so the lit ones fill from the bottom. At 2.7
                    // the integer part is 2, which lights levels 0 and 1, the two lowest cells.
                    val isActive = level < levels.toInt()
                    // With three colors, bar 3 reuses the first color.
                    val targetColor = colors[index % colors.size]
                    
                    // Lit cells are full-color rounded squares, and unlit cells are faint circles
                    // at 10% alpha.
                    Box(
                        modifier = Modifier
                            .width(4.dp)
                            .height(4.dp)
                            .background(
                                color = if (isActive) targetColor else targetColor.copy(alpha = 0.1f),
                                shape = if (isActive) RoundedCornerShape(1.dp) else CircleShape
                            )
                    )
                }
            }
        }
    }
}
