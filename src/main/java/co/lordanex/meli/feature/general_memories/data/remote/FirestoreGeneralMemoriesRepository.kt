/*
 * Keeps each signed-in user's general memories in one Firestore document at
 * users/{uid}/generalMemories/userGeneralMemories, holding a permanent list and a recent list.
 * Reads listen to that document's snapshots and map them to domain objects, writing an empty
 * document when none exists yet. Every write goes through one transaction helper that reads the
 * current DTO, applies a change function and writes the result. Without a current user id, reads
 * yield null and writes return quietly. Read errors turn into null emissions, while write errors
 * are logged and rethrown.
 */
package co.lordanex.meli.feature.general_memories.data.remote

import co.lordanex.meli.feature.auth.signout.CurrentUserIdUseCase
import co.lordanex.meli.feature.general_memories.model.GeneralMemories
import co.lordanex.meli.feature.general_memories.model.GeneralPermanentMemory
import co.lordanex.meli.feature.general_memories.model.GeneralRecentMemory
import dev.gitlive.firebase.firestore.DocumentReference
import dev.gitlive.firebase.firestore.FirebaseFirestore
import dev.gitlive.firebase.firestore.ServerTimestampBehavior
import io.github.aakira.napier.Napier
import io.ktor.util.date.getTimeMillis
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

