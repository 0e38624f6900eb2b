/*
 * Starts the desktop app and supplies its boot screens. startApp stops when another instance
 * already holds the single-instance lock. Otherwise it installs console and file loggers, logs the
 * host environment and hands control to the Compose application built by MainComposables.
 * BootSplash and BootError are the logo-topped screens for starting up and for a failed start.
 * isMacOs caches a one-time OS check.
 */
package co.lordanex.meli

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.application
import app.resources.strings.Res
import app.resources.strings.app_logo
import co.lordanex.meli.core.logging.FileLogger
import co.lordanex.meli.core.ui.SingleInstanceGuard
import io.github.aakira.napier.DebugAntilog
import io.github.aakira.napier.Napier
import java.util.Locale
import kotlin.system.exitProcess
import org.jetbrains.compose.resources.painterResource

/**
 * Computed at most once, on the first isMacOs call, since os.name does not change during a run.
 */
private val macOsLazy by lazy { detectMacOs() }

fun startApp() {
    // Exits with status 1 before Napier is set up, so this message goes only to stderr.
    if (!SingleInstanceGuard.tryAcquire()) {
        System.err.println("Another instance of Corvana is already running.")
        exitProcess(1)
    }
    // Both antilogs receive every later Napier call, so the startup line reaches the console and
    // FileLogger.
    Napier.base(DebugAntilog())
    Napier.base(FileLogger())
    Napier.i(tag = "DesktopApp") { startupMessage() }
    // application blocks the calling thread while the Compose app runs.
    application {
        MainComposables.instance.mainContent()
    }
}

/**
 * The Box fills only the width, so vertical centering happens within whatever height the parent
 * gives it.
 */
@Composable
fun BootSplash() {
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background)
                .testTag("boot_splash"),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(Res.drawable.app_logo),
                contentDescription = null,
                modifier = Modifier.width(280.dp),
            )
            Spacer(Modifier.height(40.dp))
            CircularProgressIndicator(
                modifier = Modifier.size(28.dp),
                color = MaterialTheme.colorScheme.primary,
                strokeWidth = 3.dp,
            )
        }
    }
}

/**
 * Shows a fixed Hebrew headline and advice above the caller's message; the 360dp column width
 * makes longer text wrap.
 */
@Composable
fun BootError(message: String) {
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background)
                .testTag("boot_error"),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.width(360.dp),
        ) {
            Image(
                painter = painterResource(Res.drawable.app_logo),
                contentDescription = null,
                modifier = Modifier.width(220.dp),
            )
            Spacer(Modifier.height(32.dp))
            Text(
                text = "לא הצלחנו לפתוח את האפליקציה",
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleMedium,
            )
            Spacer(Modifier.height(8.dp))
            Text(
                text = "יש לבדוק חיבור אינטרנט ולנסות שוב. אם התקלה חוזרת, אפשר לפנות לתמיכה.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(Modifier.height(6.dp))
            // Dimmed to 60 percent alpha so the raw detail reads as secondary to the advice above.
            Text(
                text = message,
                color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

fun main(args: Array<String>) {
    startApp()
}

private fun detectMacOs(): Boolean {
    // The empty default keeps lowercase from failing when os.name is unset; that case yields
    // false.
    val osName = System.getProperty("os.name", "").lowercase(Locale.ROOT)
    return osName.contains("mac") || osName.contains("darwin")
}

/**
 * Joins OS name and version, Java version, and home and temp directories into one log line; any
 * missing property prints as null.
 */
private fun startupMessage(): String {
    val os = "${System.getProperty("os.name")} ${System.getProperty("os.version")}"
    val java = System.getProperty("java.version")
    val home = System.getProperty("user.home")
    val tmp = System.getProperty("java.io.tmpdir")
    return "Starting Corvana Desktop — os=$os, java=$java, home=$home, tmp=$tmp"
}

/**
 * For example, "Mac OS X" lowercases to contain "mac", so this returns true.
 */
fun isMacOs(): Boolean = macOsLazy
