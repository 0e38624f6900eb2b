/*
 * Scopes every quick-sentence read and write to the signed-in user: it reads the id from
 * sessionStore and passes it as the first argument to the remote data source. One-shot operations
 * go through requireUser. Any exception that it or the remote call throws, including the
 * missing-user IllegalStateException, comes back as Result.failure rather than being thrown. The
 * observing methods instead return a flow holding one empty list when nobody is signed in.
 */
package co.lordanex.meli.feature.quick_sentences.data.repository

import co.lordanex.meli.feature.auth.signout.CurrentUserIdUseCase
import co.lordanex.meli.feature.quick_sentences.data.remote.QuickSentenceRemoteDataSource
import co.lordanex.meli.feature.quick_sentences.domain.repository.QuickSentenceRepository
import co.lordanex.meli.feature.quick_sentences.domain.model.QuickSentence
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class QuickSentenceRepositoryImpl(
    private val remoteDataSource: QuickSentenceRemoteDataSource,
    private val sessionStore: CurrentUserIdUseCase
) : QuickSentenceRepository {

    /**
     * Re-evaluated on every access, so each call sees the current session and nothing is cached
     * between calls.
     */
    private val userId: String?
        get() = sessionStore()

    /**
     * Runs block with the current user id, or throws IllegalStateException when no user is signed
     * in; each caller's try/catch turns that into a failure Result.
     */
    private suspend fun <T> requireUser(block: suspend (String) -> T): T {
        val id = userId ?: throw IllegalStateException("User not authenticated")
        return block(id)
    }

    override fun observeSentences(categoryId: String): Flow<List<QuickSentence>> {
        // The id is read once when the flow is built, so the flow stays bound to that user; with
        // no user it emits a single empty list instead of failing.
        val uid = userId ?: return flowOf(emptyList())
        return remoteDataSource.observeSentences(uid, categoryId)
    }

    override fun observeSentencesByCategory(categoryId: String, subCategoryId: String): Flow<List<QuickSentence>> {
        val uid = userId ?: return flowOf(emptyList())
        return remoteDataSource.observeSentencesBySubCategory(uid, categoryId, subCategoryId)
    }

    /**
     * Here T is already a Result, so the remote result passes through unchanged; the catch only
     * handles exceptions thrown on the way.
     */
    override suspend fun getSentence(id: String): Result<QuickSentence?> = try {
        requireUser { remoteDataSource.fetchSentence(it, id) }
    } catch (e: Exception) {
        Result.failure(e)
    }

    override suspend fun saveSentence(sentence: QuickSentence): Result<QuickSentence> = try {
        requireUser { remoteDataSource.addSentence(it, sentence) }
    } catch (e: Exception) {
        Result.failure(e)
    }

    override suspend fun updateSentence(sentence: QuickSentence): Result<QuickSentence> = try {
        requireUser { remoteDataSource.updateSentence(it, sentence) }
    } catch (e: Exception) {
        Result.failure(e)
    }

    override suspend fun deleteSentence(id: String): Result<Unit> = try {
        requireUser { remoteDataSource.deleteSentence(it, id) }
    } catch (e: Exception) {
        Result.failure(e)
    }

    override suspend fun updateSentenceTags(
        categoryId: String,
        subCategoryId: String,
        tags: List<String>
    ): Result<Unit> = try {
        // The tags list goes to replaceSuggestions as given, keyed by user, category and
        // sub-category.
        requireUser { remoteDataSource.replaceSuggestions(it, categoryId, subCategoryId, tags) }
    } catch (e: Exception) {
        Result.failure(e)
    }

    override suspend fun countSentences(categoryId: String): Result<Int> = try {
        requireUser { remoteDataSource.countSentences(it, categoryId) }
    } catch (e: Exception) {
        Result.failure(e)
    }

    override suspend fun countSentencesInCategory(categoryId: String, subCategoryId: String): Result<Int> = try {
        requireUser { remoteDataSource.countSubCategorySentences(it, categoryId, subCategoryId) }
    } catch (e: Exception) {
        Result.failure(e)
    }

    override suspend fun getSentenceCounts(): Result<Map<String, Int>> = try {
        // Takes no category argument, so the map covers whatever per-category counts the source
        // returns for this user.
        requireUser { remoteDataSource.getCountsByCategory(it) }
    } catch (e: Exception) {
        Result.failure(e)
    }

    override suspend fun getSentenceCountsByLanguage(language: String): Result<Map<String, Int>> = try {
        requireUser { remoteDataSource.getCountsBySubCategory(it, language) }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
