/*
 * Fetches word suggestions from the remote data source for a typed query, answering blank input
 * itself without any remote call.
 */
package co.lordanex.meli.feature.quick_sentences.domain.usecase

import co.lordanex.meli.feature.quick_sentences.data.remote.QuickSentenceRemoteDataSource

/**
 * Use case for fetching word suggestions for quick sentences
 */
class GetSentenceWordsUseCase(
    private val dataSource: QuickSentenceRemoteDataSource
) {
    suspend operator fun invoke(
        categoryId: String,
        subCategoryId: String,
        query: String,
        language: String
    ): Result<List<String>> {
        // Blank covers both empty and whitespace-only text, so "  " gives an empty success.
        if (query.isBlank()) {
            return Result.success(emptyList())
        }

        // Only the query is trimmed, so " hel " is sent as "hel". The other arguments pass through
        // unchanged.
        return dataSource.fetchSuggestions(
            categoryId = categoryId,
            subCategoryId = subCategoryId,
            partialText = query.trim(),
            language = language
        )
    }
}
