package co.lordanex.meli

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.rememberWindowState
import co.lordanex.meli.core.appcheck.AppCheckInitializer
import co.lordanex.meli.core.eyetracking.EyeTrackingManager
import co.lordanex.meli.core.update.DesktopUpdater
import co.lordanex.meli.titlebar.MacTitleBarOverlay
import co.lordanex.meli.titlebar.WindowsMenuBar
import co.lordanex.meli.ui.update.DesktopUpdateOverlay
import io.github.aakira.napier.Napier
import java.awt.event.ComponentAdapter
import java.awt.event.ComponentEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext
import unnamed.App

/**
 * The desktop start: boots once, then opens the one window. The window shows BootSplash while
 * booting, BootError with the message when booting fails, and the app once it is ready. Closing
 * the window leaves the composition empty, which ends application().
 */
class MainComposables private constructor() {
    private sealed interface BootState {
        data object Booting : BootState
        data object Ready : BootState
        data class Failed(val message: String) : BootState
    }

    private var booted = false

    /** Checks the desktop update manifest and offers the update over the window. */
    private val updater = DesktopUpdater()

    /** Runs once per process; a second call returns at once. Koin can be started only once. */
    private suspend fun boot() {
        if (booted) return
        withContext(Dispatchers.IO) {
            AppCheckInitializer.initialize()
            initKoin()
            booted = true
        }
    }

    /** Releases the eye tracker before the window closes or an update restarts the app. */
    private fun shutdown() {
        if (booted) GlobalContext.get().get<EyeTrackingManager>().shutdown()
    }

    @Composable
    fun mainContent() {
        var open by remember { mutableStateOf(true) }
        if (!open) return
        var state by remember { mutableStateOf<BootState>(BootState.Booting) }
        LaunchedEffect(Unit) {
            state = runCatching { boot() }.fold(
                onSuccess = { BootState.Ready },
                onFailure = { error ->
                    Napier.e(error, tag = "DesktopApp") { "Boot failed" }
                    BootState.Failed(error.message ?: error.toString())
                },
            )
        }
        LaunchedEffect(updater) {
            updater.setRestartAction(::shutdown)
            updater.startPeriodicChecks(this)
        }
        val windowState = rememberWindowState(size = DpSize(1280.dp, 820.dp))
        val onClose = {
            shutdown()
            open = false
        }
        Window(onCloseRequest = onClose, state = windowState, title = "Corvana") {
            if (isMacOs()) {
                // The macOS overlay takes the place of the native title bar, over the content.
                window.rootPane.putClientProperty("apple.awt.fullWindowContent", true)
                window.rootPane.putClientProperty("apple.awt.transparentTitleBar", true)
                window.rootPane.putClientProperty("apple.awt.windowTitleVisible", false)
            }
            if (state == BootState.Ready) {
                // Gaze points are mapped into the window, so its bounds follow every show, move
                // and resize.
                DisposableEffect(window) {
                    val bounds = GlobalContext.get().get<EyeTrackingManager>().windowBounds
                    val listener = object : ComponentAdapter() {
                        override fun componentShown(e: ComponentEvent) = bounds.update(window)
                        override fun componentMoved(e: ComponentEvent) = bounds.update(window)
                        override fun componentResized(e: ComponentEvent) = bounds.update(window)
                    }
                    if (window.isShowing) bounds.update(window)
                    window.addComponentListener(listener)
                    onDispose { window.removeComponentListener(listener) }
                }
            }
            MaterialTheme {
                Column(Modifier.fillMaxSize()) {
                    if (isMacOs()) MacTitleBarOverlay(windowState) else WindowsMenuBar()
                    Box(
                        Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
                        contentAlignment = Alignment.Center,
                    ) {
                        when (val current = state) {
                            BootState.Booting -> BootSplash()
                            BootState.Ready -> App()
                            is BootState.Failed -> BootError(current.message)
                        }
                        DesktopUpdateOverlay(updater)
                    }
                }
            }
        }
    }

    companion object {
        val instance: MainComposables by lazy { MainComposables() }
    }
}
