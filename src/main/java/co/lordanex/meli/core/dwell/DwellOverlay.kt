package co.lordanex.meli.core.dwell

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

/** Same cyan as the dwell cursor. */
private val DwellColor = Color(0xFF4FC3F7)

/**
 * Draws the dwell ring over the host's content: a dot where the gaze is (the pointer has its own
 * cursor) and an arc that fills as the dwell on the target under it runs.
 *
 * @param pointerPosition The host's top-left in window pixels; positions are drawn relative to it.
 */
@Composable
fun DwellOverlay(
    controller: DwellController,
    pointerPosition: Offset,
    modifier: Modifier = Modifier,
) {
    val progress by controller.progress.collectAsState()
    Canvas(modifier) {
        val at = progress.position ?: return@Canvas
        val center = at - pointerPosition
        if (progress.fromGaze) {
            drawCircle(DwellColor, radius = 6.dp.toPx(), center = center)
        }
        if (progress.fraction > 0f) {
            val radius = 20.dp.toPx()
            drawArc(
                color = DwellColor,
                startAngle = -90f,
                sweepAngle = 360f * progress.fraction,
                useCenter = false,
                topLeft = center - Offset(radius, radius),
                size = Size(radius * 2, radius * 2),
                style = Stroke(width = 4.dp.toPx(), cap = StrokeCap.Round),
            )
        }
    }
}
