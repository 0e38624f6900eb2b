/*
 * Turns a stream of Firestore query snapshots into one list of quick sentences per snapshot,
 * limited to a single category. Each snapshot is decoded document by document, filtered by
 * category, sorted with SentenceOrderComparator, and emitted downstream before the next snapshot
 * is taken.
 */
package co.lordanex.meli.feature.quick_sentences.data.remote

import co.lordanex.meli.feature.quick_sentences.domain.model.QuickSentence
import dev.gitlive.firebase.firestore.QuerySnapshot
import dev.gitlive.firebase.firestore.ServerTimestampBehavior
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each snapshot to the sentences of one category, ordered by index;
// documents that fail to decode are logged and skipped.
private class FilteredSentenceFlow(
    private val source: Flow<QuerySnapshot>,
    private val categoryId: String,
) : Flow<List<QuickSentence>> {
    override suspend fun collect(collector: FlowCollector<List<QuickSentence>>) {
        source.collect(object : FlowCollector<QuerySnapshot> {
            override suspend fun emit(value: QuerySnapshot) {
                // Decoding runs before filtering, so every document in the snapshot is parsed even
                // if it belongs to another category. A snapshot with no matching sentence still
                // emits an empty list.
                val sentences =
                    value.documents
                        .mapNotNull { snapshot ->
                            try {
                                snapshot
                                    .data<QuickSentenceDto>(ServerTimestampBehavior.NONE)
                                    .let(QuickSentenceMapper::toDomain)
                            } catch (e: Exception) {
                                // Catching per document drops only the malformed document, so one
                                // bad document does not fail the whole list.
                                Napier.e(tag = "QuickSentencesRemote") {
                                    "Error parsing sentence: ${e.message}"
                                }
                                null
                            }
                        }.filter { it.categoryId == categoryId }
                        .sortedWith(SentenceOrderComparator())

                collector.emit(sentences)
            }
        })
    }
}
