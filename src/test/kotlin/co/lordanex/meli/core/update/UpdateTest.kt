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
            val sha = MessageDigest.getInstance("SHA-256").digest(installer).joinToString("") { "%02x".format(it) }
            val downloader = UpdateDownloader()

            assertFailsWith<IOException> {
                downloader.download(url, target, sha.replaceRange(0, 1, if (sha[0] == '0') "1" else "0"), null) {}
            }
            assertFalse(target.exists())
            assertFalse(File(dir, "app.msi.part").exists())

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
        fun evaluator(installed: Long) = UpdateEvaluator(remote, { installed }, defaultUpdateFlags())

        assertEquals(UpdateDecision(UpdatePolicy.Forced, "must update"), evaluator(10).evaluate())
        assertEquals(UpdateDecision(UpdatePolicy.Optional, "may update"), evaluator(13).evaluate())
        assertEquals(UpdateDecision(UpdatePolicy.None, ""), evaluator(15).evaluate())
        assertEquals(UpdatePolicy.None, UpdateEvaluator(remote, { 10L }, false).evaluate().requirement)
    }
}
