package co.lordanex.meli.feature.conversation.ui.components

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * Dimensions and text styles for the idle card.
 */
data class IdleCardMetrics(
    val minHeight: Dp,
    val icon: Dp,
    val corner: Dp,
    val gap: Dp,
    val hPadding: Dp,
    val topPadding: Dp,
    val bottomPadding: Dp,
    val iconGap: Dp,
    val title: TextStyle,
    val subtitle: TextStyle
)
