package co.lordanex.meli.core.eyetracking

import kotlinx.coroutines.CoroutineScope

/**
 * Describes a source of gaze tracking data: hardware detection and
 * session creation.
 */
interface TrackerProvider {

    /**
     * Human-readable name of this tracker source.
     * Example: "Tobii Stream Engine"
     */
    val name: String

    /**
     * Check whether the underlying hardware/SDK is available.
     */
    fun isAvailable(): Boolean

    /**
     * Human-readable location of the tracker on the system (file path, address, etc.).
     * Logged during initialization.
     */
    val location: String

    /**
     * Create a new gaze tracking session for this provider.
     */
    fun createSession(scope: CoroutineScope): TrackerSession

    /**
     * Reset any cached state so that [isAvailable] and [createSession]
     * return fresh results.
     */
    fun reset()
}
