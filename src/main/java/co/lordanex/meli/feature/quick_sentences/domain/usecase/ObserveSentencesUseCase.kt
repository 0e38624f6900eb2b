/*
 * Exposes the repository's per-category sentence stream for one user, adding no filtering or
 * mapping of its own.
 */
package co.lordanex.meli.feature.quick_sentences.domain.usecase

import co.lordanex.meli.feature.quick_sentences.domain.repository.QuickSentenceRepository
import co.lordanex.meli.feature.quick_sentences.domain.model.QuickSentence
import kotlinx.coroutines.flow.Flow

/**
 * Use case for observing quick sentences for a category
 */
class ObserveSentencesUseCase(
    private val repository: QuickSentenceRepository
) {
    /**
     * Not a suspend function: the repository's Flow is returned as is, and callers receive lists
     * by collecting it.
     */
    operator fun invoke(userId: String, categoryId: String): Flow<List<QuickSentence>> =
        repository.observeSentencesByCategory(userId, categoryId)
}
