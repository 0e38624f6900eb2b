/*
 * Builds a recent memory marked with source "user", with an optional expiry, and passes it to the
 * repository to store.
 */
package co.lordanex.meli.feature.general_memories.domain.usecase

import co.lordanex.meli.feature.general_memories.domain.repository.GeneralMemoriesRepository
import co.lordanex.meli.feature.general_memories.model.GeneralRecentMemory
import io.ktor.util.date.getTimeMillis

class AddRecentMemoryUseCase(private val generalMemoriesRepository: GeneralMemoriesRepository) {
    /**
     * The order is priority then category, the reverse of AddPermanentMemoryUseCase's parameters;
     * expiryDate goes through exactly as given, null included.
     */
    suspend operator fun invoke(content: String, priority: String, category: String, expiryDate: Long?) {
        // The ID follows the permanent pattern with a "recent_" prefix, e.g. "recent_5000_7", and
        // createdAt and updatedAt come from separate clock reads.
        val recentMemory = GeneralRecentMemory(
            memoryId = "recent_${getTimeMillis()}_${(0..999).random()}",
            content = content,
            priority = priority,
            category = category,
            createdAt = getTimeMillis(),
            updatedAt = getTimeMillis(),
            source = "user",
            expiryDate = expiryDate
        )
        generalMemoriesRepository.addRecentMemory(recentMemory)
    }
}
