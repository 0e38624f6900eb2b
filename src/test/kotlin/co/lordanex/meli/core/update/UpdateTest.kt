/*
 * Covers three update pieces. UpdateDownloader checks a download against its SHA-256 and leaves no
 * file behind on a mismatch. UpdateEvaluator maps installed and remote values to a Forced,
 * Optional or None policy. DesktopUpdater reads the manifest at the URL in meli.update.manifestUrl
 * and offers or forces its newer entry. Local JDK HTTP servers on OS-chosen ports serve the
 * installer bytes and the manifest, and each is stopped in finally.
 */
package co.lordanex.meli.core.update

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.io.IOException
import java.net.InetSocketAddress
import java.nio.file.Files
import java.security.MessageDigest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import kotlinx.coroutines.test.runTest

class UpdateTest {
    @Test
    fun downloadWithAWrongChecksumIsRefused() = runTest {
        // Known bytes, so the digest can be computed here and compared with what the downloader
        // wrote.
        val installer = ByteArray(200_000) { (it % 251).toByte() }
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/app.msi") { exchange ->
                exchange.sendResponseHeaders(200, installer.size.toLong())
                exchange.responseBody.use { it.write(installer) }
            }
            start()
        }
        val dir = Files.createTempDirectory("update").toFile()
        try {
            val url = "http://127.0.0.1:${server.address.port}/app.msi"
            val target = File(dir, "app.msi")
            // Lowercase hex with two digits per byte; for example, byte 0x0a gives "0a".
            val sha = MessageDigest.getInstance("SHA-256").digest(installer).joinToString("") { "%02x".format(it) }
            val downloader = UpdateDownloader()

            assertFailsWith<IOException> {
                // The first hex digit is swapped for one it cannot already be ("1" if it is "0",
                // else "0"), so the digest surely differs. The download must throw IOException and
                // leave neither the target nor its .part file.
                downloader.download(url, target, sha.replaceRange(0, 1, if (sha[0] == '0') "1" else "0"), null) {}
            }
            assertFalse(target.exists())
            assertFalse(File(dir, "app.msi.part").exists())

            // The right digest given in uppercase must pass, so the comparison is expected to
            // ignore case. sha256 is expected to return the same lowercase form computed above.
            downloader.download(url, target, sha.uppercase(), installer.size.toLong()) {}
            assertTrue(target.readBytes().contentEquals(installer))
            assertEquals(sha, UpdateDownloader.sha256(target))
        } finally {
            server.stop(0)
            dir.deleteRecursively()
        }
    }

    @Test
    fun remoteVersionCodesDecideForcedOptionalOrNone() = runTest {
        val remote = object : UpdateInfo {
            override suspend fun apply() {}
            override val sizeBytes = 12L
            override val timestamp = 15L
            override val url = "must update"
            override val sha256 = "may update"
        }
        // Builds an evaluator for one installed value. The third argument is either the default
        // update flags or false.
        fun evaluator(installed: Long) = UpdateEvaluator(remote, { installed }, defaultUpdateFlags())

        // The test expects installed 10 to give Forced, 13 to give Optional and 15 to give None
        // with empty text. The Forced text is the remote's url value and the Optional text is its
        // sha256 value. With false as the third argument, even 10 gives None.
        assertEquals(UpdateDecision(UpdatePolicy.Forced, "must update"), evaluator(10).evaluate())
        assertEquals(UpdateDecision(UpdatePolicy.Optional, "may update"), evaluator(13).evaluate())
        assertEquals(UpdateDecision(UpdatePolicy.None, ""), evaluator(15).evaluate())
        assertEquals(UpdatePolicy.None, UpdateEvaluator(remote, { 10L }, false).evaluate().requirement)
    }

    @Test
    fun aNewerManifestVersionIsOfferedAndForcedBelowItsMinimum() = runTest {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/manifest.json") { exchange ->
                val min = exchange.requestURI.query.substringAfter("min=")
                val body = """{"macos":{"versionCode":2,"versionName":"2.0.0","url":"http://127.0.0.1/app",
                    "sha256":"00","minRequiredVersionCode":$min}}""".toByteArray()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        try {
            for (min in listOf(0, 2)) {
                // Set before each DesktopUpdater is built, one pass with min 0 and one with min 2.
                System.setProperty("meli.update.manifestUrl", "http://127.0.0.1:${server.address.port}/manifest.json?min=$min")
                val updater = DesktopUpdater()
                updater.checkForUpdate()
                val offer = updater.state.value as UpdateState2.AvailableForManualDownload
                assertEquals("2.0.0", offer.entry.versionName)
                // versionCode 2 is offered in both passes, and it is forced only when min is 2.
                assertEquals(min == 2, offer.forced)
                // Only an optional update can be put off.
                updater.dismiss()
                assertEquals(min == 2, updater.state.value is UpdateState2.AvailableForManualDownload)
            }
        } finally {
            System.clearProperty("meli.update.manifestUrl")
            server.stop(0)
        }
    }
}
