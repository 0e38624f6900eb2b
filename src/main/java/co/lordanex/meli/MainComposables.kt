package co.lordanex.meli

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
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
import co.lordanex.meli.titlebar.MacTitleBarOverlay
import co.lordanex.meli.titlebar.WindowsMenuBar
import io.github.aakira.napier.Napier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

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

    /** Runs once per process; a second call returns at once. */
    private suspend fun boot() {
        if (booted) return
        withContext(Dispatchers.IO) {
            booted = true
        }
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
        val windowState = rememberWindowState(size = DpSize(1280.dp, 820.dp))
        Window(onCloseRequest = { open = false }, state = windowState, title = "Corvana") {
            MaterialTheme {
                Column(Modifier.fillMaxSize()) {
                    if (isMacOs()) MacTitleBarOverlay(windowState) else WindowsMenuBar()
                    Box(
                        Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
                        contentAlignment = Alignment.Center,
                    ) {
                        when (val current = state) {
                            BootState.Booting, BootState.Ready -> BootSplash()
                            is BootState.Failed -> BootError(current.message)
                        }
                    }
                }
            }
        }
    }

    companion object {
        val instance: MainComposables by lazy { MainComposables() }
    }
}
