/*
 * Draws one chat row by index: the list element is cast to UiMessage and shown as a MessageBubble
 * inside a full-width Box, aligned by whether its role is USER. The list, menu callback and
 * enabled flag are fixed at construction and shared by every row.
 */
package co.lordanex.meli.feature.conversation.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import co.lordanex.meli.feature.conversation.domain.models.ChatRole
import co.lordanex.meli.theme.AppTheme

class MessageItemContent(
    private val messages: List<Any?>,
    private val onMenuItemSelected: (Any?, Any?) -> Unit,
    private val isEnabled: Boolean,
) {
    /**
     * itemScope goes unused; only itemIndex picks the message.
     */
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        itemIndex: Int,
    ) {
        // Throws when itemIndex is outside messages or the element is not a
        // UiMessage.
        val message = messages[itemIndex] as UiMessage
        // User messages and other messages use different alignments
        val alignment = if (message.role == ChatRole.USER) {
            Alignment.CenterStart
        } else {
            Alignment.CenterEnd
        }
        // The Box spans the whole row so contentAlignment can push the narrower bubble to one
        // side.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = alignment) {
            // The bubble takes three quarters of the row width, capped at the theme's
            // chatBubbleMaxWidth.
            MessageBubble(
                message,
                onMenuItemSelected,
                isEnabled,
                Modifier.fillMaxWidth(0.75f).widthIn(max = AppTheme.dimens.chatBubbleMaxWidth),
            )
        }
    }
}
