/*
 * Decodes update manifest JSON into optional Windows and macOS entries; a platform missing from
 * the JSON stays null.
 */
package co.lordanex.meli.core.update

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class DesktopUpdateManifest(
    val windows: DesktopUpdateEntry? = null,
    val macos: DesktopUpdateEntry? = null
) {
    companion object {
        private val json = Json { ignoreUnknownKeys = true }

        /**
         * Unknown keys are skipped, but malformed JSON or an entry lacking versionCode,
         * versionName, url or sha256 makes decoding throw.
         */
        fun fromJson(text: String): DesktopUpdateManifest =
            json.decodeFromString(serializer(), text)
    }
}
