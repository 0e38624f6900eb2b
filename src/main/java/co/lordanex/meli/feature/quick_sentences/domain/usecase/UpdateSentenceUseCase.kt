/*
 * Loads a sentence by id, copies it with trimmed text and a fresh update time, then stores the
 * copy.
 */
package co.lordanex.meli.feature.quick_sentences.domain.usecase

import co.lordanex.meli.feature.quick_sentences.domain.repository.QuickSentenceRepository
import co.lordanex.meli.feature.quick_sentences.domain.model.QuickSentence
import kotlin.time.Clock

class UpdateSentenceUseCase(
    private val repository: QuickSentenceRepository
) {
    suspend fun updateSentence(id: String, text: String): Result<QuickSentence> {
        val existingResult = repository.getSentence(id)
        // A missing sentence and a failed load both end here as the same not-found failure.
        val existing = existingResult.getOrNull() ?: return Result.failure(IllegalArgumentException("Sentence not found"))
        
        val updated = existing.copy(
            text = text.trim(),
            updatedAt = Clock.System.now().toEpochMilliseconds()
        )
        
        return repository.updateSentence(updated)
    }
}
