/*
 * Wraps a byte array in the gitlive Firebase Storage Data type.
 */
package co.lordanex.meli.core.storage

import dev.gitlive.firebase.storage.Data

fun ByteArray.toStorageData(): Data = Data(this)
