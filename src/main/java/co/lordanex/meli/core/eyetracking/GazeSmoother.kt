package co.lordanex.meli.core.eyetracking

import kotlin.math.sqrt

/**
 * Exponential moving average smoother for gaze data with saccade detection.
 *
 * @param smoothingFactor Weight for the smoothing filter (0–1).
 *                        Lower = smoother but more lag.
 * @param saccadeThresholdPxPerSec Speed threshold (pixels/second) above which
 *                        we treat movement as a saccade and bypass smoothing.
 */
class GazeSmoother(
    private val smoothingFactor: Float = 0.3f,
    private val saccadeThresholdPxPerSec: Float = 3000f
) {
    private var lastPoint: GazePoint? = null
    private var lastTimestamp: Long = 0

    /**
     * Apply smoothing to a new gaze point.
     *
     * @return the smoothed point; for an invalid input, the last stored
     *         point, or the input itself if there is none.
     */
    fun smooth(point: GazePoint): GazePoint {
        if (!point.isValid) {
            // Invalid samples leave the state and timestamp untouched; the caller gets the last
            // output repeated.
            return lastPoint ?: point
        }

        val last = lastPoint
        // The first valid sample passes through unsmoothed and seeds the filter.
        if (last == null || !last.isValid) {
            lastPoint = point
            lastTimestamp = point.timestamp
            return point
        }

        // Check for saccade (fast eye movement) using distance and time
        val deltaTimeMs = (point.timestamp - lastTimestamp).coerceAtLeast(1L)
        // The time step is at least 1 ms, so equal or out-of-order timestamps never divide by
        // zero.
        val deltaTimeSec = deltaTimeMs / 1000f
        // Distance is measured from the last smoothed point, not the last raw sample.
        val dx = point.x - last.x
        val dy = point.y - last.y
        val distance = sqrt(dx * dx + dy * dy)

        // Velocity in pixels per second — if above threshold, bypass smoothing
        val velocity = distance / deltaTimeSec

        // Keep lastTimestamp always at the most recent sample regardless of saccade.
        lastTimestamp = point.timestamp
        // Example: 60 px in 16 ms is 3750 px/s, which exceeds 3000. The raw point is returned and
        // becomes the new base.
        if (velocity > saccadeThresholdPxPerSec) {
            lastPoint = point
            return point
        }

        // EMA: current = last + alpha * (incoming - last)
        val smoothedX = last.x + smoothingFactor * (point.x - last.x)
        val smoothedY = last.y + smoothingFactor * (point.y - last.y)

        val result = GazePoint(
            x = smoothedX,
            y = smoothedY,
            timestamp = point.timestamp,
            isValid = true
        )
        lastPoint = result
        return result
    }

    /** Reset smoother state. */
    fun reset() {
        lastPoint = null
        lastTimestamp = 0
    }
}
