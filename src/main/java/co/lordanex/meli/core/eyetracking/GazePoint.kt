package co.lordanex.meli.core.eyetracking

/**
 * A single gaze sample: screen coordinates, a timestamp in milliseconds
 * and a validity flag.
 */
data class GazePoint(val x: Float, val y: Float, val timestamp: Long, val isValid: Boolean)
