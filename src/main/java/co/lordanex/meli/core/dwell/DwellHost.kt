package co.lordanex.meli.core.dwell

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.pointerHoverIcon
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import co.lordanex.meli.core.dwell.DwellInputHandler.applyDwellInput
import co.lordanex.meli.core.eyetracking.EyeTrackerState
import co.lordanex.meli.core.eyetracking.TrackerSession
import co.lordanex.meli.core.eyetracking.WindowBounds
import java.awt.BasicStroke
import java.awt.Color
import java.awt.Cursor
import java.awt.GraphicsEnvironment
import java.awt.Point
import java.awt.RenderingHints
import java.awt.Toolkit
import java.awt.geom.Ellipse2D
import java.awt.image.BufferedImage
import kotlinx.coroutines.flow.collectLatest

/**
 * CompositionLocal that provides DwellController to all composables in the tree.
 */
val LocalDwellController = staticCompositionLocalOf<DwellController?> { null }

/**
 * Builds a small cyan ring cursor with a center dot, scaled to the
 * default screen's scale factor.
 */
private fun createDwellCursor(): Cursor {
    val toolkit = Toolkit.getDefaultToolkit()
    val scale = GraphicsEnvironment.getLocalGraphicsEnvironment().defaultScreenDevice
        .defaultConfiguration.defaultTransform.scaleX
    val baseSize = 16
    // The image is sized in device pixels, e.g. a scale of 1.5 gives a 24×24 image, while drawing
    // below stays in the 16-unit space through graphics.scale.
    val size = (baseSize * scale).toInt()
    val image = BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB)
    val graphics = image.createGraphics()
    graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
    graphics.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY)
    graphics.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE)
    graphics.scale(scale, scale)
    graphics.color = Color(79, 195, 247)
    val strokeWidth = 1.8f
    graphics.stroke = BasicStroke(strokeWidth, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND)
    // Inset by half the stroke plus 0.5 so the ring's outer edge stays inside the 16-unit box: 0.9
    // + 0.5 = 1.4, leaving a 13.2-unit diameter.
    val inset = strokeWidth / 2.0 + 0.5
    graphics.draw(Ellipse2D.Double(inset, inset, baseSize - 2 * inset, baseSize - 2 * inset))
    val dotRadius = 1.2
    val center = baseSize / 2.0
    graphics.fill(Ellipse2D.Double(center - dotRadius, center - dotRadius, dotRadius * 2, dotRadius * 2))
    graphics.dispose()
    // The hotspot is the image center, so the pointer position falls on the ring's center dot.
    val hotspot = size / 2
    return toolkit.createCustomCursor(image, Point(hotspot, hotspot), "cyanCircle")
}

/**
 * Builds a fully transparent cursor, used when the pointer should be hidden.
 */
private fun createHiddenCursor(): Cursor {
    val image = BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB)
    return Toolkit.getDefaultToolkit().createCustomCursor(image, Point(0, 0), "hidden")
}

/**
 * DwellHost is a composable container that provides dwell functionality
 * to all descendants via LocalDwellController.
 *
 * When enabled:
 * - Overlays the dwell ring over the content
 * - Manages the DwellController lifecycle
 * - Feeds gaze samples to the controller when a gaze source and window mapper are given
 *
 * When not enabled:
 * - Passes through content without any dwell overhead
 *
 * @param enabled Whether dwell is enabled.
 * @param config Configuration for dwell timing.
 * @param gazeSource Optional eye tracking source.
 * @param windowMapper Maps gaze samples to window positions.
 * @param onActivation Called for each dwell activation.
 * @param modifier Modifier for the root container.
 * @param content The app content.
 */
@Composable
fun DwellHost(
    enabled: Boolean,
    config: DwellConfig = DwellConfig.DEFAULTS,
    hideCursor: Boolean = false,
    gazeSource: TrackerSession? = null,
    windowMapper: WindowBounds? = null,
    onActivation: ((DwellActivationEvent) -> Unit)? = null,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // Descendants see a null controller here even if an outer host provides one. Because of the
    // early return, the remembered controller leaves composition and is rebuilt when dwell is
    // enabled again.
    if (!enabled) {
        CompositionLocalProvider(LocalDwellController provides null) {
            content()
        }
        return
    }

    val scope = rememberCoroutineScope()
    // A changed config creates a new controller; the DisposableEffect keyed on it resets the old
    // one.
    val controller = remember(config) { DwellController(config, scope) }
    var pointerPosition by remember { mutableStateOf(Offset.Zero) }

    if (onActivation != null) {
        LaunchedEffect(controller, onActivation) {
            controller.activations.collectLatest { activation ->
                onActivation(activation)
            }
        }
    }

    // Pause or resume the controller when the feature flag changes
    val isFeatureEnabled = LocalDwellEnabled.current
    LaunchedEffect(isFeatureEnabled, controller) {
        if (!isFeatureEnabled) {
            controller.stop()
        } else {
            controller.start()
        }
    }

    DisposableEffect(controller) {
        // Runs when the controller is replaced or the host leaves composition, so an abandoned
        // controller does not keep dwell progress.
        onDispose { controller.reset() }
    }

    if (gazeSource != null && windowMapper != null) {
        // Switch between gaze and mouse input depending on the tracker state
        LaunchedEffect(gazeSource, controller) {
            // Any tracker state other than TRACKING falls back to mouse input.
            gazeSource.statusFlow.collect { state ->
                controller.setInputSource(
                    if (state == EyeTrackerState.TRACKING) InputSource.GAZE else InputSource.MOUSE
                )
            }
        }
        LaunchedEffect(gazeSource, controller, windowMapper) {
            gazeSource.gazeFlow.collect { sample ->
                val position = windowMapper.mapToWindow(sample)
                // Samples that map outside the window are dropped, so the controller keeps its
                // last gaze position.
                if (position != null) {
                    controller.updateGazePosition(position)
                }
            }
        }
    }

    // Built once per cursor setting, so the scale factor is read only when that setting first composes.
    val dwellCursor = remember(hideCursor) {
        PointerIcon(if (hideCursor) createHiddenCursor() else createDwellCursor())
    }

    CompositionLocalProvider(
        LocalDwellController provides controller,
        LocalDwellSuppression provides controller.suppression,
    ) {
        Box(
            modifier = modifier
                .fillMaxSize()
                .pointerHoverIcon(dwellCursor)
                .onGloballyPositioned { coords ->
                    val pos = coords.positionInWindow()
                    // This is the Box's top-left in window coordinates, refreshed on every layout
                    // pass.
                    pointerPosition = pos
                }
                .applyDwellInput(controller, pointerPosition)
        ) {
            content()
            // Placed after content so the ring draws on top of it.
            DwellOverlay(
                controller = controller,
                pointerPosition = pointerPosition,
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}
