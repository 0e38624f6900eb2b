/*
 * Resolves the TTS cache folder under the user.home directory, creating it and any missing parents
 * on first use; creation failures propagate as IOException.
 */
package co.lordanex.meli.core.ui

import kotlinx.io.IOException
import kotlinx.io.files.Path
import kotlinx.io.files.SystemFileSystem

object TtsCache {
    @Throws(IOException::class)
    fun getCacheDirectory(): Path {
        val userDir = System.getProperty("user.home")
        val cacheDir = Path("$userDir/.cache/meli/tts_fixed_responses")
        if (!SystemFileSystem.exists(cacheDir)) {
            SystemFileSystem.createDirectories(cacheDir)
        }
        return cacheDir
    }
}
