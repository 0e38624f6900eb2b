/*
 * Counts text-to-speech uses per signed-in user in the Firestore document
 * users/{userId}/stats/ttsUsage. start() adds one to the cloud counter and stop() adds one to the
 * local counter. Each call returns at once and does the work in a background coroutine: it reads
 * the document, copies it with the count and timestamps changed, and writes it back. A mutex keeps
 * these read-then-write steps in one instance from overlapping, and any error is logged rather
 * than thrown.
 */
package co.lordanex.meli.feature.conversation.data

import co.lordanex.meli.feature.auth.provider.AuthProvider
import dev.gitlive.firebase.firestore.FirebaseFirestore
import dev.gitlive.firebase.firestore.ServerTimestampBehavior
import io.github.aakira.napier.Napier
import io.ktor.util.date.getTimeMillis
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Tracks stats for text-to-speech usage (local vs cloud).
 */
class TtsUsageTracker(
    private val firestore: FirebaseFirestore,
    private val authSession: AuthProvider
) : SpeechCallback {

    /**
     * The SupervisorJob keeps one failed recording from cancelling other recordings that are still
     * running.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * This lock only orders writes made through this tracker instance.
     */
    private val mutex = Mutex()

    override fun start() {
        recordUsage(cloud = true)
    }

    override fun stop() {
        recordUsage(cloud = false)
    }

    private fun recordUsage(cloud: Boolean) {
        scope.launch {
            try {
                // With no signed-in user, the call records nothing.
                val userId = authSession.currentUserId() ?: return@launch
                val docRef = firestore
                    .collection("users")
                    .document(userId)
                    .collection("stats")
                    .document("ttsUsage")

                // Serializes read-modify-write so concurrent updates don't overwrite each other
                mutex.withLock {
                    val current = try {
                        val snapshot = docRef.get()
                        if (snapshot.exists) {
                            snapshot.data<TtsUsageDoc>(serverTimestampBehavior = ServerTimestampBehavior.NONE)
                        } else {
                            // A missing document starts from the TtsUsageDoc defaults.
                            TtsUsageDoc()
                        }
                    } catch (e: Exception) {
                        throw e
                    }

                    val now = getTimeMillis()
                    // For example, a cloudTtsCount of 4 becomes 5, and lastCloudTtsAtMs and
                    // updatedAt both get the same now value.
                    val updated = if (cloud) {
                        current.copy(
                            cloudTtsCount = current.cloudTtsCount + 1,
                            lastCloudTtsAtMs = now,
                            updatedAt = now
                        )
                    } else {
                        current.copy(
                            localTtsCount = current.localTtsCount + 1,
                            lastLocalTtsAtMs = now,
                            updatedAt = now
                        )
                    }

                    // With merge set, fields the document holds outside TtsUsageDoc are kept.
                    docRef.set(updated, merge = true)
                }
            } catch (e: Exception) {
                // Errors from the read or the write end here, so callers never see them.
                Napier.w(throwable = e, tag = "TtsUsageTracker") { "Failed to record TTS usage" }
            }
        }
    }
}
