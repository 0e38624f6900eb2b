package co.lordanex.meli.feature.contacts.data.remote

import co.lordanex.meli.feature.contacts.model.ContactPerson
import kotlinx.coroutines.flow.Flow

/**
 * [RecentMemoryRemoteDataSource] provides an abstraction over the remote
 * storage of memory items.
 */
interface RecentMemoryRemoteDataSource {

    /** Observes all memory items. */
    fun observeAll(): Flow<List<ContactPerson>>
    
    /** Retrieves a specific memory item by its unique identifier. */
    suspend fun getMemoryById(id: String): ContactPerson?

    /** Saves a new memory item. */
    suspend fun saveMemory(memory: ContactPerson): Result<ContactPerson>
    
    /** Updates an existing memory item. */
    suspend fun updateMemory(memory: ContactPerson): Result<ContactPerson>

    /** Deletes a memory item. */
    suspend fun deleteMemory(id: String): Result<Unit>

    /** Uploads binary attachment data and returns a result string. */
    suspend fun uploadAttachment(id: String, data: ByteArray): Result<String>
}
