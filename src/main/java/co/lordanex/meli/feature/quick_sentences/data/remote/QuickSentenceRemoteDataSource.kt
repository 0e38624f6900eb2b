/*
 * Declares the remote operations on a user's quick sentences, grouped by category and subcategory.
 * Callers observe lists through Flow streams, or make one-shot reads, writes and counts. Every
 * suspend member wraps its outcome in Result, so callers check success or failure instead of
 * catching it.
 */
package co.lordanex.meli.feature.quick_sentences.data.remote

import co.lordanex.meli.feature.quick_sentences.domain.model.QuickSentence
import kotlinx.coroutines.flow.Flow

/**
 * Abstraction over the remote data source for quick sentences and suggestions.
 */
interface QuickSentenceRemoteDataSource {
    fun observeSentences(userId: String, categoryId: String): Flow<List<QuickSentence>>
    fun observeSentencesBySubCategory(
        userId: String,
        categoryId: String,
        subCategoryId: String
    ): Flow<List<QuickSentence>>

    /**
     * A successful Result holding null lets callers tell a missing sentence apart from a failed
     * read.
     */
    suspend fun fetchSentence(userId: String, id: String): Result<QuickSentence?>
    suspend fun addSentence(userId: String, sentence: QuickSentence): Result<QuickSentence>
    suspend fun updateSentence(userId: String, sentence: QuickSentence): Result<QuickSentence>
    suspend fun deleteSentence(userId: String, id: String): Result<Unit>
    suspend fun replaceSuggestions(
        userId: String,
        categoryId: String,
        subCategoryId: String,
        suggestions: List<String>
    ): Result<Unit>

    suspend fun countSentences(userId: String, categoryId: String): Result<Int>
    suspend fun countSubCategorySentences(
        userId: String,
        categoryId: String,
        subCategoryId: String
    ): Result<Int>

    suspend fun getCountsByCategory(userId: String): Result<Map<String, Int>>
    suspend fun getCountsBySubCategory(
        userId: String,
        categoryId: String
    ): Result<Map<String, Int>>

    /**
     * This is the only member without a userId parameter; the request is built from category,
     * subcategory, partial text and language.
     */
    suspend fun fetchSuggestions(
        categoryId: String,
        subCategoryId: String,
        partialText: String,
        language: String
    ): Result<List<String>>
}
