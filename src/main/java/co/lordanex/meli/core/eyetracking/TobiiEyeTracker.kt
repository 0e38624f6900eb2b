package co.lordanex.meli.core.eyetracking

import com.sun.jna.Memory
import com.sun.jna.Native
import com.sun.jna.Pointer
import com.sun.jna.ptr.PointerByReference
import io.github.aakira.napier.Napier
import java.awt.GraphicsEnvironment
import java.awt.Toolkit
import java.io.File
import java.lang.ref.Reference
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * In-process Tobii eye tracker using Tobii Stream Engine.
 *
 * Communicates directly with the eye tracker hardware via JNA bindings to
 * the `tobii_stream_engine` native library.
 * No external service or network socket is required.
 *
 * ## Threading model
 *
 * | Phase | Thread | Mechanism |
 * |-------|--------|-----------|
 * | Subscribe | `Dispatchers.IO` | tobii_gaze_point_subscribe |
 * | Cancel    | `Dispatchers.IO` | cancel() (event-loop condition) |
 * | Teardown  | `Dispatchers.IO` | unsubscribe → device_destroy → api_destroy |
 *
 * @param scope Coroutine scope controlling the event-loop lifetime.
 * @param config Smoothing/deadzone applied to gaze samples. Defaults to [GazeSmoother] defaults.
 */
