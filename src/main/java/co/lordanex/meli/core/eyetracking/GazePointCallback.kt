package co.lordanex.meli.core.eyetracking

import com.sun.jna.Callback
import com.sun.jna.Pointer

/**
 * JNA functional interface for the gaze point subscription callback.
 *
 * Registered via [tobii_gaze_point_subscribe] to receive gaze samples.
 * The gaze point is passed as a raw [Pointer] to the native struct.
 */
@Suppress("FunctionName")
fun interface GazePointCallback : Callback {
    /**
     * Called for each gaze data sample.
     *
     * @param gazePoint Pointer to the native gaze point struct.
     * @param userData Opaque pointer forwarded from the caller of [tobii_gaze_point_subscribe].
     */
    fun invoke(
        gazePoint: Pointer,
        userData: Pointer?,
    )
}
