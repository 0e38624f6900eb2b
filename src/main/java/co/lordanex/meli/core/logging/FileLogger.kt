package co.lordanex.meli.core.logging

import io.github.aakira.napier.Antilog
import io.github.aakira.napier.LogLevel
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * File-based logger implementation using Napier's Antilog.
 * By default writes logs to a file in the user's home directory.
 */
class FileLogger(
    private val logDir: File = File(System.getProperty("user.home"), ".meli/logs"),
    private val maxSizeBytes: Long = 5 * 1024 * 1024 // 5MB default
) : Antilog() {
    private val logFile = File(logDir, "lordanex.log")
    private val lock = Any()
    private val timestampFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS")

    override fun performLog(priority: LogLevel, tag: String?, throwable: Throwable?, message: String?) {
        // Built before taking the lock, so timestamp and stack-trace formatting never block other
        // writers.
        val logLine = buildString {
            append(LocalDateTime.now().format(timestampFormat))
            append(' ')
            // Seven-character padding keeps messages aligned across level names.
            append(priority.name.padEnd(7))
            append(' ')
            if (!tag.isNullOrBlank()) {
                append('[')
                append(tag)
                append("] ")
            }
            append(message ?: "")
            if (throwable != null) {
                append('\n')
                val sw = StringWriter()
                throwable.printStackTrace(PrintWriter(sw))
                append(sw.toString())
            }
            append('\n')
        }

        // Keeps rotation and append atomic across threads sharing this logger.
        synchronized(lock) {
            try {
                // Ensure log directory exists
                if (!logDir.exists()) {
                    logDir.mkdirs()
                }

                // Rotate if file is too large
                if (logFile.exists() && logFile.length() > maxSizeBytes) {
                    // Size is checked before appending, so the file can exceed maxSizeBytes by one
                    // line; only one backup is kept.
                    val backup = File(logDir, "lordanex.log.1")
                    // Removing the old backup first lets renameTo succeed where an existing target
                    // would block it.
                    backup.delete()
                    logFile.renameTo(backup)
                }

                logFile.appendText(logLine)
            } catch (e: Throwable) {
                // Silently ignore file write failures - can't log to a file logger
            }
        }
    }
}
