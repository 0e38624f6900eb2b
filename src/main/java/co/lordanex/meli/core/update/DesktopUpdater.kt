package co.lordanex.meli.core.update

import co.lordanex.meli.BuildSecrets
import io.github.aakira.napier.Napier
import java.awt.Desktop
import java.io.File
import java.net.URI
import java.util.concurrent.CancellationException
import kotlin.system.exitProcess
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Tracks one update offer at a time in state: on Windows it downloads and verifies an MSI,
 * elsewhere it only offers a manual download page.
 */
class DesktopUpdater(private val downloader: UpdateDownloader = UpdateDownloader()) {

    private val _state = MutableStateFlow<UpdateState2>(UpdateState2.Idle)
    val state: StateFlow<UpdateState2> = _state.asStateFlow()

    private val mutex = Mutex()
    /** Version code the user dismissed — suppresses re-download on the next auto-check. */
    @Volatile private var offeredCode: Int = -1

    /**
     * Invoked right before the process exits so the desktop app can persist its
     * state. No-op by default.
     */
    @Volatile private var restartAction: () -> Unit = {}

    fun setRestartAction(action: () -> Unit) {
        this.restartAction = action
    }

    fun dismiss() {
        val entry = when (val s = _state.value) {
            is UpdateState2.ReadyToInstall -> {
                if (s.forced) return // forced update cannot be dismissed
                s.entry
            }
            is UpdateState2.AvailableForManualDownload -> {
                // macOS tier-0: no download started; just dismiss and record the code.
                if (s.forced) return
                s.entry
            }
            else -> return
        }
        // Later checks skip this same versionCode unless it becomes forced; a newer versionCode is
        // still offered.
        offeredCode = entry.versionCode
        _state.value = UpdateState2.Idle
    }

    fun startPeriodicChecks(scope: CoroutineScope) {
        scope.launch {
            delay(15.seconds)
            while (true) {
                try {
                    checkForUpdate()
                } catch (e: CancellationException) {
                    // Rethrown so cancelling the scope ends the loop; other failures are only
                    // logged and the next check still runs.
                    throw e
                } catch (e: Exception) {
                    Napier.w(tag = "DesktopUpdate") { "Update check failed: ${e.message}" }
                }
                // The first check runs 15 seconds after start, then one every six hours, counted
                // from the end of each check.
                delay(6.hours)
            }
        }
    }

    suspend fun checkForUpdate() {
        // The mutex keeps check+download runs from overlapping.
        mutex.withLock {
            withContext(Dispatchers.IO) {
                checkAndDownload()
            }
        }
    }

