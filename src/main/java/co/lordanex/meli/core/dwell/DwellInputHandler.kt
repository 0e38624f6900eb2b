package co.lordanex.meli.core.dwell

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.pointerInput

/**
 * Input bridge for dwell events.
 *
 * Pointer events feed [DwellController] via [PointerEventPass.Initial].
 */
object DwellInputHandler {
    /**
     * Attaches a pointer listener for dwell control.
     *
     * Contract:
     * - The controller receives each pointer position shifted by [offset].
     * - Enter/exit events are forwarded to the controller.
     */
    fun Modifier.applyDwellInput(
        controller: DwellController,
        offset: Offset
    ): Modifier {
        // Restarts when controller or offset change, so a stale offset is never applied.
        return this.pointerInput(controller, offset) {
            awaitEachGesture {
                // Never exits on its own, so one gesture scope handles every event until the block
                // is cancelled.
                while (true) {
                    // Mouse/touch interaction drives the dwell signal.
                    // We sample on the Initial pass to observe intent before descendants consume.
                    val event = awaitPointerEvent(PointerEventPass.Initial)
                    // Only the first pointer is tracked; other concurrent pointers are ignored.
                    val change = event.changes.firstOrNull()
                    if (change != null) {
                        // Example: local (10, 20) with offset (100, 50) gives (110, 70).
                        val positionInRoot = change.position + offset
                        controller.onSample(positionInRoot)
                    }
                    // The position is sampled before Enter or Exit is forwarded. Other event types
                    // only sample.
                    when (event.type) {
                        PointerEventType.Enter -> controller.onEnter()
                        PointerEventType.Exit -> controller.onExit()
                    }
                }
            }
        }
    }
}
