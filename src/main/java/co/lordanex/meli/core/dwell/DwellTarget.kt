package co.lordanex.meli.core.dwell

import androidx.compose.ui.geometry.Rect

/**
 * A dwell-activatable element: its id, its bounds in window pixels, whether its action is a
 * dangerous one, and the action a completed dwell runs.
 */
data class DwellTarget(
    val targetId: String,
    val bounds: Rect,
    val isCritical: Boolean,
    val onActivate: () -> Unit,
)
