/*
 * Draws a compact connection-status row: a small circle, plus a text label when the window is not
 * compact. The two flags choose among three states. Connecting shows a pulsing secondary-colored
 * dot, connected shows a steady primary-colored dot, and any other case shows an error-colored
 * dot. The window width class sets the dot size and the label style together, so both grow as the
 * window widens. The label text comes from shared string resources and always uses the
 * onSurfaceVariant color.
 */
package co.lordanex.meli.feature.conversation.ui.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.window.core.layout.WindowWidthSizeClass
import app.resources.strings.Res
import app.resources.strings.connection_connected
import app.resources.strings.connection_connecting
import app.resources.strings.connection_disconnected
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource

@Composable
fun ConnectionStatusIndicator(
    isConnecting: Boolean,
    isConnected: Boolean,
    windowWidthSizeClass: WindowWidthSizeClass,
    modifier: Modifier = Modifier
) {
    // Diameter steps up with width: COMPACT gives 10dp, MEDIUM gives 12dp, and every other class
    // falls through to 14dp.
    val dotSize = when (windowWidthSizeClass) {
        WindowWidthSizeClass.COMPACT -> 10.dp
        WindowWidthSizeClass.MEDIUM -> 12.dp
        else -> 14.dp
    }

    val textStyle = when (windowWidthSizeClass) {
        WindowWidthSizeClass.COMPACT -> AppTheme.typography.labelSmall
        WindowWidthSizeClass.MEDIUM -> AppTheme.typography.labelMedium
        else -> AppTheme.typography.labelLarge
    }

    // On compact widths only the dot is drawn, so color and pulsing alone must carry the state.
    val showText = windowWidthSizeClass != WindowWidthSizeClass.COMPACT
    val connectedColor = AppTheme.colors.primary
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Branch order matters: isConnecting is tested first, so if both flags are true the row
        // shows the connecting state, not connected.
        if (isConnecting) {
            ConnectingIndicator(dotSize)
            if (showText) {
                // The 8dp gap is added only together with the label, so a dot shown alone has no
                // trailing space.
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    stringResource(Res.string.connection_connecting),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = textStyle
                )
            }
        } else if (isConnected) {
            StatusDot(connectedColor, dotSize)
            if (showText) {
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    stringResource(Res.string.connection_connected),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = textStyle
                )
            }
        } else {
            // Reached whenever both flags are false.
            StatusDot(MaterialTheme.colorScheme.error, dotSize)
            if (showText) {
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    stringResource(Res.string.connection_disconnected),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = textStyle
                )
            }
        }
    }
}

@Composable
private fun StatusDot(color: Color, size: Dp) {
    // A filled circle whose diameter equals size, with no border or animation.
    Box(
        modifier = Modifier
            .size(size)
            .background(color, CircleShape)
    )
}

@Composable
private fun ConnectingIndicator(size: Dp) {
    val infiniteTransition = rememberInfiniteTransition(label = "connecting_pulse")
    // Alpha moves linearly from 0.2 to 1 over 1000 ms and then reverses, so one full
    // fade-out-and-in cycle takes 2000 ms and the dot never fully disappears.
    val alpha by infiniteTransition.animateFloat(
        initialValue = 0.2f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(1000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "alpha"
    )

    // The alpha modifier comes before background, so the fading applies to the circle's fill.
    Box(
        modifier = Modifier
            .size(size)
            .alpha(alpha)
            .background(AppTheme.colors.secondary, CircleShape)
    )
}
