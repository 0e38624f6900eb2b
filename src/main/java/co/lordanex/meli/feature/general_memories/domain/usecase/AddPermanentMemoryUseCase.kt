/*
 * Builds a permanent memory marked with source "user" from the given text and labels, then hands
 * it to the repository to store.
 */
package co.lordanex.meli.feature.general_memories.domain.usecase

import co.lordanex.meli.feature.general_memories.domain.repository.GeneralMemoriesRepository
import co.lordanex.meli.feature.general_memories.model.GeneralPermanentMemory
import io.ktor.util.date.getTimeMillis

class AddPermanentMemoryUseCase(private val generalMemoriesRepository: GeneralMemoriesRepository) {
    suspend operator fun invoke(content: String, category: String, priority: String) {
        // The ID is "perm_", the current millis, "_" and a random number from 0 to 999, e.g.
        // millis 5000 and draw 42 give "perm_5000_42"; each timestamp reads the clock again.
        val newMemory = GeneralPermanentMemory(
            memoryId = "perm_${getTimeMillis()}_${(0..999).random()}",
            content = content,
            category = category,
            priority = priority,
            createdAt = getTimeMillis(),
            updatedAt = getTimeMillis(),
            source = "user"
        )
        generalMemoriesRepository.addPermanentMemory(newMemory)
    }
}
