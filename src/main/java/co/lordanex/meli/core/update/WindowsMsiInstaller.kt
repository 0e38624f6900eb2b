package co.lordanex.meli.core.update

import io.github.aakira.napier.Napier
import java.io.File

internal object WindowsMsiInstaller {

    internal val isWindows: Boolean
        get() {
            val os = System.getProperty("os.name", "").lowercase()
            // A missing os.name yields an empty string and therefore false.
            return os.startsWith("windows")
        }

    /**
     * Resolves the running `.exe` via the process handle. Returns null when the
     * command is unknown, is not an `.exe`, or is a plain `java.exe`/`javaw.exe`.
     */
    internal val appExecutable: File?
        get() {
            val command = ProcessHandle.current().info().command().orElse(null) ?: return null
            val file = File(command)
            val name = file.name.lowercase()
            if (!name.endsWith(".exe")) return null
            // A bare JVM launcher cannot be relaunched without its arguments, so no relaunch is
            // attempted.
            if (name == "java.exe" || name == "javaw.exe") return null
            return file
        }

    /**
     * `cmd.exe` batch script (CRLF line endings) that restarts itself minimized,
     * waits for the process `MELI_UPDATE_PID` to exit, runs `msiexec` on
     * `MELI_UPDATE_MSI` with a verbose log in `MELI_UPDATE_LOG` and, when
     * [minimized] is true, starts `MELI_UPDATE_EXE` afterwards. All values come
     * from environment variables set by the caller.
     */
    internal fun buildUpdateScript(minimized: Boolean): String = buildString {
        append("@echo off\r\n")
        append("if not defined MELI_UPDATE_MINIMIZED (\r\n")
        append("  set MELI_UPDATE_MINIMIZED=1\r\n")
        // Re-run this script in a minimized window and let the original exit.
        append("  start \"LordanexUpdate\" /min cmd /c \"%~f0\"\r\n")
        append("  exit /b\r\n")
        append(")\r\n")
        // Delayed expansion lets !tries! see the incremented value inside the parenthesized block;
        // %tries% would be expanded once, when the block is parsed.
        append("setlocal enabledelayedexpansion\r\n")
        append("set /a tries=0\r\n")
        append(":waitloop\r\n")
        // find succeeds (errorlevel 0) only while a tasklist row still contains the PID, so
        // errorlevel below 1 means the process is still running.
        append("tasklist /FI \"PID eq %MELI_UPDATE_PID%\" /NH 2>NUL | find \"%MELI_UPDATE_PID%\" >NUL\r\n")
        append("if not errorlevel 1 (\r\n")
        append("  set /a tries+=1\r\n")
        // 60 checks about one second apart; give up if the process is still running.
        append("  if !tries! GEQ 60 exit /b 1\r\n")
        // Two pings to localhost are about one second apart and serve as the sleep.
        append("  ping -n 2 127.0.0.1 >NUL\r\n")
        append("  goto waitloop\r\n")
        append(")\r\n")
        append("endlocal\r\n")
        append("msiexec /i \"%MELI_UPDATE_MSI%\" /passive /norestart /L*v \"%MELI_UPDATE_LOG%\"\r\n")
        // Relaunch only when a native executable path is available.
        if (minimized) {
            // Clear the guard before relaunching the fresh installed app.
            append("set \"MELI_UPDATE_MINIMIZED=\"\r\n")
            append("start \"\" \"%MELI_UPDATE_EXE%\"\r\n")
        }
    }

    /**
     * Environment variables read by the update script. Skips `MELI_UPDATE_EXE`
     * when [exe] is null.
     */
    internal fun buildEnvironment(
        pid: Long,
        msi: String,
        log: String,
        exe: String?,
    ): Map<String, String> = buildMap {
        this["MELI_UPDATE_PID"] = pid.toString()
        this["MELI_UPDATE_MSI"] = msi
        this["MELI_UPDATE_LOG"] = log
        if (exe != null) this["MELI_UPDATE_EXE"] = exe
    }

    /**
     * Writes and starts the update cmd script and returns without waiting for it;
     * the script waits for this process to exit before running `msiexec` and,
     * when a native launcher is known, relaunching it.
     *
     * @return `true` when the script was successfully started, `false` on
     * non-Windows systems or on failure
     */
    fun launchMsiInstaller(msiFile: File): Boolean {
        if (!isWindows) return false

        return try {
            val tmpDir = File(System.getProperty("java.io.tmpdir"))
            // The file name is fixed, so each launch overwrites the previous script.
            val scriptFile = File(tmpDir, "lordanex-update.cmd")
            val logFile = File(tmpDir, "lordanex-update-msi.log")

            val exe = appExecutable
            val exePath = exe?.absolutePath
            val minimized = exePath != null
            // The script holds only %VAR% references and never paths, so ASCII is enough;
            // non-ASCII paths reach it through the environment.
            scriptFile.writeText(buildUpdateScript(minimized), Charsets.US_ASCII)

            // Output is discarded; the guard variable is removed so the script restarts itself minimized.
            val pb = ProcessBuilder(scriptFile.absolutePath)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD)
                .redirectError(ProcessBuilder.Redirect.DISCARD)
            pb.environment().remove("MELI_UPDATE_MINIMIZED")
            pb.environment().putAll(
                buildEnvironment(
                    pid = ProcessHandle.current().pid(),
                    msi = msiFile.absolutePath,
                    log = logFile.absolutePath,
                    exe = exePath,
                ),
            )
            // This call does not wait. The script waits for this PID, so the caller must exit
            // within about 60 seconds or the script gives up.
            pb.start()

            Napier.i(tag = "WindowsMsiInstaller") {
                "Update script launched for ${msiFile.name}; exiting for msiexec."
            }
            true
        } catch (e: Exception) {
            Napier.e(e, "WindowsMsiInstaller") { "Failed to launch update script" }
            false
        }
    }
}
