/*
 * Both calls go through the HttpClient passed in, which is a CIO client by default. fetchText
 * returns a body as text. download streams a body into the part file, hashing it as it arrives,
 * then checks it. The companion's sha256 hashes a file already on disk the same way, so it can be
 * compared with a manifest hash.
 */
package co.lordanex.meli.core.update

import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.request.get
import io.ktor.client.request.prepareGet
import io.ktor.client.statement.bodyAsChannel
import io.ktor.client.statement.bodyAsText
import io.ktor.http.contentLength
import io.ktor.http.isSuccess
import io.ktor.utils.io.readAvailable
import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.security.MessageDigest

/**
 * Fetches the update manifest and downloads installers. A download is written to `<name>.part`
 * and only renamed to its target once its size and SHA-256 match the manifest.
 */
class UpdateDownloader(private val client: HttpClient = HttpClient(CIO)) {

    /**
     * A non-success status becomes an IOException that names the URL and the status.
     */
    suspend fun fetchText(url: String): String {
        val response = client.get(url)
        if (!response.status.isSuccess()) throw IOException("GET $url failed: ${response.status}")
        return response.bodyAsText()
    }

    suspend fun download(
        url: String,
        targetFile: File,
        expectedSha256: String,
        expectedSize: Long?,
        onProgress: (Float) -> Unit,
    ) {
        // The part file sits beside the target, so the final move stays inside one directory.
        targetFile.parentFile?.mkdirs()
        val part = File(targetFile.parentFile, targetFile.name + ".part")
        val digest = MessageDigest.getInstance("SHA-256")
        var received = 0L
        // execute reads the body inside the block instead of buffering it whole.
        client.prepareGet(url).execute { response ->
            if (!response.status.isSuccess()) throw IOException("GET $url failed: ${response.status}")
            // The manifest size wins over Content-Length. With a total of 1,000,000 and 250,000
            // bytes received, progress is 0.25; coerceAtMost caps it at 1. No progress is reported
            // when the total is unknown or zero.
            val total = expectedSize ?: response.contentLength()
            val channel = response.bodyAsChannel()
            val buffer = ByteArray(64 * 1024)
            part.outputStream().use { out ->
                while (true) {
                    val n = channel.readAvailable(buffer, 0, buffer.size)
                    // A negative count marks the end of the body.
                    if (n < 0) break
                    out.write(buffer, 0, n)
                    digest.update(buffer, 0, n)
                    received += n
                    if (total != null && total > 0) onProgress((received.toFloat() / total).coerceAtMost(1f))
                }
            }
        }
        val actual = digest.digest().toHex()
        // A null expected size skips this check but not the hash check. A mismatch deletes the
        // part file before throwing.
        if (expectedSize != null && received != expectedSize) {
            part.delete()
            throw IOException("Size mismatch for $url: expected $expectedSize, got $received")
        }
        // The computed hex is lower case, so an upper-case manifest hash still matches.
        if (!actual.equals(expectedSha256, ignoreCase = true)) {
            part.delete()
            throw IOException("SHA-256 mismatch for $url: expected $expectedSha256, got $actual")
        }
        // A file already at the target is overwritten.
        Files.move(part.toPath(), targetFile.toPath(), StandardCopyOption.REPLACE_EXISTING)
    }

    companion object {
        /** Lower-case hex SHA-256 of [file]. */
        fun sha256(file: File): String {
            val digest = MessageDigest.getInstance("SHA-256")
            file.inputStream().use { input ->
                val buffer = ByteArray(64 * 1024)
                while (true) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    digest.update(buffer, 0, n)
                }
            }
            return digest.digest().toHex()
        }

        /**
         * Each byte becomes two lower-case hex digits, so -1 becomes ff and a SHA-256 digest gives
         * 64 characters.
         */
        private fun ByteArray.toHex(): String = joinToString("") { "%02x".format(it) }
    }
}
