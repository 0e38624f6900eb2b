/*
 * Passes a recent memory's ID unchanged to the repository's delete, adding no validation or error
 * handling.
 */
package co.lordanex.meli.feature.general_memories.domain.usecase

import co.lordanex.meli.feature.general_memories.domain.repository.GeneralMemoriesRepository

class DeleteRecentMemoryUseCase(private val generalMemoriesRepository: GeneralMemoriesRepository) {
    suspend operator fun invoke(memoryId: String) {
        generalMemoriesRepository.deleteRecentMemory(memoryId)
    }
}
