/*
 * Builds the conversation actions UI: a modal bottom sheet of action tiles and the wide button
 * that opens it. MobileActionsBottomSheet stacks an optional end-conversation button, a heading
 * and two rows of two tiles each, and every tile forwards straight to a callback supplied by the
 * caller. The sheet keeps no state beyond its remembered sheet state, so showing and hiding it is
 * left to the caller through onDismiss. isConnected and hasMessages decide which controls appear
 * and which are enabled. Every button is drawn through AccessibleButton, which receives an
 * interaction role and, for the clear-chat tile only, confirmation strings.
 */
package co.lordanex.meli.feature.conversation.ui.components

import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.PanTool
import androidx.compose.material.icons.filled.QuestionAnswer
import androidx.compose.material.icons.filled.Replay
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.resources.strings.Res
import app.resources.strings.ResourceLoader
import app.resources.strings.action_i_need
import app.resources.strings.action_repeat_last_message
import app.resources.strings.action_what_to_respond
import app.resources.strings.connection_button_end_conversation
import app.resources.strings.conversationActionsMenu
import app.resources.strings.conversationClearChat
import app.resources.strings.conversationClearChatConfirm
import co.lordanex.meli.core.interaction.AccessibleButton
import co.lordanex.meli.core.interaction.InteractionKind
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource

/**
 * Shows the actions sheet; the code here never calls onDismiss after a tile click, so closing the
 * sheet after an action is up to the callbacks themselves.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MobileActionsBottomSheet(
    onDismiss: () -> Unit,
    onImmediateNeedClicked: () -> Unit,
    onWhatToRespondClicked: () -> Unit,
    onRepeatLastMessage: () -> Unit,
    onClearChat: () -> Unit,
    onDisconnect: () -> Unit,
    isConnected: Boolean,
    hasMessages: Boolean,
    modifier: Modifier = Modifier
) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = MaterialTheme.colorScheme.surface,
        contentColor = MaterialTheme.colorScheme.onSurface,
        dragHandle = { BottomSheetDefaults.DragHandle() },
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Disconnect button, only when connected
            if (isConnected) {
                // When disconnected this button is removed entirely rather than shown disabled,
                // unlike the repeat tile further down.
                MobileDisconnectButton(
                    onClick = onDisconnect,
                    modifier = Modifier.fillMaxWidth()
                )
            }

            // The same string resource serves as this heading and as the click label and text of
            // MobileActionsMenuButton.
            Text(
                text = stringResource(ResourceLoader.FontResources.conversationActionsMenu),
                fontWeight = FontWeight.SemiBold,
                style = AppTheme.typography.titleMedium
            )

            // First row: Conversation actions
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Each tile takes weight(1f), so the two split the row equally after the 12.dp
                // gap; on a 360.dp sheet the column is 328.dp wide after its 16.dp side padding,
                // leaving (328 - 12) / 2 = 158.dp per tile. Both first-row tiles are enabled
                // regardless of connection or history.
                MobileActionButton(
                    text = stringResource(Res.string.action_i_need),
                    icon = Icons.Filled.PanTool,
                    onClick = onImmediateNeedClicked,
                    enabled = true,
                    containerColor = MaterialTheme.colorScheme.primaryContainer,
                    contentColor = MaterialTheme.colorScheme.onPrimaryContainer,
                    modifier = Modifier.weight(1f),
                    role = InteractionKind.Emergency
                )
                MobileActionButton(
                    text = stringResource(Res.string.action_what_to_respond),
                    icon = Icons.Filled.QuestionAnswer,
                    onClick = onWhatToRespondClicked,
                    enabled = true,
                    containerColor = MaterialTheme.colorScheme.secondaryContainer,
                    contentColor = MaterialTheme.colorScheme.onSecondaryContainer,
                    modifier = Modifier.weight(1f)
                )
            }

            // Second row: Conversation control actions
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Repeat depends on a live connection and clear depends on existing messages; when
                // either is false MobileActionButton swaps to the muted colours.
                MobileActionButton(
                    text = stringResource(Res.string.action_repeat_last_message),
                    icon = Icons.Filled.Replay,
                    onClick = onRepeatLastMessage,
                    enabled = isConnected,
                    containerColor = MaterialTheme.colorScheme.tertiaryContainer,
                    contentColor = MaterialTheme.colorScheme.onTertiaryContainer,
                    modifier = Modifier.weight(1f)
                )
                // This is the only tile that passes confirmation strings to AccessibleButton, and
                // the clear-chat string is reused as tile text, confirm title and confirm label.
                MobileActionButton(
                    text = stringResource(ResourceLoader.FontResources.conversationClearChat),
                    icon = Icons.Filled.Delete,
                    onClick = onClearChat,
                    enabled = hasMessages,
                    containerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
                    contentColor = MaterialTheme.colorScheme.onSurface,
                    modifier = Modifier.weight(1f),
                    role = InteractionKind.Dangerous,
                    confirmTitle = stringResource(ResourceLoader.FontResources.conversationClearChat),
                    confirmMessage = stringResource(ResourceLoader.FontResources.conversationClearChatConfirm),
                    confirmText = stringResource(ResourceLoader.FontResources.conversationClearChat),
                )
            }

            // Combined with the 12.dp spacedBy gap before it and the column's 8.dp bottom padding,
            // this leaves 36.dp below the last row above the navigation bar inset.
            Spacer(Modifier.height(16.dp))
        }
    }
}

/**
 * Fixed 240 by 80.dp button that opens the menu; with dwellEnabled false it hands AccessibleButton
 * a null dwellId, otherwise the fixed id "actions_menu_button".
 */
