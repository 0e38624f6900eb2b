/*
 * Defines the storage contract for quick sentences: two Flow streams of lists for observing, and
 * suspend reads, writes and counts that report failure through Result instead of throwing.
 */
package co.lordanex.meli.feature.quick_sentences.domain.repository

import co.lordanex.meli.feature.quick_sentences.domain.model.QuickSentence
import kotlinx.coroutines.flow.Flow

/**
 * Repository interface for quick sentences operations.
 */
interface QuickSentenceRepository {

    fun observeSentences(userId: String): Flow<List<QuickSentence>>

    fun observeSentencesByCategory(userId: String, categoryId: String): Flow<List<QuickSentence>>

    /**
     * A missing sentence can come back as a success holding null, so callers must check both the
     * Result and the value.
     */
    suspend fun getSentence(id: String): Result<QuickSentence?>

    suspend fun saveSentence(sentence: QuickSentence): Result<QuickSentence>

    suspend fun updateSentence(sentence: QuickSentence): Result<QuickSentence>

    suspend fun deleteSentence(id: String): Result<Unit>

    suspend fun updateSentenceTags(userId: String, sentenceId: String, tags: List<String>): Result<Unit>

    suspend fun countSentences(userId: String): Result<Int>

    suspend fun countSentencesInCategory(userId: String, categoryId: String): Result<Int>

    /**
     * Unlike the other counting methods, this takes no userId, so its scope is left to the
     * implementation.
     */
    suspend fun getSentenceCounts(): Result<Map<String, Int>>

    suspend fun getSentenceCountsByLanguage(userId: String): Result<Map<String, Int>>
}
