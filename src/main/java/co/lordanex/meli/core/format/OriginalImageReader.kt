package co.lordanex.meli.core.format

import io.github.aakira.napier.Napier

import java.io.File
import java.net.URI

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the bytes of the file at [path], which may be a bare filesystem path
 * or a `file:…` URI. Returns an empty array if the file does not exist or
 * cannot be read.
 */
object OriginalImageReader {
    suspend fun readBytes(path: String): ByteArray = withContext(Dispatchers.IO) {
        try {
            // URI.path percent-decodes, so file:/tmp/a%20b.jpg becomes /tmp/a b.jpg. A malformed
            // URI throws, which is caught and returns an empty array.
            val filePath = if (path.startsWith("file:")) URI(path).path else path
            val file = File(filePath)
            if (file.exists()) file.readBytes() else ByteArray(0)
        } catch (e: Exception) {
            Napier.e("OriginalImageBytes: could not read $path", e)
            ByteArray(0)
        }
    }
}
