package co.lordanex.meli.core.eyetracking

/** State of the eye tracker, from no library found to streaming gaze. */
enum class EyeTrackerState {
    NOT_AVAILABLE,
    CONNECTING,
    CONNECTED,
    TRACKING,
    DISCONNECTED,
    ERROR,
}
