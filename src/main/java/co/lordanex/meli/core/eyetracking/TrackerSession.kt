package co.lordanex.meli.core.eyetracking

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Platform-agnostic gaze tracking session.
 */
interface TrackerSession {
    /** Flow of gaze points. */
    val gazeFlow: SharedFlow<GazePoint>

    /** Hot status flow. */
    val statusFlow: StateFlow<EyeTrackerState>

    /** Start streaming gaze data. */
    fun start()

    /** Stop the tracker. */
    fun stop()
}
