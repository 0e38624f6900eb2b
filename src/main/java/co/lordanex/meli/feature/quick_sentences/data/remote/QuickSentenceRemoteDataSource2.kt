/*
 * Reads and writes a user's quick sentences in the Firestore subcollection
 * users/{userId}/quick_sentences, and asks a callable Firebase function for suggested sentence
 * texts. Reads decode each document into QuickSentenceDto; the observe and fetch methods then turn
 * it into a domain object through QuickSentenceMapper. Category and subcategory filters run on the
 * client over the whole subcollection. The two observe methods return flows that follow live
 * snapshots, while the suspend methods each do their work in one call and report the outcome as a
 * Result, logging errors through Napier instead of throwing. No state is kept between calls beyond
 * the injected Firestore and Functions clients.
 */
package co.lordanex.meli.feature.quick_sentences.data.remote

import co.lordanex.meli.feature.quick_sentences.domain.model.QuickSentence
import dev.gitlive.firebase.firestore.FirebaseFirestore
import dev.gitlive.firebase.functions.FirebaseFunctions
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Remote data source for quick sentences using Firebase Firestore and Functions.
 */
class QuickSentenceRemoteDataSource2(
    private val firestore: FirebaseFirestore,
    private val functions: FirebaseFunctions
) : QuickSentenceRemoteDataSource {

    /**
     * Builds the reference to users/{userId}/quick_sentences. Every method except fetchSuggestions
     * works only inside this subcollection, so one user's sentences never mix with another's.
     */
    private fun userSentences(userId: String) =
        firestore.collection("users").document(userId).collection("quick_sentences")

    override fun observeSentences(userId: String, categoryId: String): Flow<List<QuickSentence>> {
        // This outer try only covers building the flow. Errors raised later, while the flow is
        // collected, reach the catch operator below instead.
        return try {
            // Each snapshot holds every sentence of the user, so the whole subcollection is
            // decoded again on every change and then filtered down to the category.
            userSentences(userId)
                .snapshots
                .map { snapshot ->
                    snapshot.documents
                        .mapNotNull { document ->
                            try {
                                val dto = document.data(QuickSentenceDto.serializer())
                                val sentence = QuickSentenceMapper.toDomain(dto)
                                // Filter by category on client side
                                if (sentence.categoryId == categoryId) sentence else null
                            } catch (e: Exception) {
                                // A document that fails to decode or map is dropped silently, so
                                // one malformed document does not empty the whole list.
                                null
                            }
                        }
                        .sortedWith(SentenceOrderComparator())
                }
                .catch { e ->
                    Napier.e(tag = "QuickSentencesRemote") { "Error observing sentences: ${e.message}" }
                    // After an upstream error, collectors get a single empty list and then the
                    // flow completes, so no further snapshot updates arrive.
                    emit(emptyList())
                }
        } catch (e: Exception) {
            Napier.e(tag = "QuickSentencesRemote") { "Error observing sentences: ${e.message}" }
            // Returning a flow with one empty list keeps the return type the same as the success
            // path, so callers need no separate error branch.
            flowOf(emptyList())
        }
    }

    override fun observeSentencesBySubCategory(
        userId: String,
        categoryId: String,
        subCategoryId: String
    ): Flow<List<QuickSentence>> {
        return try {
            // Same pipeline as observeSentences, but a sentence must match both the category and
            // the subcategory. The list is sorted with a different comparator.
            userSentences(userId)
                .snapshots
                .map { snapshot ->
                    snapshot.documents
                        .mapNotNull { document ->
                            try {
                                val dto = document.data(QuickSentenceDto.serializer())
                                val sentence = QuickSentenceMapper.toDomain(dto)
                                // Filter by category and subcategory on client side
                                if (sentence.categoryId == categoryId && sentence.subCategoryId == subCategoryId) {
                                    sentence
                                } else {
                                    null
                                }
                            } catch (e: Exception) {
                                null
                            }
                        }
                        .sortedWith(PairSentenceOrderComparator())
                }
                .catch { e ->
                    Napier.e(tag = "QuickSentencesRemote") { "Error observing sentences by subcategory: ${e.message}" }
                    emit(emptyList())
                }
        } catch (e: Exception) {
            Napier.e(tag = "QuickSentencesRemote") { "Error observing sentences by subcategory: ${e.message}" }
            flowOf(emptyList())
        }
    }

    override suspend fun fetchSentence(userId: String, sentenceId: String): Result<QuickSentence?> {
        return try {
            val document = userSentences(userId)
                .document(sentenceId)
                .get()

            // A missing document is not an error. It yields success(null), while a network failure
            // or a decoding failure yields failure.
            if (document.exists) {
                val dto = document.data(QuickSentenceDto.serializer())
                val sentence = QuickSentenceMapper.toDomain(dto)
                Result.success(sentence)
            } else {
                Result.success(null)
            }
        } catch (e: Exception) {
            Napier.e(tag = "QuickSentencesRemote") { "Error getting sentence by ID: ${e.message}" }
            Result.failure(e)
        }
    }

    override suspend fun addSentence(userId: String, sentence: QuickSentence): Result<QuickSentence> {
        return try {
            Napier.d(tag = "QuickSentencesRemote") { "Saving sentence: ${sentence.text.take(30)}..." }

            // The Firestore document id is taken from sentence.id, so the caller must supply the
            // id before saving.
            val dto = QuickSentenceMapper.toDto(sentence)
            val docRef = userSentences(userId).document(sentence.id)

            // set writes the whole document, so saving an existing id replaces it completely.
            docRef.set(dto)

            Napier.d(tag = "QuickSentencesRemote") { "Sentence saved successfully" }
            // The returned value is the input sentence, not a re-read of what was stored.
            Result.success(sentence)
        } catch (e: Exception) {
            Napier.e(tag = "QuickSentencesRemote") { "Error saving sentence: ${e.message}" }
            Result.failure(e)
        }
    }

    override suspend fun updateSentence(userId: String, sentence: QuickSentence): Result<QuickSentence> {
        return try {
            Napier.d(tag = "QuickSentencesRemote") { "Updating sentence: ${sentence.id}" }

            // Same write as addSentence: a full overwrite at sentence.id. Updating a sentence that
            // does not exist therefore creates it.
            val dto = QuickSentenceMapper.toDto(sentence)
            val docRef = userSentences(userId).document(sentence.id)
            docRef.set(dto)

            Napier.d(tag = "QuickSentencesRemote") { "Sentence updated successfully" }
            Result.success(sentence)
        } catch (e: Exception) {
            Napier.e(tag = "QuickSentencesRemote") { "Error updating sentence: ${e.message}" }
            Result.failure(e)
        }
    }

    override suspend fun deleteSentence(userId: String, sentenceId: String): Result<Unit> {
        return try {
            Napier.d(tag = "QuickSentencesRemote") { "Deleting sentence: $sentenceId" }

            // Deleting an id that has no document still reports success.
            userSentences(userId).document(sentenceId).delete()

            Napier.d(tag = "QuickSentencesRemote") { "Sentence deleted successfully" }
            Result.success(Unit)
        } catch (e: Exception) {
            Napier.e(tag = "QuickSentencesRemote") { "Error deleting sentence: ${e.message}" }
            Result.failure(e)
        }
    }

    /**
     * Assigns each listed sentence an orderIndex equal to its position in orderedIds. categoryId
     * and subCategoryId appear only in the log message and do not limit which documents are
     * written.
     */
    override suspend fun replaceSuggestions(
        userId: String,
        categoryId: String,
        subCategoryId: String,
        orderedIds: List<String>
    ): Result<Unit> {
        return try {
            Napier.d(tag = "QuickSentencesRemote") {
                "Reordering ${orderedIds.size} sentences in subcategory: $categoryId/$subCategoryId"
            }

            // Each id gets its own read and then its own write. If a call fails midway, ids
            // already processed keep their new index and the method returns failure.
            orderedIds.forEachIndexed { index, sentenceId ->
                val docRef = userSentences(userId).document(sentenceId)
                val snapshot = docRef.get()

                // Ids with no document are skipped but still use up their position. For orderedIds
                // [a, x, c] with x missing, a gets 0 and c gets 2.
                if (snapshot.exists) {
                    val dto = snapshot.data(QuickSentenceDto.serializer())
                    // Only orderIndex changes. The rest of the stored document is written back
                    // exactly as it was read.
                    val updatedDto = dto.copy(orderIndex = index)
                    docRef.set(updatedDto)
                }
            }

            Napier.d(tag = "QuickSentencesRemote") { "Sentences reordered successfully" }
            Result.success(Unit)
        } catch (e: Exception) {
            Napier.e(tag = "QuickSentencesRemote") { "Error reordering sentences: ${e.message}" }
            Result.failure(e)
        }
    }

    override suspend fun countSentences(userId: String, categoryId: String): Result<Int> {
        return try {
            // Fetches the whole subcollection once and counts the documents on the client.
            val snapshot = userSentences(userId).get()
            val count = snapshot.documents.count { doc ->
                try {
                    val dto = doc.data(QuickSentenceDto.serializer())
                    // The comparison uses the raw DTO, not the mapped domain object. Documents
                    // that fail to decode are not counted.
                    dto.categoryId == categoryId
                } catch (e: Exception) {
                    false
                }
            }
            Result.success(count)
        } catch (e: Exception) {
            Napier.e(tag = "QuickSentencesRemote") { "Error getting sentence count: ${e.message}" }
            Result.failure(e)
        }
    }

    override suspend fun countSubCategorySentences(
        userId: String,
        categoryId: String,
        subCategoryId: String
    ): Result<Int> {
        return try {
            val snapshot = userSentences(userId).get()
            val count = snapshot.documents.count { doc ->
                try {
                    val dto = doc.data(QuickSentenceDto.serializer())
                    // A document counts only when both ids match. An empty subcollection gives
                    // success(0).
                    dto.categoryId == categoryId && dto.subCategoryId == subCategoryId
                } catch (e: Exception) {
                    false
                }
            }
            Result.success(count)
        } catch (e: Exception) {
            Napier.e(tag = "QuickSentencesRemote") { "Error getting sentence count by subcategory: ${e.message}" }
            Result.failure(e)
        }
    }

    override suspend fun getCountsByCategory(userId: String): Result<Map<String, Int>> {
        return try {
            val snapshot = userSentences(userId).get()
            // Documents that fail to decode are dropped before grouping, so they add to no
            // category.
            val counts = snapshot.documents.mapNotNull { doc ->
                try {
                    val dto = doc.data(QuickSentenceDto.serializer())
                    dto.categoryId
                } catch (e: Exception) {
                    null
                }
            }.groupingBy { it }.eachCount()
            Result.success(counts)
        } catch (e: Exception) {
            Napier.e(tag = "QuickSentencesRemote") { "Error getting category counts: ${e.message}" }
            Result.failure(e)
        }
    }

    override suspend fun getCountsBySubCategory(
        userId: String,
        categoryId: String
    ): Result<Map<String, Int>> {
        return try {
            val snapshot = userSentences(userId).get()
            val counts = snapshot.documents.mapNotNull { doc ->
                try {
                    val dto = doc.data(QuickSentenceDto.serializer())
                    // Only documents in the requested category add their subcategory id. The
                    // resulting map is keyed by subcategory within that one category.
                    if (dto.categoryId == categoryId) dto.subCategoryId else null
                } catch (e: Exception) {
                    null
                }
            }.groupingBy { it }.eachCount()
            Result.success(counts)
        } catch (e: Exception) {
            Napier.e(tag = "QuickSentencesRemote") { "Error getting subcategory counts: ${e.message}" }
            Result.failure(e)
        }
    }

    override suspend fun fetchSuggestions(
        categoryId: String,
        subCategoryId: String,
        partialText: String,
        language: String
    ): Result<List<String>> {
        return try {
            Napier.d(tag = "QuickSentencesRemote") {
                "Generating suggestions for: '$partialText' in subcategory: $categoryId/$subCategoryId [lang=$language]"
            }

            // These four keys are the request body sent to the callable function. No user id is
            // included.
            val data = mapOf(
                "categoryId" to categoryId,
                "subCategoryId" to subCategoryId,
                "partialText" to partialText,
                "language" to language
            )

            val function = functions.httpsCallable("generateSentenceSuggestions")
            val result = function.invoke(data)
            // The function's result is decoded into SuggestionsResponse. If decoding fails, the
            // outer catch returns failure.
            val response = result.data<SuggestionsResponse>()

            // A reply can arrive without any exception and still report success = false. That case
            // is turned into a failure as well.
            if (response.success) {
                Napier.d(tag = "QuickSentencesRemote") { "Generated ${response.suggestions.size} suggestions" }
                Result.success(response.suggestions)
            } else {
                // Uses the server's message when present, otherwise a fixed fallback, so the
                // returned exception always carries a message.
                val errorMessage = response.message ?: "Unknown error generating suggestions"
                Napier.e(tag = "QuickSentencesRemote") { errorMessage }
                Result.failure(Exception(errorMessage))
            }
        } catch (e: Exception) {
            Napier.e(tag = "QuickSentencesRemote") { "Error generating suggestions: ${e.message}" }
            Result.failure(e)
        }
    }

    companion object
}
