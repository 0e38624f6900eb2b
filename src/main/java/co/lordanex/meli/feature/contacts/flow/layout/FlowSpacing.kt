package co.lordanex.meli.feature.contacts.flow.layout

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Centralized spacing constants for Flow interface layouts.
 * Ensures consistent spacing throughout the Flow interface.
 */
object FlowSpacing {
    /**
     * Only this value is visible outside the object; the other three are private here.
     */
    val SpacingXs: Dp = 8.dp    // Extra small spacing
    private val SpacingMedium: Dp = 16.dp // Medium spacing
    private val SpacingLarge: Dp = 16.dp  // Large spacing (same as medium)
    private val SpacingSmall: Dp = 8.dp  // Small spacing
}
