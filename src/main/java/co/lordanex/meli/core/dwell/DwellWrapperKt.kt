package co.lordanex.meli.core.dwell

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import co.lordanex.meli.core.eyetracking.EyeTrackerState
import co.lordanex.meli.core.eyetracking.EyeTrackingDebugOverlay
import co.lordanex.meli.core.eyetracking.EyeTrackingManager
import co.lordanex.meli.feature.settings.repository.SettingsStore
import org.koin.compose.currentKoinScope

/**
 * Dwell wrapper around [content], hosted in a [DwellHost].
 *
 * When [dwellEnabled] is true, the eye tracker is initialized and started once;
 * if it was started here, it is stopped again when the wrapper leaves the composition.
 *
 * The eye tracker session and window bounds are only passed to the host while the
 * tracker reports [EyeTrackerState.TRACKING] or [EyeTrackerState.CONNECTED].
 *
 * [showDebugOverlay] draws an [EyeTrackingDebugOverlay] on top while dwell is enabled.
 *
 * Timings and the overlay flag left null come from the stored dwell settings in [SettingsStore]
 * (400 ms start delay, 2500 ms dwell, 150 ms exit grace, no overlay until it emits).
 */
@Composable
fun DwellWrapper(
    dwellEnabled: Boolean,
    dwellStartDelayMs: Long? = null,
    dwellTimeMs: Long? = null,
    dwellExitGraceMs: Long? = null,
    showDebugOverlay: Boolean? = null,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val scope = currentKoinScope()
    // Resolved once per Koin scope, so recompositions reuse the same manager.
    val eyeTracking = remember(scope) { scope.get<EyeTrackingManager>() }
    val settings = remember(scope) { scope.get<SettingsStore>() }
    // The store keeps the dwell start delay, dwell time, exit grace and debug overlay flag under
    // these four members.
    val storedStartDelayMs by remember(settings) { settings.observeLastSync() }.collectAsState(null)
    val storedDwellTimeMs by remember(settings) { settings.observeCacheExpiry() }.collectAsState(null)
    val storedExitGraceMs by remember(settings) { settings.observeSessionTimeout() }.collectAsState(null)
    val storedShowDebug by remember(settings) { settings.observeShowHints() }.collectAsState(false)
    val startDelayMs = dwellStartDelayMs ?: storedStartDelayMs ?: 400L
    val timeMs = dwellTimeMs ?: storedDwellTimeMs ?: 2500L
    val exitGraceMs = dwellExitGraceMs ?: storedExitGraceMs ?: 150L
    val showOverlay = showDebugOverlay ?: storedShowDebug

    val status by eyeTracking.status.collectAsState()
    var dwelled by remember { mutableStateOf(false) }
    // Auto-start tracking as soon as dwell is enabled.
    androidx.compose.runtime.LaunchedEffect(dwellEnabled) {
        // The flag is never reset, so turning dwell off leaves tracking running, and turning it
        // back on does not initialize again.
        if (dwellEnabled && !dwelled) {
            eyeTracking.initialize()
            eyeTracking.startTracking()
            dwelled = true
        }
    }
    // The flag is read when disposal runs, so tracking is stopped only if the launch effect had
    // already started it.
    androidx.compose.runtime.DisposableEffect(eyeTracking) {
        onDispose {
            if (dwelled) eyeTracking.stopTracking()
        }
    }
    // For any other status the host gets null for both the session and the window bounds.
    val active = status == EyeTrackerState.TRACKING || status == EyeTrackerState.CONNECTED

    // While the eye tracker is active, use the gaze-specific tuning; otherwise only
    // the timing parameters are set and the rest keeps its defaults.
    val effectiveConfig =
        remember(startDelayMs, timeMs, exitGraceMs, active) {
            // The config is rebuilt only when a timing input or the active flag changes, so the
            // host gets a new instance whenever tracking turns on or off.
            if (active) {
                DwellConfig(
                    dwellStartDelayMs = startDelayMs,
                    dwellTimeMs = timeMs,
                    jitterTolerancePx = 40.0f,
                    exitGraceMs = exitGraceMs,
                    manualOverrideMs = 6_000L,
                    manualIdleToResumeMs = 1_500L,
                    lockoutMs = 600L,
                )
            } else {
                DwellConfig(
                    dwellStartDelayMs = startDelayMs,
                    dwellTimeMs = timeMs,
                    exitGraceMs = exitGraceMs,
                )
            }
        }

    Box(modifier = modifier.fillMaxSize()) {
        DwellHost(
            enabled = dwellEnabled,
            config = effectiveConfig,
            hideCursor = false,
            gazeSource = if (active) eyeTracking.getSession() else null,
            windowMapper = if (active) eyeTracking.windowBounds else null,
            modifier = Modifier.fillMaxSize(),
            content = content,
        )
        // Declared after the host, so the overlay draws above the content inside the same Box.
        if (showOverlay && dwellEnabled) {
            EyeTrackingDebugOverlay(
                eyeTrackingManager = eyeTracking,
                activeConfig = effectiveConfig,
                isEyeTrackingActive = active,
                modifier = Modifier.align(Alignment.TopStart),
            )
        }
    }
}
