/*
 * Passes a sub-category's list of sentence texts to the repository in one call and returns that
 * result unchanged, with no checks of its own.
 */
package co.lordanex.meli.feature.quick_sentences.domain.usecase

import co.lordanex.meli.feature.quick_sentences.domain.repository.QuickSentenceRepository

class SaveSentencesUseCase(
    private val repository: QuickSentenceRepository
) {
    suspend fun saveSentences(
        categoryId: String,
        subCategoryId: String,
        texts: List<String>
    ): Result<Unit> {
        return repository.updateSentenceTags(categoryId, subCategoryId, texts)
    }
}