    private suspend fun checkAndDownload() {
        // An active download or install owns the state; never clobber it from here.
        val current = _state.value
        // Installing is set before the installer launches, so a check that starts during launch
        // returns here.
        if (current is UpdateState2.Downloading || current == UpdateState2.Installing) return

        val manifestUrl = System.getProperty("meli.update.manifestUrl")
            ?: BuildSecrets.secrets.updateManifestDesktopUrl
        // A system property overrides the built-in URL; a blank URL turns update checks off.
        if (manifestUrl.isBlank()) return

        val manifest = DesktopUpdateManifest.fromJson(downloader.fetchText(manifestUrl))
        val platformEntry: DesktopUpdateEntry? =
            if (WindowsMsiInstaller.isWindows) manifest.windows else manifest.macos

        val status = evaluate(platformEntry, BuildSecrets.secrets.appVersionCode)
        if (status !is UpdateStatus.Update) {
            Napier.i(tag = "DesktopUpdate") { "Up to date (installed=${BuildSecrets.secrets.appVersionCode})" }
            // Up to date: discard any leftover installer so it can't be acted on.
            getUpdateDir().listFiles()?.forEach { it.delete() }
            return
        }

        // Already fully handled the SAME offer — offered to the user, downloaded, or
        // reused from cache. Don't re-download on every periodic check; only
        // re-offer with a different versionCode.
        val handledCode = when (val s = _state.value) {
            is UpdateState2.ReadyToInstall -> s.entry.versionCode
            is UpdateState2.AvailableForManualDownload -> s.entry.versionCode
            else -> null
        }
        // The same versionCode is already offered or ready, so the file is not hashed or
        // downloaded again.
        if (handledCode == status.entry.versionCode) return

        // The user already saw this optional version and dismissed it — don't
        // re-download every periodic check. A *forced* update always surfaces.
        if (!status.forced && status.entry.versionCode == offeredCode) return

        Napier.i(tag = "DesktopUpdate") {
            "Update found: ${status.entry.versionName} (code ${status.entry.versionCode}, forced=${status.forced})"
        }

        // ── macOS tier-0 path: no auto-download, just surface a manual-download state ──
        if (!WindowsMsiInstaller.isWindows) {
            _state.value = UpdateState2.AvailableForManualDownload(
                entry = status.entry,
                forced = status.forced,
            )
            // Do NOT start downloading, do NOT touch disk.
            return
        }

        // ── Windows auto-download path ──────────────────────────

        // Deterministic, path-safe filename — never use manifest versionName raw.
        val safeVersion = status.entry.versionName.replace(Regex("[^A-Za-z0-9._-]"), "_")
        // A versionName of "1.2 beta/x" becomes "Lordanex-1.2_beta_x.msi".
        val targetMsi = File(getUpdateDir(), "Lordanex-$safeVersion.msi")

        // Reuse a previously verified download without re-downloading. Verify the
        // SHA-256 itself so a corrupted/partial file is never offered.
        if (targetMsi.isFile &&
            UpdateDownloader.sha256(targetMsi).equals(status.entry.sha256, ignoreCase = true)
        ) {
            Napier.i(tag = "DesktopUpdate") { "Reusing verified cached download ${targetMsi.name}" }
            deleteStaleFiles(targetMsi)
            _state.value = UpdateState2.ReadyToInstall(status.entry, targetMsi, status.forced)
            return
        }

        // Remember the install-ready state BEFORE any download/throw, so a cancelled or
        // failed re-download after a dismiss can't strand us in Idle while an
        // installer is already on disk.
        val previous = _state.value as? UpdateState2.ReadyToInstall

        // With an installer already ready, a fresh download runs quietly: the ready prompt stays
        // on screen and progress is not shown.
        if (previous == null) {
            _state.value = UpdateState2.Downloading(status.entry, 0f)
        }
        try {
            downloader.download(
                url = status.entry.url,
                targetFile = targetMsi,
                expectedSha256 = status.entry.sha256,
                expectedSize = status.entry.sizeBytes,
            ) { progress ->
                if (previous == null) {
                    _state.value = UpdateState2.Downloading(status.entry, progress)
                }
            }
            deleteStaleFiles(targetMsi)
            _state.value = UpdateState2.ReadyToInstall(status.entry, targetMsi, status.forced)
        } catch (e: CancellationException) {
            // Restore the last good state instead of painting a failure. Re-throw so
            // the coroutine actually cancels.
            _state.value = previous ?: UpdateState2.Idle
            throw e
        } catch (e: Exception) {
            Napier.e(e, tag = "DesktopUpdate") { "Update download failed" }
            // Not rethrown, so a failed download does not count as a failed check in the periodic
            // loop.
            _state.value = previous ?: UpdateState2.Idle
        }
    }

    /**
     * macOS: opens the update download page in the user's default browser.
     * Guard: only acts when state is [UpdateState2.AvailableForManualDownload].
     */
    fun openDownloadPage() {
        val current = state.value as? UpdateState2.AvailableForManualDownload ?: return
        try {
            Desktop.getDesktop().browse(URI.create(current.entry.url))
        } catch (e: Throwable) {
            Napier.w(tag = "DesktopUpdate") {
                "Could not open browser: ${e.message}"
            }
        }
    }

    fun installAndExit() {
        val current = _state.value as? UpdateState2.ReadyToInstall ?: return
        // Set first so a check that overlaps the launch cannot replace this state.
        _state.value = UpdateState2.Installing
        if (WindowsMsiInstaller.launchMsiInstaller(current.installer)) {
            // Let the app persist its state before the hard exit.
            runCatching { restartAction() }
            exitProcess(0)
        } else {
            // The installer did not launch, so do NOT exit. Drop back to the
            // ReadyToInstall prompt so the user can try again.
            _state.value = current
        }
    }

    /**
     * Resolves to ~/.lordanex/updates.
     */
    private fun getUpdateDir(): File = File(System.getProperty("user.home"), ".lordanex/updates")

    /** Keep only [keep]; remove any other MSI or orphaned `.part` files left behind. */
    private fun deleteStaleFiles(keep: File) {
        getUpdateDir().listFiles()?.forEach { f ->
            if (f != keep && (f.extension == "msi" || f.name.endsWith(".part"))) {
                f.delete()
            }
        }
    }

    companion object
}