internal class FirestoreGeneralMemoriesRepository(
    private val firestore: FirebaseFirestore,
    private val authSource: CurrentUserIdUseCase,
) : GeneralMemoriesRemoteSource {

    companion object

    /**
     * Resolves the path from the current user id; gives null both when no user is signed in and
     * when resolving throws, and callers treat null as nothing to do.
     */
    private suspend fun getUserMemoriesDocument(): DocumentReference? =
        try {
            val uid = authSource.invoke()
            uid?.let {
                firestore.collection("users")
                    .document(it)
                    .collection("generalMemories")
                    .document("userGeneralMemories")
            }
        } catch (e: Exception) {
            Napier.e("Error getting user general memories document: ${e.message}")
            null
        }

    override suspend fun fetchMemories(): Flow<GeneralMemories?> {
        return try {
            getUserMemoriesDocument()?.let { doc ->
                doc.snapshots
                    .map { snapshot ->
                        try {
                            if (snapshot.exists) {
                                // With ServerTimestampBehavior.NONE, server timestamps that are
                                // not yet final are read as null rather than as estimates.
                                val dto = snapshot.data<GeneralMemoriesDto>(ServerTimestampBehavior.NONE)
                                GeneralMemoriesMapper.toGeneralMemories(dto)
                            } else {
                                // Create empty general memories document
                                val memories = GeneralMemories(
                                    memoryId = "userGeneralMemories",
                                    userId = authSource() ?: "",
                                    permanentMemories = emptyList(),
                                    recentMemories = emptyList()
                                )
                                // The first snapshot of a missing document writes an empty one and
                                // emits it; userId falls back to an empty string if the user id is
                                // gone by then.
                                doc.set(GeneralMemoriesMapper.toGeneralMemoriesDto(memories))
                                memories
                            }
                        } catch (e: Exception) {
                            // A snapshot that fails to parse emits null, and the listener keeps
                            // running for later snapshots.
                            Napier.e("Error parsing general memories: ${e.message}")
                            null
                        }
                    }
                    .catch { e ->
                        Napier.e("General memories listener error: ${e.message}")
                        // A listener failure emits one null, after which the flow completes and no
                        // further updates arrive.
                        emit(null)
                    }
            } ?: flowOf(null)
        } catch (e: Exception) {
            Napier.e("Error getting general memories flow: ${e.message}")
            // This outer catch covers only building the flow; failures during collection are
            // handled by the catch operator above.
            flowOf<GeneralMemories?>(null)
        }
    }

    private fun createEmptyMemories(userId: String) = GeneralMemoriesDto(
        id = "userGeneralMemories",
        userId = userId
    )

    /**
     * The change function returns null to mean "write nothing"; the Boolean says whether a write
     * was made. Firestore may rerun a transaction block on contention, so the change function can
     * run more than once.
     */
    private suspend fun updateMemoriesDocument(
        doc: DocumentReference,
        update: (GeneralMemoriesDto?) -> GeneralMemoriesDto?
    ): Boolean {
        var updated = false
        try {
            firestore.runTransaction {
                val snapshot = get(doc)
                val current = if (snapshot.exists) {
                    snapshot.data<GeneralMemoriesDto>(ServerTimestampBehavior.NONE)
                } else {
                    null
                }

                val next = update(current)
                // This is set on every attempt, so after a retry it reflects the run that
                // committed.
                updated = next != null
                next?.let { set(doc, it) }
            }
            return updated
        } catch (e: Exception) {
            // The failure reaches the caller so that nothing is written outside a transaction.
            Napier.w("⚠️ Transactional memory update failed (${e.message})")
            throw e
        }
    }

    override suspend fun savePermanentMemory(memory: GeneralPermanentMemory) {
        try {
            // Returns without writing when no user is signed in.
            val doc = getUserMemoriesDocument() ?: return
            val userId = authSource() ?: ""
            updateMemoriesDocument(doc) { current ->
                val base = current ?: createEmptyMemories(userId)

                // Appends to the end of the list; an entry that already has the same id is kept,
                // so saving twice stores two entries.
                base.copy(
                    permanentMemories = base.permanentMemories + GeneralMemoriesMapper.toPermanentDto(memory),
                    updatedAt = getTimeMillis()
                )
            }
            Napier.d("✅ Added permanent memory: ${memory.content}")
        } catch (e: Exception) {
            Napier.e("Error adding permanent memory: ${e.message}")
            throw e
        }
    }

    override suspend fun saveRecentMemory(memory: GeneralRecentMemory) {
        try {
            val doc = getUserMemoriesDocument() ?: return
            val userId = authSource() ?: ""
            // Same flow as savePermanentMemory, touching only recentMemories.
            updateMemoriesDocument(doc) { current ->
                val base = current ?: createEmptyMemories(userId)

                base.copy(
                    recentMemories = base.recentMemories + GeneralMemoriesMapper.toRecentDto(memory),
                    updatedAt = getTimeMillis()
                )
            }
            Napier.d("✅ Added recent memory: ${memory.content}")
        } catch (e: Exception) {
            Napier.e("Error adding recent memory: ${e.message}")
            throw e
        }
    }

    override suspend fun deletePermanentMemory(memoryId: String) {
        try {
            val doc = getUserMemoriesDocument() ?: return
            // A missing document gives a null current, so nothing is written and updated is false.
            // An id that is not in the list still rewrites the document with a new updatedAt.
            val updated = updateMemoriesDocument(doc) { current ->
                current?.copy(
                    permanentMemories = current.permanentMemories.filter { it.id != memoryId },
                    updatedAt = getTimeMillis()
                )
            }
            // Logs only when a write was made, so a delete against a missing document stays
            // silent.
            if (updated) {
                Napier.d("✅ Deleted permanent memory: $memoryId")
            }
        } catch (e: Exception) {
            Napier.e("Error deleting permanent memory: ${e.message}")
            throw e
        }
    }

    override suspend fun deleteRecentMemory(memoryId: String) {
        try {
            val doc = getUserMemoriesDocument() ?: return
            // Mirrors deletePermanentMemory for the recent list.
            val updated = updateMemoriesDocument(doc) { current ->
                current?.copy(
                    recentMemories = current.recentMemories.filter { it.id != memoryId },
                    updatedAt = getTimeMillis()
                )
            }
            if (updated) {
                Napier.d("✅ Deleted recent memory: $memoryId")
            }
        } catch (e: Exception) {
            Napier.e("Error deleting recent memory: ${e.message}")
            throw e
        }
    }
}
