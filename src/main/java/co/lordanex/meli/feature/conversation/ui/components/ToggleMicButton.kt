/*
 * A Compose microphone toggle button whose look and behavior follow the connection and microphone
 * flags. The background is grey when disconnected or muted and a theme gradient when live, and
 * clicking is enabled only while connected. While the user talks, an infinite transition and a
 * spring scale drive a pulsing, enlarged icon with seven animated bars beneath it. The compact
 * width class gives a fixed 100dp circle, and any other class fills the given constraints with a
 * rounded rectangle whose size sets the icon and bar dimensions.
 */
package co.lordanex.meli.feature.conversation.ui.components

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.window.core.layout.WindowWidthSizeClass
import co.lordanex.meli.core.interaction.HapticEvent
import co.lordanex.meli.core.interaction.InteractionKind
import co.lordanex.meli.core.interaction.interactiveClick
import co.lordanex.meli.theme.AppTheme
import co.lordanex.meli.theme.MicGradientEnd
import co.lordanex.meli.theme.MicGradientMiddle
import co.lordanex.meli.theme.MicGradientStart
import app.resources.strings.Res
import app.resources.strings.ic_mic_off
import app.resources.strings.ic_mic_on
import org.jetbrains.compose.resources.painterResource

@Composable
fun ToggleMicButton(
    isConnected: Boolean,
    isMicEnabled: Boolean,
    onToggleMic: () -> Unit,
    isUserTalking: Boolean,
    dwellEnabled: Boolean = false,
    windowWidthSizeClass: WindowWidthSizeClass = WindowWidthSizeClass.COMPACT,
    modifier: Modifier = Modifier
) {
    // --- אנימציות ---

    // אנימציה מתמשכת (Pulse)
    val infiniteTransition = rememberInfiniteTransition()
    // Swings between 0.5 and 1.0 every 1000ms, reversing each cycle, and is shared as the alpha of
    // every bar.
    val pulseAlpha by infiniteTransition.animateFloat(
        initialValue = 0.5f, targetValue = 1.0f,
        animationSpec = infiniteRepeatable(tween(1000, easing = FastOutSlowInEasing), RepeatMode.Reverse)
    )

    // הגדלה כשהמשתמש מדבר
    val scale by animateFloatAsState(
        targetValue = if (isUserTalking) 1.2f else 1.0f,
        animationSpec = spring(dampingRatio = 0.5f, stiffness = 200f)
    )

    // Compact selects fixed dp sizes throughout, and every other width class derives sizes from
    // the available space.
    val isCompact = windowWidthSizeClass == WindowWidthSizeClass.COMPACT

    BoxWithConstraints(modifier = modifier, contentAlignment = Alignment.Center) {
        // הגדרות גודל
        val shape = if (isCompact) CircleShape else RoundedCornerShape(24.dp)
        // For non-compact layouts, this is the shorter side of the constraints and only feeds icon
        // and bar sizing, since the box itself fills all space: 300x200dp gives 200dp.
        val buttonSize = if (isCompact) 100.dp else minOf(maxWidth, maxHeight)
        val buttonModifier = if (isCompact) Modifier.size(buttonSize) else Modifier.fillMaxSize()
        val elevation = if (isCompact) 8.dp else 0.dp

        // צבעים לפי מצב החיבור והמיקרופון
        val background = when {
            // Disconnected is checked first, so it overrides the microphone state even when the
            // microphone is enabled.
            !isConnected -> Brush.linearGradient(listOf(Color(0xFF9E9E9E), Color(0xFF757575)))
            !isMicEnabled -> Brush.linearGradient(listOf(Color(0xFF9E9E9E), Color(0xFF616161)))
            else -> Brush.linearGradient(listOf(MicGradientStart, MicGradientMiddle, MicGradientEnd))
        }

        // This label names the action a click performs, the opposite of the current state, while
        // stateDescription below reports the current state.
        val text = if (isMicEnabled) "השתק מיקרופון" else "הפעל מיקרופון"

        // Shadow comes before clip so the shadow is drawn outside the clipped shape, and clip
        // precedes background so the fill follows the shape; haptics mirror the transition being
        // made.
        Box(
            modifier = buttonModifier
                .shadow(elevation, shape)
                .clip(shape)
                .background(background)
                .interactiveClick(
                    role = InteractionKind.Toggle,
                    enabled = isConnected,
                    onClickLabel = text,
                    dwellId = if (dwellEnabled) "toggle_mic_button" else null,
                    hapticEvent = if (isMicEnabled) HapticEvent.ToggleOff else HapticEvent.ToggleOn,
                    stateDescription = if (isMicEnabled) "מיקרופון פועל" else "מיקרופון מושתק",
                    onClick = onToggleMic
                ),
            contentAlignment = Alignment.Center
        ) {
            // The icon shows the resulting state, mic-off while enabled, and scales through
            // graphicsLayer so the talking enlargement does not change layout.
            val iconSize = if (isCompact) 36.dp else buttonSize * 0.4f

            // האייקון במרכז
            Icon(
                painter = painterResource(if (isMicEnabled) Res.drawable.ic_mic_off else Res.drawable.ic_mic_on),
                contentDescription = text,
                tint = AppTheme.colors.onPrimary,
                modifier = Modifier.size(iconSize).graphicsLayer { scaleX = scale; scaleY = scale }
            )

            // פסי קול כשהמשתמש מדבר
            if (isUserTalking) {
                // Non-compact bars are fractions of buttonSize: at 200dp the height is 30dp, width
                // 7dp, spacing 5dp and gap 8dp.
                val barMaxHeight = if (isCompact) 12.dp else buttonSize * 0.15f
                val barWidth = if (isCompact) 3.dp else buttonSize * 0.035f
                val barSpacing = if (isCompact) 2.dp else buttonSize * 0.025f
                val barGap = if (isCompact) 4.dp else buttonSize * 0.04f

                // The centered Row is pushed down by its top padding, which shifts its bars by
                // half that padding, so the padding is doubled: compact gives (18+6+4)*2 = 56dp,
                // placing the bars' top 4dp below the icon's bottom.
                Row(
                    modifier = Modifier
                        .padding(top = (iconSize / 2 + barMaxHeight / 2 + barGap) * 2)
                        .graphicsLayer { scaleX = scale; scaleY = scale },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The expression % binds tighter than +, so durations are 700 +
                    // (index*130)%500: 700, 830, 960, 1090, 720, 850 and 980ms. These differing
                    // periods keep the bars out of step, and the fixed count keeps the animation
                    // order stable.
                    repeat(7) { index ->
                        val barScale by infiniteTransition.animateFloat(
                            initialValue = 0.2f, targetValue = 1.0f,
                            animationSpec = infiniteRepeatable(
                                tween(700 + index * 130 % 500, easing = FastOutSlowInEasing),
                                RepeatMode.Reverse
                            )
                        )
                        Box(
                            modifier = Modifier
                                .width(barWidth)
                                .height(barMaxHeight)
                                .graphicsLayer {
                                    // Height scales from 0.2 to 1.0 of barMaxHeight around the
                                    // center, so each bar grows up and down equally.
                                    scaleY = barScale
                                    alpha = pulseAlpha
                                    transformOrigin = TransformOrigin.Center
                                }
                                .background(AppTheme.colors.onPrimary, RoundedCornerShape(barWidth / 2))
                        )
                        // Spacers go only between bars, six for seven bars, so the row stays
                        // centered without trailing space.
                        if (index < 6) {
                            Spacer(modifier = Modifier.width(barSpacing))
                        }
                    }
                }
            }
        }
    }
}
