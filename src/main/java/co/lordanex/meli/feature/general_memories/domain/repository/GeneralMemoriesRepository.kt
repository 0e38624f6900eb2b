/*
 * Declares the storage contract for general memories, split into recent and permanent kinds, each
 * added whole and deleted by ID, plus one flow that reads them together.
 */
package co.lordanex.meli.feature.general_memories.domain.repository

import co.lordanex.meli.feature.general_memories.model.GeneralMemories
import co.lordanex.meli.feature.general_memories.model.GeneralPermanentMemory
import co.lordanex.meli.feature.general_memories.model.GeneralRecentMemory
import kotlinx.coroutines.flow.Flow

interface GeneralMemoriesRepository {
    /**
     * The getter itself suspends, so callers need a coroutine just to obtain the flow; emitted
     * values may be null.
     */
    suspend fun getGeneralMemories(): Flow<GeneralMemories?>

    suspend fun deleteRecentMemory(memoryId: String)
    suspend fun addRecentMemory(memory: GeneralRecentMemory)

    suspend fun deletePermanentMemory(memoryId: String)
    suspend fun addPermanentMemory(memory: GeneralPermanentMemory)
}
