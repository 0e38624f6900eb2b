/*
 * Models the stages of a desktop update: idle, downloading with progress, an installer ready, a
 * manual-download fallback, and installing. The ready and manual states also record whether the
 * update is forced.
 */
package co.lordanex.meli.core.update

import java.io.File

sealed interface UpdateState2 {
    data object Idle : UpdateState2
    data class Downloading(val entry: DesktopUpdateEntry, val progress: Float) : UpdateState2
    data class ReadyToInstall(val entry: DesktopUpdateEntry, val installer: File, val forced: Boolean) : UpdateState2
    data class AvailableForManualDownload(val entry: DesktopUpdateEntry, val forced: Boolean) : UpdateState2
    data object Installing : UpdateState2
}