@Composable
fun MobileActionsMenuButton(
    onClick: () -> Unit,
    dwellEnabled: Boolean = false,
    modifier: Modifier = Modifier
) {
    AccessibleButton(
        role = InteractionKind.Navigation,
        onClick = onClick,
        modifier = modifier
            .width(240.dp)
            .height(80.dp),
        onClickLabel = stringResource(ResourceLoader.FontResources.conversationActionsMenu),
        dwellId = if (dwellEnabled) "actions_menu_button" else null,
        shape = RoundedCornerShape(20.dp),
        containerColor = MaterialTheme.colorScheme.primary,
        contentColor = MaterialTheme.colorScheme.onPrimary,
        contentPadding = PaddingValues(0.dp),
    ) {
        Text(text = stringResource(ResourceLoader.FontResources.conversationActionsMenu))
    }
}

/**
 * Shared 88.dp tall tile with the icon stacked above the label; colours are resolved here from
 * enabled, while role and confirmation strings pass through unchanged.
 */
@Composable
private fun MobileActionButton(
    text: String,
    icon: ImageVector,
    onClick: () -> Unit,
    enabled: Boolean,
    containerColor: Color,
    contentColor: Color,
    modifier: Modifier = Modifier,
    role: InteractionKind = InteractionKind.Primary,
    confirmTitle: String? = null,
    confirmMessage: String? = null,
    confirmText: String? = null,
) {
    // Disabled buttons fall back to muted surface colours
    val buttonContainerColor = if (enabled) containerColor else MaterialTheme.colorScheme.surfaceVariant
    // Halving the alpha of onSurfaceVariant dims the icon and label further than the container
    // swap alone, so a disabled tile reads as inactive.
    val buttonContentColor =
        if (enabled) contentColor else MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f)
    AccessibleButton(
        role = role,
        onClick = onClick,
        modifier = modifier.height(88.dp),
        enabled = enabled,
        onClickLabel = text,
        shape = RoundedCornerShape(16.dp),
        containerColor = buttonContainerColor,
        contentColor = buttonContentColor,
        contentPadding = PaddingValues(0.dp),
        confirmTitle = confirmTitle,
        confirmMessage = confirmMessage,
        confirmText = confirmText,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
            modifier = Modifier.padding(horizontal = 8.dp)
        ) {
            // contentDescription is null because the label beside it already names the action and
            // is also passed as onClickLabel, so screen readers do not announce it twice.
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(28.dp)
            )
            Spacer(Modifier.height(6.dp))
            // maxLines = 2 caps long labels so the tile keeps its fixed height: the 28.dp icon and
            // 6.dp spacer leave 54.dp of the 88.dp for text.
            Text(
                text = text,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                maxLines = 2,
                style = AppTheme.typography.labelLarge
            )
        }
    }
}

/**
 * End-conversation button drawn with a fixed colour literal instead of a theme colour, so it keeps
 * the same fill in every theme; it passes no confirmation strings to AccessibleButton.
 */
@Composable
private fun MobileDisconnectButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val color = Color(0xFFE53E3E)
    // Used as the click label; the Text below reads the same resource again for the visible
    // caption.
    val label = stringResource(Res.string.connection_button_end_conversation)
    AccessibleButton(
        role = InteractionKind.Primary,
        onClick = onClick,
        modifier = modifier.height(72.dp),
        onClickLabel = label,
        shape = RoundedCornerShape(20.dp),
        containerColor = color,
        contentColor = Color.White,
        contentPadding = PaddingValues(0.dp),
    ) {
        // spacedBy keeps 12.dp between the circle icon and the caption.
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // White circle holding a small square in the button colour
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .background(Color.White, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // The inner 8.dp square takes the same fill as the button, so it appears as a
                // cut-out inside the 24.dp white circle, centred there by contentAlignment.
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .background(color, RoundedCornerShape(2.dp))
                )
            }
            Text(
                text = stringResource(Res.string.connection_button_end_conversation),
                fontWeight = FontWeight.SemiBold,
                style = AppTheme.typography.titleMedium
            )
        }
    }
}
