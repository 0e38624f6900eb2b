package co.lordanex.meli.core.storage

import dev.gitlive.firebase.storage.Data

/**
 * Wraps this array in storage Data for upload on desktop.
 */
actual fun ByteArray.toStorageData(): Data = Data(this)
