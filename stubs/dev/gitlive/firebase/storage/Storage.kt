// Stand-in for GitLive's Cloud Storage (dev.gitlive.firebase.storage): files kept under
// <meli.firebase.dir>/storage/<path>; a download URL is the file: URL of the stored file, which the
// app and coil load directly.
package dev.gitlive.firebase.storage

import dev.gitlive.firebase.Firebase
import dev.gitlive.firebase.LocalInstances
import java.io.File
import java.io.FileNotFoundException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private val instances = LocalInstances { FirebaseStorage(it) }

val Firebase.storage: FirebaseStorage get() = instances.current()

class Data(val data: ByteArray)

class FirebaseStorageMetadata {
    var contentType: String? = null
}

fun storageMetadata(init: FirebaseStorageMetadata.() -> Unit) = FirebaseStorageMetadata().apply(init)

class FirebaseStorage internal constructor(dir: File) {
    val reference = StorageReference(File(dir, "storage"), "")
}

class StorageReference internal constructor(private val root: File, val path: String) {
    private val file get() = File(root, path)

    fun child(path: String) = StorageReference(root, listOf(this.path, path.trim('/')).filter { it.isNotEmpty() }.joinToString("/"))

    /** Stores the bytes; the stand-in keeps no metadata. */
    suspend fun putData(data: Data, metadata: FirebaseStorageMetadata? = null) = withContext(Dispatchers.IO) {
        file.parentFile.mkdirs()
        file.writeBytes(data.data)
    }

    suspend fun getDownloadUrl(): String = withContext(Dispatchers.IO) {
        if (!file.isFile) throw FileNotFoundException("Object does not exist at location: $path")
        file.toPath().toUri().toString()
    }
}
