/*
 * Renders a translucent debug panel that shows the eye tracker's live status, SDK and native
 * library availability, dwell settings, the latest gaze point and the window and screen geometry
 * used to map gaze into the window. Status and availability come from the manager's state flows,
 * and gaze points are collected from the current session into local state. Each value is formatted
 * into a text row through DebugRow, which pairs a grey DebugLabel with a DebugValue, and
 * statusColor colours the state indicator.
 */
package co.lordanex.meli.core.eyetracking

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.lordanex.meli.core.dwell.DwellConfig
import java.awt.GraphicsEnvironment
import java.awt.Toolkit

@Composable
fun EyeTrackingDebugOverlay(eyeTrackingManager: EyeTrackingManager, activeConfig: DwellConfig, isEyeTrackingActive: Boolean, modifier: Modifier = Modifier) {
    val status by eyeTrackingManager.status.collectAsState()
    val sdkAvailable by eyeTrackingManager.available.collectAsState()

    // Collect latest gaze point
    val gazeState = remember { mutableStateOf<GazePoint?>(null) }
    // LaunchedEffect is keyed on the session, so a new session instance cancels the old collector
    // and starts a new one. If the session becomes null the effect leaves composition, but
    // gazeState keeps the last gaze point it received.
    val session = eyeTrackingManager.getSession()
    if (session != null) {
        LaunchedEffect(session) {
            session.gazeFlow.collect { gaze -> gazeState.value = gaze }
        }
    }
    val lastGaze by gazeState

    // Build display data
    val dllLabel = sdkAvailable.let {
        // Only a value of exactly true reads "Available"; any other value reads "Not found".
        if (it == true) "Available" else "Not found"
    }
    // Remembered, so the library path is read once when the panel first composes and later changes
    // are not picked up.
    val nativeLibraryPath = remember { TobiiNativeLoader.libraryPath }
    val dllPath = nativeLibraryPath
        ?.let { if (it.length > 30) "..." + it.takeLast(27) else it }
        ?: "not found"
    val sessionLabel = if (session != null) "Created" else "null"
    val gazeText = lastGaze?.let { g ->
        if (g.isValid) "(${g.x.toInt()}, ${g.y.toInt()})"
        else "(invalid)"
    } ?: "\u2014"
    val windowInfo = eyeTrackingManager.windowBounds
    // Screen size and the DPI scale below are read once. scaleX is the default screen's scaling
    // factor, for example 1.5 at 150% display scaling.
    val screenSize = remember { Toolkit.getDefaultToolkit().screenSize }
    val dpiScale = remember {
        GraphicsEnvironment.getLocalGraphicsEnvironment().defaultScreenDevice
            .defaultConfiguration.defaultTransform.scaleX
    }
    // Gaze is mapped into window-local coordinates, and a null result is shown as "outside" in the
    // Local row.
    val local = if (lastGaze != null) windowInfo.mapToWindow(lastGaze!!) else null

    // The first padding is the margin outside the rounded background, and the second spaces the
    // text inside it.
    Column(
        modifier = modifier
            .padding(12.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(Color.Black.copy(alpha = 0.75f))
            .padding(12.dp)
    ) {
        Text(
            text = "Eye Tracking Debug",
            color = Color.White,
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.Monospace
        )
        Spacer(modifier = Modifier.size(6.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            DebugLabel(text = "State:")
            Spacer(modifier = Modifier.width(4.dp))
            // An empty 8dp Spacer clipped to a circle serves as a coloured status dot, matching
            // the colour of the state name beside it.
            Spacer(
                modifier = Modifier
                    .size(8.dp)
                    .clip(CircleShape)
                    .background(statusColor(status))
            )
            Spacer(modifier = Modifier.width(4.dp))
            DebugValue(text = status.name, color = statusColor(status))
        }
        DebugRow(label = "SDK:", value = dllLabel)

        DebugRow(label = "DLL:", value = dllPath)

        DebugRow(label = "Source:", value = sessionLabel)

        // The Provider row appears only while a session exists and shows the name of its current
        // status.
        if (session != null) DebugRow(label = "Provider:", value = session.statusFlow.collectAsState().value.name)

        DebugRow(label = "Input:", value = isEyeTrackingActive.let { if (it) "Gaze" else "Mouse" })

        DebugRow(label = "Config:", value = isEyeTrackingActive.let { if (it) "EyeTracking" else "Mouse" })

        DebugRow(label = "  jitter:", value = "${activeConfig.jitterTolerancePx.toInt()}px")

        DebugRow(label = "  dwell:", value = "${activeConfig.dwellTimeMs}ms")

        DebugRow(label = "  grace:", value = "${activeConfig.exitGraceMs}ms")

        DebugRow(label = "Gaze:", value = gazeText)

        DebugRow(label = "WinPos:", value = "(${windowInfo.screenX}, ${windowInfo.screenY})")

        DebugRow(
            label = "WinSize:",
            value = "${windowInfo.clientWidth}x${windowInfo.clientHeight}"
        )

        DebugRow(label = "Insets:", value = "(${windowInfo.insetLeft}, ${windowInfo.insetTop})")

        DebugRow(label = "Screen:", value = "${screenSize.width}x${screenSize.height}")

        // String.format uses the default locale, so the decimal separator can be a comma, for
        // example "1,50x".
        DebugRow(label = "DPI:", value = "${String.format("%.2f", dpiScale)}x")

        // There are three outcomes: no gaze yet shows a dash, a gaze that maps to null shows
        // "outside", and otherwise the coordinates are truncated to integers, for example 12.9
        // becomes 12.
        DebugRow(label = "Local:", value = if (lastGaze != null) local?.let { "(${it.x.toInt()}, ${it.y.toInt()})" } ?: "outside" else "\u2014")
    }
}

@Composable
private fun DebugRow(label: String, value: String) {
    Row {
        DebugLabel(text = label)

        Spacer(modifier = Modifier.width(4.dp))

        DebugValue(text = value)
    }
}

@Composable
private fun DebugLabel(text: String) {
    Text(text, color = Color.Gray, fontSize = 10.sp, fontFamily = FontFamily.Monospace)
}

@Composable
private fun DebugValue(text: String, color: Color = Color.White) {
    Text(text, color = color, fontSize = 10.sp, fontFamily = FontFamily.Monospace)
}

/**
 * The when covers every state. DISCONNECTED and ERROR share the same red, so only the state name
 * tells them apart.
 */
private fun statusColor(state: EyeTrackerState): Color = when (state) {
    EyeTrackerState.TRACKING -> Color(0xFF66BB6A) // Green
    EyeTrackerState.CONNECTED -> Color(0xFFFFEE58) // Yellow
    EyeTrackerState.CONNECTING -> Color(0xFFFFA726) // Orange
    EyeTrackerState.DISCONNECTED -> Color(0xFFEF5350) // Red
    EyeTrackerState.ERROR -> Color(0xFFEF5350) // Red
    EyeTrackerState.NOT_AVAILABLE -> Color.Gray
}
