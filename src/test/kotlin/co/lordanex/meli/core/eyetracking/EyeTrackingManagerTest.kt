/*
 * Checks how EyeTrackingManager shares one tracker among users. Nested startTracking calls start
 * the device once, the last stopTracking stops it only after a 2 s delay, and a start inside that
 * delay keeps it running. A counting tracker serves as its own provider and session and records
 * the start and stop calls under virtual time.
 */
package co.lordanex.meli.core.eyetracking

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest

class EyeTrackingManagerTest {
    /** The device: counts how often the manager starts and stops it. */
    private class CountingTracker : TrackerProvider, TrackerSession {
        var starts = 0
        var stops = 0
        override val name = "test tracker"
        override val location = "memory"
        override fun isAvailable() = true
        /**
         * Returning itself lets the counters see every start and stop the manager sends to the
         * session.
         */
        override fun createSession(scope: CoroutineScope): TrackerSession = this
        override fun reset() {}
        override val gazeFlow = MutableSharedFlow<GazePoint>()
        override val statusFlow = MutableStateFlow(EyeTrackerState.CONNECTED)
        override fun start() { starts++ }
        override fun stop() { stops++ }
    }

    @Test
    fun trackerStopsTwoSecondsAfterTheLastUserReleasesIt() = runTest {
        val tracker = CountingTracker()
        val manager = EyeTrackingManager(backgroundScope, tracker)
        manager.initialize()
        manager.startTracking()
        // A second user of a running tracker must not cause a second start.
        manager.startTracking()
        assertEquals(1, tracker.starts)
        manager.stopTracking()
        advanceTimeBy(5_000); runCurrent()
        // One user still holds the tracker, so 5 s pass with no stop.
        assertEquals(0, tracker.stops)
        manager.stopTracking()
        advanceTimeBy(1_999); runCurrent()
        assertEquals(0, tracker.stops)
        // At 1999 ms after the last release there is no stop yet; by 2001 ms there is one.
        advanceTimeBy(2); runCurrent()
        assertEquals(1, tracker.stops)

        // A release with no user left (a screen closed while no tracker was found) doesn't keep
        // the next user from starting it.
        manager.stopTracking()
        manager.startTracking()
        assertEquals(2, tracker.starts)
    }

    @Test
    fun aStartWithinTheDebounceKeepsTheTrackerRunning() = runTest {
        val tracker = CountingTracker()
        val manager = EyeTrackingManager(backgroundScope, tracker)
        manager.initialize()
        manager.startTracking()
        manager.stopTracking()
        advanceTimeBy(1_000); runCurrent()
        // A restart 1000 ms into the 2000 ms delay must cancel the pending stop without sending a
        // second start.
        manager.startTracking()
        advanceTimeBy(5_000); runCurrent()
        assertEquals(1, tracker.starts)
        assertEquals(0, tracker.stops)
    }
}
