/*
 * Declares history storage: a stream of optional entries, a latest lookup, saving, and flagging an
 * entry applied by its id.
 */
package co.lordanex.meli.feature.accessibility.domain

import kotlinx.coroutines.flow.Flow

/**
 * Reactive repository for previous Touch Check results.
 */
interface TouchCheckHistoryRepository {
    /**
     * Each emission is a single entry or null, not a list.
     */
    fun observeAll(): Flow<TouchCheckHistoryEntry?>

    suspend fun getLatest(): Result<TouchCheckHistoryEntry?>

    suspend fun save(entry: TouchCheckHistoryEntry): Result<TouchCheckHistoryEntry>

    suspend fun markApplied(id: String): Result<Unit>
}
