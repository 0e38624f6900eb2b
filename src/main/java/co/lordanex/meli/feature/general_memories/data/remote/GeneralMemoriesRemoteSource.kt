package co.lordanex.meli.feature.general_memories.data.remote

import co.lordanex.meli.feature.general_memories.model.GeneralMemories
import co.lordanex.meli.feature.general_memories.model.GeneralPermanentMemory
import co.lordanex.meli.feature.general_memories.model.GeneralRecentMemory
import kotlinx.coroutines.flow.Flow

/**
 * Remote data source for general memories.
 */
interface GeneralMemoriesRemoteSource {
    /**
     * Fetches current memories from the backend.
     */
    suspend fun fetchMemories(): Flow<GeneralMemories?>

    /**
     * Save a permanent memory to the backend.
     */
    suspend fun savePermanentMemory(memory: GeneralPermanentMemory)
    
    /**
     * Save a recent memory to the backend.
     */
    suspend fun saveRecentMemory(memory: GeneralRecentMemory)

    /**
     * Delete a permanent memory from the backend by its ID.
     */
    suspend fun deletePermanentMemory(memoryId: String)

    /**
     * Delete a recent memory from the backend by its ID.
     */
    suspend fun deleteRecentMemory(memoryId: String)
}
