/*
 * Holds one platform's downloadable update as a serializable record; size, minimum required
 * version and release notes may be omitted.
 */
package co.lordanex.meli.core.update

import kotlinx.serialization.Serializable

@Serializable
data class DesktopUpdateEntry(
    val versionCode: Int,
    val versionName: String,
    val url: String,
    val sha256: String,
    val sizeBytes: Long? = null,
    val minRequiredVersionCode: Int = 0,
    val releaseNotes: Map<String, String> = emptyMap()
)
