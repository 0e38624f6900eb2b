/*
 * Keeps each signed-in user's touch-check results in Firestore and reads them back. Every
 * operation looks up the current user id from the auth provider when it is called and builds that
 * user's collection path on the spot. The suspend operations wrap Firestore errors in a Result,
 * while observeAll turns listener errors into a null emission. save stamps each entry with a
 * Firestore-generated id, and markApplied later uses that id. getLatest reuses loadHistory's
 * newest-first list, and observeAll picks the newest entry from each live snapshot.
 */
package co.lordanex.meli.feature.accessibility.data

import co.lordanex.meli.feature.accessibility.domain.TouchCheckHistoryRepository as DomainTouchCheckHistoryRepository
import co.lordanex.meli.feature.accessibility.domain.TouchCheckHistoryEntry
import co.lordanex.meli.feature.auth.provider.AuthProvider
import dev.gitlive.firebase.firestore.FirebaseFirestore
import dev.gitlive.firebase.firestore.ServerTimestampBehavior
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Firestore-backed touch-check history. History is scoped to the
 * signed-in user — one doc per touch-check under
 * `users/{uid}/touch_checks`.
 *
 * Signed-out calls to the suspend operations return a failure.
 */
class TouchCheckHistoryRepository(
    private val firestore: FirebaseFirestore,
    private val authProvider: AuthProvider,
) : DomainTouchCheckHistoryRepository {

    /**
     * The reference is built fresh on every call and never cached, so signing in as another user
     * between calls redirects later operations to that user's collection.
     */
    private fun historyCollection(userId: String) =
        firestore.collection("users").document(userId).collection("touch_checks")

    private fun currentUserId(): String? = authProvider.currentUserId()

    override suspend fun save(entry: TouchCheckHistoryEntry): Result<TouchCheckHistoryEntry> {
        val userId = currentUserId() ?: return Result.failure(Exception("No authenticated user"))
        return try {
            val docRef = historyCollection(userId).document
            // The id is copied into the entry before writing, so the stored document and the
            // returned value carry the id that markApplied expects.
            val entryWithId = entry.copy(id = docRef.id)
            docRef.set(TouchCheckHistoryEntry.serializer(), entryWithId)
            Napier.d(tag = TAG) { "Saved touch-check entry ${entryWithId.id} (${entryWithId.recommendation})" }
            Result.success(entryWithId)
        } catch (e: Exception) {
            Napier.e(tag = TAG, throwable = e) { "Failed to save touch-check entry" }
            Result.failure(e)
        }
    }

    override suspend fun markApplied(id: String): Result<Unit> {
        val userId = currentUserId() ?: return Result.failure(Exception("No authenticated user"))
        return try {
            // Flags the entry as applied; the document itself is kept.
            historyCollection(userId).document(id).update("applied" to true)
            Result.success(Unit)
        } catch (e: Exception) {
            Napier.e(tag = TAG, throwable = e) { "Failed to mark entry $id applied" }
            Result.failure(e)
        }
    }

    /**
     * The first element is the newest because loadHistory sorts descending. An empty history gives
     * success(null), and any failure passes through map unchanged.
     */
    override suspend fun getLatest(): Result<TouchCheckHistoryEntry?> =
        loadHistory().map(List<TouchCheckHistoryEntry>::firstOrNull)

    override fun observeAll(): Flow<TouchCheckHistoryEntry?> {
        // Emits the most recent entry per snapshot; null when signed out or on listener error.
        val userId = currentUserId() ?: return flowOf(null)
        return historyCollection(userId).snapshots
            .map { snapshot ->
                snapshot.documents.mapNotNull { doc ->
                    try {
                        doc.data(TouchCheckHistoryEntry.serializer(), ServerTimestampBehavior.NONE)
                    } catch (e: Exception) {
                        // Unlike loadHistory, unparsable documents are dropped here without
                        // logging.
                        null
                    }
                }.maxByOrNull { it.timestamp }
            }
            .catch { e ->
                Napier.e(tag = TAG) { "History listener error: ${e.message}" }
                // catch ends the upstream listener, so after this null no further snapshots
                // arrive.
                emit(null)
            }
    }

    companion object {
        private const val TAG = "TouchCheckHistory"
    }

    /**
     * Fetches all entries sorted newest first. Unparsable documents are logged
     * and skipped; query-level faults are returned as a failure.
     */
    suspend fun loadHistory(): Result<List<TouchCheckHistoryEntry>> {
        val userId = currentUserId() ?: return Result.failure(Exception("No authenticated user"))
        return try {
            // The whole collection is fetched without ordering or limit, and the ordering is
            // applied on the client.
            val query = historyCollection(userId).get()
            val entries = query.documents.mapNotNull { snapshot ->
                try {
                    snapshot.data(TouchCheckHistoryEntry.serializer(), ServerTimestampBehavior.NONE)
                } catch (e: Exception) {
                    Napier.e(tag = TAG) { "Skipping unparsable entry ${snapshot.id}: ${e.message}" }
                    null
                }
            }.sortedByDescending { it.timestamp }
            Result.success(entries)
        } catch (e: Exception) {
            Napier.e(tag = TAG, throwable = e) { "Failed to load touch-check history" }
            Result.failure(e)
        }
    }
}
