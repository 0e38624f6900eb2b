/*
 * Hands callers the repository's combined memories flow without changing it.
 */
package co.lordanex.meli.feature.general_memories.domain.usecase

import co.lordanex.meli.feature.general_memories.domain.repository.GeneralMemoriesRepository
import co.lordanex.meli.feature.general_memories.model.GeneralMemories
import kotlinx.coroutines.flow.Flow

class GetGeneralMemoriesUseCase(private val generalMemoriesRepository: GeneralMemoriesRepository) {
    /**
     * Must run in a coroutine because the repository getter suspends; collecting the returned flow
     * is left to the caller.
     */
    suspend operator fun invoke(): Flow<GeneralMemories?> {
        return generalMemoriesRepository.getGeneralMemories()
    }
}
