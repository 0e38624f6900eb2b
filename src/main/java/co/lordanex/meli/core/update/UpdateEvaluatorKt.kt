/*
 * Decides whether a manifest entry is newer than the installed version code, and whether
 * installing it is forced.
 */
package co.lordanex.meli.core.update

fun evaluate(entry: DesktopUpdateEntry?, installedCode: Int): UpdateStatus {
    if (entry == null) return UpdateStatus.UpToDate
    // A non-positive installed code never yields an update.
    if (installedCode <= 0) return UpdateStatus.UpToDate
    if (entry.versionCode <= installedCode) return UpdateStatus.UpToDate
    // For example, minRequiredVersionCode 5 with installed 4 is forced; installed 5 is optional.
    val forced = entry.minRequiredVersionCode > installedCode
    return UpdateStatus.Update(entry = entry, forced = forced)
}
