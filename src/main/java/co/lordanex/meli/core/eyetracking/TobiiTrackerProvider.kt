package co.lordanex.meli.core.eyetracking

import kotlinx.coroutines.CoroutineScope

/**
 * [TrackerProvider] backed by Tobii Stream Engine.
 *
 * Detection is delegated to [TobiiNativeLoader].
 */
class TobiiTrackerProvider : TrackerProvider {

    override val name: String = "Tobii Stream Engine"

    override fun isAvailable(): Boolean = TobiiNativeLoader.isAvailable()

    /**
     * This getter reads the loader on each access, so after `reset` it reflects the loader's
     * current path (empty while no library was found).
     */
    override val location: String get() = TobiiNativeLoader.libraryPath.orEmpty()

    /**
     * Each call builds a fresh session; the manager calls this again only when it has no session.
     */
    override fun createSession(scope: CoroutineScope): TrackerSession = TobiiEyeTracker(scope)

    override fun reset() {
        TobiiNativeLoader.reset()
    }
}
