/*
 * Forwards the deletion of a permanent memory, by ID, straight to the repository, with no checks
 * of its own.
 */
package co.lordanex.meli.feature.general_memories.domain.usecase

import co.lordanex.meli.feature.general_memories.domain.repository.GeneralMemoriesRepository

class DeletePermanentMemoryUseCase(private val generalMemoriesRepository: GeneralMemoriesRepository) {
    suspend operator fun invoke(memoryId: String) {
        generalMemoriesRepository.deletePermanentMemory(memoryId)
    }
}