public class TobiiEyeTracker(
    private val scope: CoroutineScope,
    private val config: GazeSmoother = GazeSmoother(),
) : TrackerSession {

    /**
     * Replay 1 hands late collectors the latest sample. The extra buffer lets tryEmit succeed
     * while slow collectors lag by up to 64 samples; past that, tryEmit returns false.
     */
    private val _gazeFlow = MutableSharedFlow<GazePoint>(
        replay = 1,
        extraBufferCapacity = 64,
    )

    override val gazeFlow: SharedFlow<GazePoint> = _gazeFlow.asSharedFlow()

    private val _status = MutableStateFlow(EyeTrackerState.NOT_AVAILABLE)

    override val statusFlow: StateFlow<EyeTrackerState> = _status.asStateFlow()

    private var eventLoopJob: Job? = null

    @Volatile
    private var cancelled = false

    // ---- screen dimensions for normalized → pixel conversion ----

    private val screenWidth: Int
    private val screenHeight: Int
    private val dpiScale: Double

    // ---- JNA callback references (kept referenced while subscribed) ----

    private var gazePointCallback: GazePointCallback? = null

    /**
     * Screen size is read once here, so resolution changes after construction are not reflected in
     * the gaze coordinates.
     */
    init {
        // Determine screen resolution for normalized (0–1) → pixel conversion.
        // Use logical screen size from Toolkit.
        // Tobii normalized coords map to the primary monitor's full screen area.
        val toolkit = Toolkit.getDefaultToolkit()
        val screenSize = toolkit.screenSize
        val gc = GraphicsEnvironment.getLocalGraphicsEnvironment().defaultScreenDevice.defaultConfiguration
        dpiScale = gc.defaultTransform.scaleX

        // Log the actual physical screen resolution for diagnostics
        val displayMode = GraphicsEnvironment.getLocalGraphicsEnvironment().defaultScreenDevice.displayMode

        screenWidth = screenSize.width
        screenHeight = screenSize.height

        Napier.i(tag = TAG) {
            "Screen: logical=${screenWidth}x$screenHeight, " +
                "physical=${displayMode.width}x${displayMode.height}, DPI scale=$dpiScale"
        }
    }

    override fun start() {
        // Calling start() while a session runs does nothing, so a second event loop never competes
        // for the same device.
        if (eventLoopJob?.isActive == true) return

        // Cleared before launch so a flag left by an earlier stop() does not end the new loop at
        // once.
        cancelled = false

        eventLoopJob = scope.launch(Dispatchers.IO) {
            runSession()
        }
    }

    override fun stop() {
        Napier.d(tag = TAG) { "stop() called" }
        // The blocking native wait is not interrupted by job cancellation, so pollEvents checks
        // this flag between waits. Stop takes effect once the current wait returns.
        cancelled = true
        eventLoopJob?.cancel()
        eventLoopJob = null
        config.reset()
        // Only TRACKING is lowered. ERROR, DISCONNECTED and NOT_AVAILABLE stay visible after stop.
        if (_status.value == EyeTrackerState.TRACKING) {
            _status.value = EyeTrackerState.CONNECTED
        }
    }

    // ---- internal ----

    private suspend fun runSession() {
        var lib: TobiiStreamEngineLibrary? = null
        var api: Pointer? = null
        var device: Pointer? = null
        var callback: GazePointCallback? = null

        try {
            // Configure JNA library search path before Native.load()
            TobiiNativeLoader.getLibraryDirectory()?.let { dir ->
                val current = System.getProperty("jna.library.path") ?: ""
                System.setProperty(
                    "jna.library.path",
                    "$dir${File.pathSeparator}$current",
                )
            }

            // Load SDK via JNA
            val libName = TobiiNativeLoader.getLibraryName() ?: "tobii_stream_engine"
            // Assigned to the outer var so the finally block can release whatever was created
            // before a failure.
            lib = try {
                Native.load(libName, TobiiStreamEngineLibrary::class.java).also {
                    Napier.i(tag = TAG) { "Tobii Stream Engine library loaded successfully" }
                }
            } catch (e: UnsatisfiedLinkError) {
                Napier.w(tag = TAG) { "Failed to load Tobii Stream Engine: ${e.message}" }
                _status.value = EyeTrackerState.NOT_AVAILABLE
                return
            }
            _status.value = EyeTrackerState.CONNECTING

            // --- tobii_api_create ---
            val apiRef = PointerByReference()
            val createResult = lib.tobii_api_create(apiRef, null, null)
            if (createResult != 0) {
                // The message lookup is guarded so a failure there cannot hide the original error
                // code.
                val msg = try { lib.tobii_error_message(createResult) } catch (_: Exception) { "unknown" }
                Napier.e(tag = TAG) { "Failed to create Tobii API: error $createResult ($msg)" }
                _status.value = EyeTrackerState.ERROR
                return
            }
            // Stored immediately so the API is destroyed even if enumeration or device creation
            // fails later.
            api = apiRef.value

            // --- enumerate devices ---
            val urls = mutableListOf<String>()
            // The callback is referenced by this local across the enumerate call, keeping it from
            // being collected while native code may call it.
            val urlCallback = DeviceUrlCallback { url, _ ->
                urls.add(url)
            }
            val enumResult = lib.tobii_enumerate_local_device_urls(api!!, urlCallback, null)
            if (enumResult != 0) {
                val msg = try { lib.tobii_error_message(enumResult) } catch (_: Exception) { "unknown" }
                Napier.e(tag = TAG) { "Failed to enumerate devices: error $enumResult ($msg)" }
                _status.value = EyeTrackerState.ERROR
                return
            }

            // Having no hardware is reported as DISCONNECTED, not as an error.
            if (urls.isEmpty()) {
                Napier.i(tag = TAG) { "No Tobii eye tracker devices found" }
                _status.value = EyeTrackerState.DISCONNECTED
                return
            }

            Napier.i(tag = TAG) { "Found ${urls.size} Tobii device(s): $urls" }

            // --- connect to first device ---
            val deviceUrl = urls.first()
            val deviceRef = PointerByReference()
            var connectResult = -1
            var deviceRetry = 0
            val deviceMaxRetries = 5
            val deviceRetryInterval = 1_000L

            // Only 5 and 17 are retried. With deviceMaxRetries = 5 and a 1 s delay, that is at
            // most 5 create calls and about 5 s before the error path at 203.
            while (true) {
                connectResult = lib.tobii_device_create(
                    api!!,
                    deviceUrl,
                    1,
                    deviceRef,
                )
                // Errors 5 and 17 are retried after a delay
                if (connectResult != 5 && connectResult != 17) break
                deviceRetry++
                val retryMsg = try { lib.tobii_error_message(connectResult) } catch (_: Exception) { "unknown" }
                Napier.w(tag = TAG) { "Device create attempt $deviceRetry failed: $retryMsg — retrying..." }
                delay(deviceRetryInterval)
                if (deviceRetry >= deviceMaxRetries) break
            }

            if (connectResult != 0) {
                val msg = try { lib.tobii_error_message(connectResult) } catch (_: Exception) { "unknown" }
                Napier.e(tag = TAG) { "Failed to connect to device '$deviceUrl': error $connectResult ($msg)" }
                _status.value = EyeTrackerState.ERROR
                return
            }
            // Set only after a successful create, so a failed connect leaves device null and
            // cleanup skips it.
            device = deviceRef.value
            Napier.i(tag = TAG) { "Connected to Tobii device: $deviceUrl" }
            _status.value = EyeTrackerState.CONNECTED

            // --- subscribe to gaze point ---
            callback = GazePointCallback { gazePoint, _ ->
                processGazeData(gazePoint)
            }
            gazePointCallback = callback
            val subResult = lib.tobii_gaze_point_subscribe(device!!, callback, null)
            if (subResult != 0) {
                val msg = try { lib.tobii_error_message(subResult) } catch (_: Exception) { "unknown" }
                Napier.e(tag = TAG) { "Failed to subscribe to gaze: error $subResult ($msg)" }
                _status.value = EyeTrackerState.ERROR
                return
            }
            Napier.i(tag = TAG) { "Subscribed to gaze point data" }

            // --- event loop ---
            pollEvents(lib!!, device!!)
        } catch (e: CancellationException) {
            Napier.d(tag = TAG) { "Eye tracking session cancelled" }
        } catch (e: Exception) {
            Napier.e(throwable = e, tag = TAG) { "Error in eye tracking: ${e.message}" }
            _status.value = EyeTrackerState.ERROR
        } finally {
            // Runs on every exit, including early returns and cancellation. A null handle marks a
            // step that was never reached.
            cleanupSession(lib, api, device)
            Reference.reachabilityFence(callback)
        }
    }

    /**
     * Processes a gaze data sample from the native callback.
     *
     * Converts the normalized (0–1) position from the Tobii SDK to logical
     * screen pixels, applies smoothing/deadzone via [GazeSmoother], and
     * emits valid samples.
     */
    private fun processGazeData(data: Pointer) {
        // Called from inside tobii_device_process_callbacks. Exceptions are swallowed so none
        // propagates back through the native callback.
        try {
            // Offsets read from the gaze point struct:
            //   [0]  timestamp_us    : 64-bit
            //   [8]  validity        : int32
            //  [12]  position x      : float (normalized)
            //  [16]  position y      : float (normalized)
            val validityCode = data.getInt(8)  // valid = 1

            // Example: xNorm 0.5 on a 1920-wide logical screen gives x = 960.0. Values outside 0–1
            // are not clamped and land off-screen.
            val xNorm = data.getFloat(12)
            val yNorm = data.getFloat(16)

            // timestamp in microseconds (offset 0) — convert to ms
            val timestampUs = data.getLong(0)

            // Microseconds are truncated to milliseconds: 1_234_567 µs gives timestamp 1234.
            val gazePoint = GazePoint(
                x = xNorm * screenWidth,
                y = yNorm * screenHeight,
                timestamp = timestampUs / 1000,
                isValid = validityCode == 1,
            )

            // Apply smoothing and deadzone
            val smoothed = config.smooth(gazePoint)

            // Invalid samples still go through the smoother but are never emitted. compareAndSet
            // moves only CONNECTED to TRACKING, leaving CONNECTING and ERROR alone.
            if (gazePoint.isValid) {
                _status.compareAndSet(
                    EyeTrackerState.CONNECTED,
                    EyeTrackerState.TRACKING,
                )
                // tryEmit never suspends; the sample is dropped if the buffer is full.
                _gazeFlow.tryEmit(smoothed)
            }
        } catch (e: Exception) {
            Napier.w(tag = TAG) { "Error processing gaze callback: ${e.message}" }
        }
    }

    /**
     * Runs the native event loop via [TobiiStreamEngineLibrary.tobii_wait_for_callbacks].
     *
     * On wait error 5 or 17 the loop retries reconnecting the device up to
     * 5 times with a fixed delay between attempts.
     */
    private suspend fun pollEvents(lib: TobiiStreamEngineLibrary, device: Pointer) {
        // FD buffer for tobii_wait_for_callbacks — single pointer per device.
        val fdBuffer = Memory(Native.POINTER_SIZE.toLong()).apply {
            // The buffer holds one device pointer, matching the count of 1 passed to
            // tobii_wait_for_callbacks.
            setPointer(0, device)
        }

        var reconnectAttempts = 0
        val maxReconnectAttempts = 5
        val reconnectDelayMs = 3_000L
        var reconnecting = false

        while (true) {
            if (!reconnecting) {
                // Checked once per wait, so cancellation is observed only after the native wait
                // returns.
                if (!currentCoroutineContext().isActive || cancelled) return

                // --- wait for new data ---
                val result = lib.tobii_wait_for_callbacks(
                    1,
                    fdBuffer,
                )

                when (result) {
                    0 -> {
                        // Data available — process callbacks.
                        lib.tobii_device_process_callbacks(device)
                        continue
                    }
                    // Losing the connection resets smoothing and the attempt counter. While
                    // reconnecting is set, waiting is skipped entirely.
                    5, 17 -> {
                        Napier.w(tag = TAG) { "Connection lost to Tobii device (error $result), attempting reconnect..." }
                        _status.value = EyeTrackerState.CONNECTING
                        config.reset()
                        reconnecting = true
                        reconnectAttempts = 0
                    }
                    6 -> {
                        // Timed out — loop back and wait again.
                        continue
                    }
                    else -> {
                        Napier.w(tag = TAG) { "Unexpected wait result: $result" }
                        // The pause stops a persistent unexpected result from spinning the loop.
                        // Being a suspend point, it also lets job cancellation end the loop.
                        delay(100)
                        continue
                    }
                }
            }

            // --- reconnection with bounded retries ---
            if (reconnectAttempts < maxReconnectAttempts) {
                // delay also throws on job cancellation, and that is handled by runSession's catch
                // and finally.
                if (cancelled) return
                delay(reconnectDelayMs)
                val rc = lib.tobii_device_reconnect(device)
                if (rc == 0) {
                    Napier.i(tag = TAG) { "Reconnected to Tobii device (attempt ${reconnectAttempts + 1})" }
                    _status.value = EyeTrackerState.CONNECTED
                    reconnecting = false
                } else {
                    Napier.d(tag = TAG) { "Reconnect attempt ${reconnectAttempts + 1} failed" }
                    reconnectAttempts++
                }
            } else {
                Napier.e(tag = TAG) { "Failed to reconnect after $maxReconnectAttempts attempts" }
                _status.value = EyeTrackerState.ERROR
                return
            }
        }
    }

    /**
     * Tears down gaze subscription, destroys the device handle, and destroys
     * the API instance — strict reverse of the creation order.
     */
    private fun cleanupSession(
        lib: TobiiStreamEngineLibrary?,
        api: Pointer?,
        device: Pointer?,
    ) {
        try {
            // A null lib means loading failed, so no native handle exists to release.
            if (lib == null) return

            // 1. Unsubscribe gaze callbacks
            if (device != null) {
                try {
                    lib.tobii_gaze_point_unsubscribe(device)
                } catch (_: Exception) {
                    // ignore
                }
            }

            // 2. Destroy device
            if (device != null) {
                try {
                    lib.tobii_device_destroy(device)
                } catch (_: Exception) {
                    // ignore
                }
            }

            // 3. Destroy API
            if (api != null) {
                try {
                    lib.tobii_api_destroy(api)
                } catch (_: Exception) {
                    // ignore
                }
            }

            // Cleared only after the device is destroyed, so native code never holds a callback
            // that is no longer referenced.
            gazePointCallback = null
            Napier.d(tag = TAG) { "Session cleanup complete" }
        } catch (e: Exception) {
            Napier.w(tag = TAG) { "Error during session cleanup: ${e.message}" }
        }
    }

    public companion object {
        private const val TAG = "TobiiStreamEngine"
    }
}
