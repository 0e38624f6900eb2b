/*
 * Draws a circular touch target and turns one tap or press-and-hold on it into a TapSample or
 * HoldSample for the callbacks. The pointer handler follows the first finger's travel, timing and
 * any extra fingers. In Hold mode it sets isHolding, which drives the fill animation that the
 * Canvas draws, and a timeout decides whether the hold completed. Each positive change of pulseKey
 * plays a short scale pulse. The callbacks are read through updated state, so the gesture loop,
 * restarted only when mode changes, always calls the newest lambdas.
 */
package co.lordanex.meli.feature.accessibility.touchcheck

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import co.lordanex.meli.feature.accessibility.domain.HoldSample
import co.lordanex.meli.feature.accessibility.domain.TapSample

@Composable
public fun TouchCheckTestSurface(
    mode: GestureType,
    onTapSample: (TapSample) -> Unit,
    onHoldSample: (HoldSample) -> Unit,
    contentDescription: String,
    modifier: Modifier = Modifier,
    targetDiameter: Dp = 140.dp,
    holdTargetMillis: Long = 3000,
    pulseKey: Int = 0
) {
    // The handler below is keyed only on mode, so new callback lambdas reach it through these
    // states without restarting an ongoing gesture.
    val latestTap by rememberUpdatedState(onTapSample)
    val latestHold by rememberUpdatedState(onHoldSample)
    // Keyed on mode, so switching mode resets both the hold flag and the fill progress.
    var isHolding by remember(mode) { mutableStateOf(false) }
    val holdProgress = remember(mode) { Animatable(0f) }

    // Each flip of isHolding cancels the running animation and starts the other one from the
    // current value. For example, releasing at 40% drains from 0.4 to 0 over 250 ms.
    LaunchedEffect(isHolding) {
        if (isHolding) {
            holdProgress.animateTo(1f, tween(durationMillis = holdTargetMillis.toInt(), easing = LinearEasing))
        } else {
            holdProgress.animateTo(0f, tween(durationMillis = 250))
        }
    }

    val pulseScale = remember { Animatable(1f) }

    LaunchedEffect(pulseKey) {
        // The default key of 0 never pulses, and each new positive key replays the pulse from
        // scale 1 up to 1.08 and back.
        if (pulseKey > 0) {
            pulseScale.snapTo(1f)
            pulseScale.animateTo(1.08f, tween(durationMillis = 90))
            pulseScale.animateTo(1f, tween(durationMillis = 180))
        }
    }

    val primaryContainerColor = MaterialTheme.colorScheme.primaryContainer
    val primaryColor = MaterialTheme.colorScheme.primary
    val outlineColor = MaterialTheme.colorScheme.outline

    val targetSemantics = modifier
        .semantics {
            this.contentDescription = contentDescription
        }
        .pointerInput(mode) {
            val radiusPx = targetDiameter.toPx() / 2f
            awaitEachGesture {
                // With requireUnconsumed set to false, a down that another handler already
                // consumed still starts a gesture here.
                val down = awaitFirstDown(requireUnconsumed = false)
                down.consume()
                val center = Offset(size.width / 2f, size.height / 2f)
                // Squared distances skip the square root. For example, with a radius of 140 px, a
                // down 100 px from the centre gives 10000, which is at most 19600, so it counts as
                // inside.
                val startedInside = (down.position - center).getDistanceSquared() <= radiusPx * radiusPx
                var maxDistance = 0f
                // A set counts each extra finger once, even across many events.
                val extraPointers = mutableSetOf<Long>()
                var lastUptime = down.uptimeMillis
                var holdCompleted = false

                // Follows the first pointer until it lifts or disappears, recording its travel
                // and any other pointers that are pressed meanwhile.
                suspend fun AwaitPointerEventScope.trackPrimaryPointer() {
                    while (true) {
                        val event = awaitPointerEvent()
                        event.changes.forEach { change ->
                            if (change.id != down.id && change.pressed) {
                                extraPointers.add(change.id.value)
                            }
                            change.consume()
                        }
                        // If the event no longer holds the first pointer, tracking ends as if it
                        // had lifted.
                        val primary = event.changes.firstOrNull { it.id == down.id } ?: return
                        lastUptime = primary.uptimeMillis
                        // Measured from the down point, so maxDistance is the farthest excursion,
                        // not the path length.
                        val distance = (primary.position - down.position).getDistance()
                        if (distance > maxDistance) {
                            maxDistance = distance
                        }
                        if (!primary.pressed) {
                            return
                        }
                    }
                }

                // A hold that starts outside the circle reports nothing and only waits for the
                // fingers to lift. A tap that starts outside is still reported, with startedInside
                // false.
                if (mode == GestureType.Hold && !startedInside) {
                    awaitAllPointersUp()
                    return@awaitEachGesture
                }

                if (mode == GestureType.Hold) {
                    isHolding = true
                }

                when (mode) {
                    GestureType.Tap -> trackPrimaryPointer()
                    GestureType.Hold -> {
                        // Running into the timeout means the pointer stayed down for the whole hold.
                        holdCompleted = withTimeoutOrNull(holdTargetMillis) {
                            trackPrimaryPointer()
                        } == null
                    }
                }

                // Converted to dp so the reported travel does not depend on screen density.
                val maxDistanceDp = maxDistance.toDp().value
                when (mode) {
                    GestureType.Tap -> latestTap(
                        TapSample(
                            down.uptimeMillis,
                            lastUptime,
                            maxDistanceDp,
                            startedInside,
                            extraPointers.size
                        )
                    )
                    GestureType.Hold -> {
                        // Cleared before reporting, which starts the 250 ms drain of the fill.
                        isHolding = false
                        latestHold(
                            HoldSample(
                                if (holdCompleted) holdTargetMillis else lastUptime - down.uptimeMillis,
                                maxDistanceDp,
                                holdCompleted,
                                extraPointers.size
                            )
                        )
                        // A completed hold can end while the finger is still down, so the rest of
                        // that touch is consumed here.
                        if (holdCompleted) {
                            awaitAllPointersUp()
                        }
                    }
                }
            }
        }

    Box(
        modifier = targetSemantics,
        contentAlignment = Alignment.Center
    ) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            // Scaling by pulseScale makes the fill, the progress disc and the outline pulse
            // together.
            val radius = targetDiameter.toPx() / 2f * pulseScale.value

            drawCircle(
                color = primaryContainerColor,
                radius = radius,
                center = center
            )

            // The progress disc grows from the centre, for example reaching half the radius at
            // progress 0.5.
            if (mode == GestureType.Hold && holdProgress.value > 0f) {
                drawCircle(
                    color = primaryColor,
                    radius = radius * holdProgress.value,
                    center = center
                )
            }

            // Drawn last, so the outline stays visible on top of both fills.
            drawCircle(
                color = outlineColor,
                radius = radius,
                center = center,
                style = Stroke(width = 3.dp.toPx())
            )
        }
    }
}

// Consumes events until no pointer is pressed anymore.
private suspend fun AwaitPointerEventScope.awaitAllPointersUp() {
    while (true) {
        val event = awaitPointerEvent()
        // Each change is consumed so that these events do not reach other handlers.
        event.changes.forEach { it.consume() }
        if (event.changes.none { it.pressed }) {
            return
        }
    }
}
