/*
 * Forwards every memory read, add and delete to the remote source, adding error logging on top.
 * The read path never fails outward: failures become null in the returned flow. Each write and
 * delete logs a failure and then rethrows the same exception, so callers still have to handle it.
 */
package co.lordanex.meli.feature.general_memories.data.repository

import co.lordanex.meli.feature.general_memories.model.GeneralPermanentMemory
import co.lordanex.meli.feature.general_memories.model.GeneralRecentMemory
import co.lordanex.meli.feature.general_memories.model.GeneralMemories
import co.lordanex.meli.feature.general_memories.domain.repository.GeneralMemoriesRepository
import co.lordanex.meli.feature.general_memories.data.remote.GeneralMemoriesRemoteSource

import io.github.aakira.napier.Napier

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf

/**
 * Implementation of GeneralMemoriesRepository that delegates to remote data source
 */
class GeneralMemoriesRepositoryImpl(
    private val remoteDataSource: GeneralMemoriesRemoteSource
) : GeneralMemoriesRepository {

    override suspend fun getGeneralMemories(): Flow<GeneralMemories?> {
        return try {
            // The catch operator handles only errors raised upstream while the flow is being
            // collected; an exception thrown by the collector itself is not caught here.
            remoteDataSource.fetchMemories()
                .catch { error ->
                    Napier.e("❌ Error in repository getting general memories: ${error.message}")
                    // After this null emission the flow completes, so a collector sees its earlier
                    // values followed by one final null.
                    emit(null)
                }
        } catch (e: Exception) {
            Napier.e("❌ Repository error: ${e.message}")
            // Covers failures thrown while the flow is being obtained, before collection starts;
            // collectors then receive a single null and completion.
            flowOf(null)
        }
    }

    override suspend fun addPermanentMemory(memory: GeneralPermanentMemory) {
        try {
            remoteDataSource.savePermanentMemory(memory)
        } catch (e: Exception) {
            Napier.e("❌ Repository error adding permanent memory: ${e.message}")
            // Rethrowing also lets a CancellationException, which this catch block intercepts,
            // continue to propagate.
            throw e
        }
    }

    override suspend fun addRecentMemory(memory: GeneralRecentMemory) {
        try {
            remoteDataSource.saveRecentMemory(memory)
        } catch (e: Exception) {
            Napier.e("❌ Repository error adding recent memory: ${e.message}")
            throw e
        }
    }

    override suspend fun deletePermanentMemory(memoryId: String) {
        try {
            remoteDataSource.deletePermanentMemory(memoryId)
        } catch (e: Exception) {
            Napier.e("❌ Repository error deleting permanent memory: ${e.message}")
            throw e
        }
    }

    override suspend fun deleteRecentMemory(memoryId: String) {
        try {
            remoteDataSource.deleteRecentMemory(memoryId)
        } catch (e: Exception) {
            Napier.e("❌ Repository error deleting recent memory: ${e.message}")
            throw e
        }
    }
}
