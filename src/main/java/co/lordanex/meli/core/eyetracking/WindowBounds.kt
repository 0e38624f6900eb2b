package co.lordanex.meli.core.eyetracking

import androidx.compose.ui.geometry.Offset
import java.awt.Window
import kotlin.jvm.Volatile

/**
 * Cached AWT window geometry for mapping gaze points into the window
 * without querying AWT on every gaze event.
 */
class WindowBounds {

    @Volatile var screenX: Int = 0
        private set
    @Volatile var screenY: Int = 0
        private set
    @Volatile var insetLeft: Int = 0
        private set
    @Volatile var insetTop: Int = 0
        private set
    @Volatile var clientWidth: Int = 0
        private set
    @Volatile var clientHeight: Int = 0
        private set

    @Volatile private var scale: Float = 1f

    /**
     * Capture the current bounds of [window].
     */
    fun update(window: Window) {
        // AWT's `locationOnScreen` throws if the window is not showing, so call this only on a
        // displayed window.
        val loc = window.locationOnScreen
        val insets = window.insets
        screenX = loc.x
        screenY = loc.y
        insetLeft = insets.left
        insetTop = insets.top
        // Example: width 1000 with left and right insets of 8 gives a client width of 984.
        clientWidth = window.width - insets.left - insets.right
        clientHeight = window.height - insets.top - insets.bottom

        // Capture the scale factor of the display this window is on.
        val gc = window.graphicsConfiguration
        if (gc != null) {
            // Only the X scale is captured and applied to both axes. Without a graphics
            // configuration, the previous scale is kept.
            scale = gc.defaultTransform.scaleX.toFloat()
        }
    }

    /**
     * Convert a [GazePoint] in screen coordinates to a position relative to
     * the window's client area, scaled by the display scale factor.
     *
     * @return the position, or null if the point is invalid or outside
     *         the window's client area.
     */
    fun mapToWindow(point: GazePoint): Offset? {
        if (!point.isValid) return null

        // Gaze coordinates are offset by the window origin plus the left/top insets.
        val localX = point.x - screenX - insetLeft
        val localY = point.y - screenY - insetTop

        // Check if gaze is within the window client area.
        if (localX < 0f || localY < 0f || localX > clientWidth || localY > clientHeight) {
            return null
        }

        // Example: a local x of 100 at scale 1.5 maps to 150.
        return Offset(localX * scale, localY * scale)
    }
}
