package co.lordanex.meli.feature.conversation.ui.components

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * Dimensions and text styles for the idle card.
 */
data class IdleCardMetrics(
    val minHeight: Dp,
    val iconSize: Dp,
    val cornerRadius: Dp,
    val gap: Dp,
    val hPad: Dp,
    val topPad: Dp,
    val bottomPad: Dp,
    val iconGap: Dp,
    val title: TextStyle,
    val subtitle: TextStyle
)
