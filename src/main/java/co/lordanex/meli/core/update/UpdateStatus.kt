package co.lordanex.meli.core.update

/** Outcome of an update check. */
sealed interface UpdateStatus {
    data object UpToDate : UpdateStatus
    /**
     * Holds the whole entry so url and sha256 travel together.
     */
    data class Update(
        val entry: DesktopUpdateEntry,
        val forced: Boolean
    ) : UpdateStatus
}
