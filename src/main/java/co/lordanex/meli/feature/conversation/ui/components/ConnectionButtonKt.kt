/*
 * Draws one wide button that starts a conversation, shows progress while connecting, or ends the
 * conversation. The three state flags are first resolved into a single label, click handler, fill
 * and accent color, and the Box and its contents read only those resolved values. Every click
 * passes through MicPermissionGate: starting runs the handler through requestMicThenRun, while
 * ending calls it directly. The label shrinks in steps so longer translations still fit within two
 * lines.
 */
package co.lordanex.meli.feature.conversation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.lordanex.meli.core.interaction.InteractionKind
import co.lordanex.meli.core.interaction.interactiveClick
import co.lordanex.meli.core.permissions.MicPermissionGate
import co.lordanex.meli.theme.AppTheme
import co.lordanex.meli.theme.ConnectGradientEnd
import co.lordanex.meli.theme.ConnectGradientMiddle
import co.lordanex.meli.theme.ConnectGradientStart
import app.resources.strings.Res
import app.resources.strings.connection_button_connecting
import app.resources.strings.connection_button_end_conversation
import app.resources.strings.connection_connect
import org.jetbrains.compose.resources.stringResource

@Composable
fun ConnectionButton(
    isConnected: Boolean,
    isConnecting: Boolean = false,
    isContactSelected: Boolean = true,
    onConnect: () -> Unit,
    onDisconnect: () -> Unit,
    onNoContactSelected: () -> Unit = {},
    dwellEnabled: Boolean = false,
    modifier: Modifier = Modifier
) {
    val buttonShape = RoundedCornerShape(20.dp)
    // With no offsets given, the gradient runs diagonally across the whole clipped box, from
    // top-left to bottom-right.
    val gradient = Brush.linearGradient(
        listOf(ConnectGradientStart, ConnectGradientMiddle, ConnectGradientEnd)
    )
    // These solid fills stand in for the gradient in the connecting and connected states, and each
    // is reused as that state's accent color.
    val connectingColor = Color(0xFF4A5568)
    val disconnectColor = Color(0xFFE53E3E)

    // These are declared without initializers, so each branch below must assign all six exactly
    // once or the code will not compile.
    val text: String
    val onClick: () -> Unit
    val buttonBrush: Brush?
    val solidColor: Color?
    val accentColor: Color
    val enabled: Boolean
    // Connecting is checked first, so isConnecting = true together with isConnected = true still
    // shows the disabled connecting state.
    if (isConnecting) {
        text = stringResource(Res.string.connection_button_connecting)
        // The handler is a no-op because the button is disabled in this state, but the val must
        // still be assigned.
        onClick = {}
        buttonBrush = null
        solidColor = connectingColor
        accentColor = connectingColor
        enabled = false
    } else if (isConnected) {
        text = stringResource(Res.string.connection_button_end_conversation)
        onClick = onDisconnect
        buttonBrush = null
        solidColor = disconnectColor
        accentColor = disconnectColor
        enabled = true
    } else {
        text = stringResource(Res.string.connection_connect)
        // With no contact chosen, the button still looks enabled and routes to
        // onNoContactSelected. Because isConnected is false, that handler also runs through
        // requestMicThenRun.
        onClick = if (isContactSelected) onConnect else onNoContactSelected
        buttonBrush = gradient
        solidColor = null
        // The ring accent takes the gradient's middle stop so it blends with the fill behind it.
        accentColor = ConnectGradientMiddle
        enabled = true
    }

    // Connecting goes through requestMicThenRun; ending a conversation needs no microphone and is
    // called directly.
    MicPermissionGate { requestMicThenRun ->
        Box(
            modifier = modifier
                .width(240.dp)
                .height(80.dp)
                .clip(buttonShape)
                .then(
                    if (buttonBrush != null) {
                        // Each state sets exactly one of buttonBrush and solidColor, so the branch
                        // taken follows directly from the state chosen above.
                        Modifier.background(buttonBrush)
                    } else if (solidColor != null) {
                        Modifier.background(solidColor)
                    } else {
                        Modifier
                    }
                )
                .interactiveClick(
                    InteractionKind.Primary,
                    enabled,
                    isConnecting,
                    text,
                    if (dwellEnabled) "connection_button" else null
                ) { if (isConnected) onClick() else requestMicThenRun(onClick) },
            contentAlignment = Alignment.Center
        ) {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // While connecting, the spinner takes the icon's 24 dp slot, so the spacer and
                // label stay in the same place.
                if (isConnecting) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        color = Color.White,
                        strokeWidth = 2.dp
                    )
                } else {
                    // A white 24 dp disc holds the state mark and keeps it readable on both the
                    // gradient and the solid fills.
                    Box(
                        modifier = Modifier
                            .size(24.dp)
                            .background(Color.White, CircleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        // Square "stop" mark while connected, ring otherwise
                        if (isConnected) {
                            // An 8 dp rounded square in the disconnect red, centered in the disc.
                            Box(
                                modifier = Modifier
                                    .size(8.dp)
                                    .background(accentColor, RoundedCornerShape(2.dp))
                            )
                        } else {
                            // A 16 dp ring with a 2 dp border, leaving 4 dp of white on each side
                            // inside the 24 dp disc.
                            Box(
                                modifier = Modifier
                                    .size(16.dp)
                                    .border(2.dp, accentColor, CircleShape)
                            )
                        }
                    }
                }
                // This fixed gap separates the icon or spinner from the label.
                Spacer(modifier = Modifier.width(12.dp))
                // The auto-size tries sizes from 14 sp up to the theme's button size in 1 sp steps
                // and keeps the largest that fits. If even 14 sp is too large for two lines, the
                // text ends in an ellipsis.
                BasicText(
                    text = text,
                    style = AppTheme.typography.button.copy(
                        color = Color.White,
                        textAlign = TextAlign.Center
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    autoSize = TextAutoSize.StepBased(
                        14.sp,
                        AppTheme.typography.button.fontSize,
                        1.sp
                    )
                )
            }
        }
    }
}
