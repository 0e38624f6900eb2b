package co.lordanex.meli.core.eyetracking

import io.github.aakira.napier.Napier
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Manages the eye tracker lifecycle.
 *
 * Provider-agnostic: works with any [TrackerProvider] implementation.
 * [initialize] detects the hardware; [startTracking] activates the
 * gaze stream.
 *
 * Uses a reference count so that multiple components can independently
 * request tracking without interfering with each other.
 */
class EyeTrackingManager(
    private val scope: CoroutineScope,
    /** Source of hardware detection and gaze sessions. */
    private val provider: TrackerProvider
) {
    private var session: TrackerSession? = null

    private val _available = MutableStateFlow(false)
    val available: StateFlow<Boolean> = _available.asStateFlow()

    private val _status = MutableStateFlow(EyeTrackerState.NOT_AVAILABLE)
    val status: StateFlow<EyeTrackerState> = _status.asStateFlow()

    /**
     * Cached window geometry for gaze-to-pixel mapping.
     */
    val windowBounds: WindowBounds = WindowBounds()

    private var monitorJob: Job? = null
    private var collectJob: Job? = null

    /**
     * Explicit stop flag. Set to true when [stopTracking] stops the tracker
     * so the status monitor never auto-restarts it after an intentional stop.
     */
    @Volatile
    private var stopRequested = false

    companion object {
        private const val TAG = "EyeTrackingManager"
    }

    private val refCount = AtomicInteger(0)

    /**
     * Pending stop debounce job. Cancelled when tracking starts.
     */
    private var stopJob: Job? = null

    /**
     * Guards the one-time transition from stopped → started so that
     * repeated [startTracking] calls only call [TrackerSession.start] once.
     */
    @Volatile
    private var trackerStarted = false

    /** Direct access to the current tracker session. */
    fun getSession(): TrackerSession? = session

    /**
     * Initialize the eye tracking system.
     */
    fun initialize() {
        // Once the monitor is running, this is a no-op, so repeated calls never create a second
        // session or monitor. If the tracker was unavailable, no monitor exists and a later call
        // probes again.
        if (monitorJob?.isActive == true) return

        Napier.i(tag = TAG) { "Initializing eye tracking system (${provider.name})..." }

        val sdkAvailable = provider.isAvailable()
        _available.value = sdkAvailable

        if (!sdkAvailable) {
            Napier.i(tag = TAG) {
                "${provider.name} not found. Eye tracking will not be available. " +
                "The app will use mouse-based dwell as fallback."
            }
            _status.value = EyeTrackerState.NOT_AVAILABLE
            return
        }

        Napier.i(tag = TAG) { "${provider.name} found at: ${provider.location}" }

        // Create the gaze session from the provider
        session = provider.createSession(scope)

        // Mirror session status updates into the status flow
        collectJob = scope.launch {
            // `session` is read when this coroutine runs, so it collects from whichever session is
            // current at that moment.
            session?.statusFlow?.collect { state ->
                _status.value = state
            }
        }

        // Start monitoring for disconnection / errors
        monitorJob = scope.launch(Dispatchers.IO) {
            // Availability probes and restarts run on the IO dispatcher, off the caller's thread.
            monitorAvailability()
        }
    }

    /**
     * Start receiving gaze data from the eye tracker.
     * Safe to call multiple times — only the first call activates the
     * native tracker. Subsequent calls simply increase the ref count.
     *
     * Any pending [stopTracking] debounce timer is cancelled here.
     */
    fun startTracking() {
        // Calls made while no tracker is available are not counted.
        if (!_available.value) return

        val count = refCount.incrementAndGet()
        Napier.d(tag = TAG) { "startTracking() — refCount=$count" }

        // Cancel any pending stop debounce timer
        stopJob?.cancel()
        stopJob = null

        // Only the change from zero users to one clears the stop flag. `trackerStarted` stops the
        // session being started twice when a pending debounced stop was cancelled before it ran.
        if (count == 1) {
            // First user — reset stop flag and activate the native tracker
            stopRequested = false
            if (!trackerStarted) {
                session?.start()
                trackerStarted = true
            }
        }
    }

    /**
     * Stop receiving gaze data from the eye tracker.
     * The native tracker is only deactivated when the last user
     * releases it (ref count reaches zero).
     *
     * A 2-second debounce gives callers a grace period to restart
     * tracking before the native tracker is stopped.
     */
    fun stopTracking() {
        val count = refCount.updateAndGet { (it - 1).coerceAtLeast(0) }
        Napier.d(tag = TAG) { "stopTracking() — refCount=$count" }

        // Only reaching zero schedules a stop. Any earlier pending stop is replaced, so at most
        // one timer is live.
        if (count == 0) {
            stopJob?.cancel()
            stopJob = scope.launch {
                // 2-second debounce before stopping the native tracker
                delay(2000)
                // This is re-checked after the 2000 ms wait. A `startTracking` call inside that
                // window raises `refCount` and cancels this job, so the tracker keeps running.
                if (refCount.get() == 0 && trackerStarted) {
                    Napier.d(tag = TAG) { "stopTracking() — debounce elapsed, stopping native tracker" }
                    // The flag is set before stopping so the monitor never restarts a tracker that
                    // was stopped on purpose.
                    stopRequested = true
                    session?.stop()
                    trackerStarted = false
                }
            }
        }
    }

    /**
     * Shutdown the eye tracking system completely.
     */
    fun shutdown() {
        Napier.i(tag = TAG) { "Shutting down eye tracking system" }
        // Timers are cancelled first so no debounced stop or monitor restart acts on the session
        // being released.
        stopJob?.cancel()
        monitorJob?.cancel()
        collectJob?.cancel()
        session?.stop()
        trackerStarted = false
        session = null
    }

    /**
     * While the scope is active, periodically re-checks tracker availability
     * when the current state indicates an outage (ERROR or DISCONNECTED) and
     * no stop was requested. Resets the provider's cached state, re-probes,
     * recreates the session if needed and starts it again.
     */
    private suspend fun monitorAvailability() {
        while (scope.isActive) {
            // The first check happens 10 000 ms after `initialize`, and outages are noticed at
            // most once per interval.
            delay(10000) // 10s check interval

            val state = _status.value
            if (state == EyeTrackerState.ERROR || state == EyeTrackerState.DISCONNECTED) {
                if (!stopRequested) {
                    // Reset cached state so we probe fresh
                    Napier.d(tag = TAG) { "Re-checking tracker availability (current state: $state)" }
                    // The provider is reset before probing so `isAvailable` gives a fresh result
                    // instead of a cached one.
                    provider.reset()

                    val nowAvailable = provider.isAvailable()
                    if (nowAvailable) {
                        _available.value = true
                        // Recreate the session from the provider
                        if (session == null) {
                            session = provider.createSession(scope)
                            collectJob?.cancel()
                            collectJob = scope.launch {
                                session?.statusFlow?.collect { newState ->
                                    _status.value = newState
                                }
                            }
                        }
                        // This restarts the session even when `refCount` is zero, as long as no
                        // intentional stop has been recorded.
                        session?.start()
                    }
                }
            }
        }
    }
}
