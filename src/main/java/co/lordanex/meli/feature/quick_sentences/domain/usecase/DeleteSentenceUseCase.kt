package co.lordanex.meli.feature.quick_sentences.domain.usecase

import co.lordanex.meli.feature.quick_sentences.domain.repository.QuickSentenceRepository

/**
 * Use case for deleting a quick sentence
 */
class DeleteSentenceUseCase(
    private val repository: QuickSentenceRepository
) {
    /**
     * Returns the repository's Result unchanged; failures are not thrown here.
     */
    suspend operator fun invoke(id: String): Result<Unit> = repository.deleteSentence(id)
}
