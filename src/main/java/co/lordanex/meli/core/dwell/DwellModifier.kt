/*
 * Provides a Compose modifier that turns an element into a hover-activated dwell target for the
 * controller found in LocalDwellController, hiding the system cursor over it. Layout callbacks
 * record the element's window bounds into positionInWindow and register a DwellTarget with the
 * controller's registry each time. Hover state and pointer moves both read that same
 * positionInWindow and feed window-space points to onSample. The target id is unregistered when
 * the effect leaves composition or its keys change.
 */
package co.lordanex.meli.core.dwell

import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.pointerHoverIcon
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned

import java.awt.Cursor
import java.awt.Point
import java.awt.Toolkit
import java.awt.image.BufferedImage

/**
 * Lazy, so the AWT cursor is built once on first use and then shared by every dwell target.
 */
private val lazyCursor = lazy { createCursorModifier() }

private val cursor: PointerIcon get() = lazyCursor.value

private fun createCursorModifier(): PointerIcon =
    PointerIcon(createInvisibleCursor())

/**
 * A fresh TYPE_INT_ARGB image starts with all pixels at zero alpha, so this 1x1 cursor draws
 * nothing, with its hotspot at the top-left pixel.
 */
private fun createInvisibleCursor(): Cursor =
    Toolkit.getDefaultToolkit().createCustomCursor(
        BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB),
        Point(0, 0),
        "invisible"
    )

/**
 * Modifier for making UI elements "dwellable" - activatable by hovering.
 * Without a dwell controller in the composition, or when disabled, it is a no-op.
 *
 * @param targetId Unique identifier for this target
 * @param onActivate Action registered with the target for its activation
 * @param isCritical Whether the registered target is marked as critical
 * @param enabled Whether this target is currently active
 */
fun Modifier.dwellTarget(
    targetId: String,
    enabled: Boolean = true,
    isCritical: Boolean = false,
    onActivate: () -> Unit
): Modifier = composed {
    val dwellController = LocalDwellController.current ?: return@composed this

    if (!enabled) return@composed this

    // Null until the first layout pass, and both the hover effect and the pointer loop send no
    // samples while it is null.
    var positionInWindow by remember { mutableStateOf<Rect?>(null) }
    val interactionSource = remember { MutableInteractionSource() }
    // Driven by hoverable further down, which shares this interaction source.
    val isDwelling by interactionSource.collectIsHoveredAsState()

    // When targetId or the controller changes, onDispose runs with the old keys, so the old id is
    // unregistered.
    DisposableEffect(targetId, dwellController) {
        onDispose {
            dwellController.registry.unregister(targetId)
        }
    }

    // Restarts whenever hover state or bounds change, and while hovering sends one sample at the
    // bounds' center, e.g. bounds (10, 20, 110, 60) give (60, 40).
    LaunchedEffect(isDwelling, positionInWindow) {
        val position = positionInWindow ?: return@LaunchedEffect
        if (isDwelling) {
            dwellController.onSample(Offset(position.center.x, position.center.y))
        }
    }

    this
        .onGloballyPositioned { coordinates ->
            val bounds = coordinates.boundsInWindow()
            positionInWindow = bounds
            // A new target carrying the current bounds is registered on every positioning
            // callback, so registration repeats whenever the element moves or resizes.
            val target = DwellTarget(
                targetId = targetId,
                bounds = bounds,
                isCritical = isCritical,
                onActivate = onActivate
            )
            dwellController.registry.register(target)
        }
        .hoverable(interactionSource)
        .pointerHoverIcon(cursor)
        .pointerInput(dwellController, targetId) {
            awaitPointerEventScope {
                while (true) {
                    val event = awaitPointerEvent()
                    if (event.type == PointerEventType.Move) {
                        val pos = event.changes.firstOrNull()?.position ?: continue
                        
                        val base = positionInWindow ?: continue
                        
                        // Convert the pointer position from component-local to window coordinates
                        val absolute = pos + Offset(base.left, base.top)
                        // Example: local (5, 8) over bounds with left 100 and top 50 yields the
                        // sample (105, 58).
                        dwellController.onSample(absolute)
                    }
                }
            }
        }
}
