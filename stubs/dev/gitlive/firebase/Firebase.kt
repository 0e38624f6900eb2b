// Stand-in for GitLive's Firebase entry point (dev.gitlive.firebase.Firebase): the services hang
// off it as extension properties (Firebase.firestore, Firebase.auth, ...) and keep their data in a
// local folder instead of Google's servers.
package dev.gitlive.firebase

import java.io.File
import java.util.concurrent.ConcurrentHashMap

object Firebase

/**
 * Folder of the local Firebase stand-in: the system property `meli.firebase.dir`, else
 * `~/.meli/firebase-local`. Firestore documents, the signed-in user, Storage files and the
 * Remote Config overrides live below it.
 */
internal fun localFirebaseDir(): File = File(
    System.getProperty("meli.firebase.dir")
        ?: File(System.getProperty("user.home"), ".meli/firebase-local").path
).absoluteFile

/** One service instance per folder, so a run (or a test) that points the setting elsewhere gets its own. */
internal class LocalInstances<T : Any>(private val create: (File) -> T) {
    private val byDir = ConcurrentHashMap<String, T>()
    fun current(): T = byDir.computeIfAbsent(localFirebaseDir().path) { create(File(it)) }
}
