// Stand-in for the backend's finalizeMyStaleConversations callable: the caller's conversations in
// conversations/{id} still "active" whose last activity is older than the stale limit are marked
// "ended" at that last activity. Signed out, nothing is finalised (success false).
package backend

import dev.gitlive.firebase.Firebase
import dev.gitlive.firebase.firestore.firestore
import kotlin.time.Clock
import kotlin.time.Instant

/** An active conversation untouched this long was left open by an earlier run. */
private const val STALE_AFTER_MS = 10 * 60 * 1000L

suspend fun finalizeMyStaleConversations(request: CallableRequest): Any? {
    val uid = request.uid ?: return mapOf("success" to false, "finalized" to 0)
    val now = Clock.System.now().toEpochMilliseconds()
    var finalized = 0
    for (doc in Firebase.firestore.collection("conversations").get().documents) {
        if (doc.get<String?>("userId") != uid || doc.get<String?>("status") != "active") continue
        val lastActive = doc.get<Long?>("lastActiveAt") ?: 0L
        if (now - lastActive < STALE_AFTER_MS) continue
        doc.reference.update(
            mapOf("status" to "ended", "endedAt" to Instant.fromEpochMilliseconds(lastActive).toString(), "updatedAt" to Instant.fromEpochMilliseconds(now).toString())
        )
        finalized++
    }
    return mapOf("success" to true, "finalized" to finalized)
}
