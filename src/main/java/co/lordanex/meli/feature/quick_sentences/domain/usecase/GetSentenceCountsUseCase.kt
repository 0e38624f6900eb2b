package co.lordanex.meli.feature.quick_sentences.domain.usecase

import co.lordanex.meli.feature.quick_sentences.domain.repository.QuickSentenceRepository

/**
 * Use case for getting counts of saved sentences per category
 */
class GetSentenceCountsUseCase(
    private val repository: QuickSentenceRepository
) {
    /**
     * No user filter is applied because the repository call takes no userId.
     */
    suspend operator fun invoke(): Result<Map<String, Int>> = repository.getSentenceCounts()
}
