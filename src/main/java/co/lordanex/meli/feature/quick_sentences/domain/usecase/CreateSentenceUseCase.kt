/*
 * Builds a new sentence with a fresh id, trimmed text and the current time, places it after the
 * sentences already counted in its sub-category, and saves it through the repository.
 */
package co.lordanex.meli.feature.quick_sentences.domain.usecase

import co.lordanex.meli.core.format.UuidGenerator
import co.lordanex.meli.feature.quick_sentences.domain.repository.QuickSentenceRepository
import co.lordanex.meli.feature.quick_sentences.domain.model.QuickSentence
import kotlin.time.Clock

class CreateSentenceUseCase(
    private val repository: QuickSentenceRepository
) {
    suspend fun createSentence(
        categoryId: String,
        subCategoryId: String,
        text: String
    ): Result<QuickSentence> {
        // Calculate next order index inside the sub-category
        val countResult = repository.countSentencesInCategory(categoryId, subCategoryId)
        // A failed count falls back to 0, which puts the sentence first; with 3 sentences counted,
        // it gets index 3.
        val orderIndex = countResult.getOrNull() ?: 0
        
        val now = Clock.System.now().toEpochMilliseconds()
        
        val sentence = QuickSentence(
            id = UuidGenerator.generate(),
            categoryId = categoryId,
            subCategoryId = subCategoryId,
            text = text.trim(),
            orderIndex = orderIndex,
            createdAt = now,
            updatedAt = now
        )
        
        // The repository's result, whether the saved sentence or its error, is returned unchanged.
        return repository.saveSentence(sentence)
    }
}
