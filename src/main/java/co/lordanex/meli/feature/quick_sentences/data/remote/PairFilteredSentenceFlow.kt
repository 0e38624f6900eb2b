/*
 * Runs the same snapshot-to-list pipeline as the single-category flow, but a sentence must match
 * both ids to be kept. The kept sentences are sorted with PairSentenceOrderComparator and emitted
 * once per snapshot.
 */
package co.lordanex.meli.feature.quick_sentences.data.remote

import co.lordanex.meli.feature.quick_sentences.domain.model.QuickSentence
import dev.gitlive.firebase.firestore.QuerySnapshot
import dev.gitlive.firebase.firestore.ServerTimestampBehavior
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Like FilteredSentenceFlow, but keeps only sentences matching both category and sub-category.
private class PairFilteredSentenceFlow(
    private val source: Flow<QuerySnapshot>,
    private val categoryId: String,
    private val subCategoryId: String,
) : Flow<List<QuickSentence>> {
    override suspend fun collect(collector: FlowCollector<List<QuickSentence>>) {
        source.collect(object : FlowCollector<QuerySnapshot> {
            override suspend fun emit(value: QuerySnapshot) {
                // Both conditions must hold: for categoryId "a" and subCategoryId "x", a sentence
                // with ids ("a","y") is dropped and ("a","x") is kept. sortedWith is stable, so
                // sentences that share an orderIndex keep their snapshot order.
                val sentences = value.documents.mapNotNull { snapshot ->
                    try {
                        snapshot.data<QuickSentenceDto>(ServerTimestampBehavior.NONE)
                            .let(QuickSentenceMapper::toDomain)
                    } catch (e: Exception) {
                        Napier.e(tag = "QuickSentencesRemote") { "Error parsing sentence: ${e.message}" }
                        null
                    }
                }.filter { it.categoryId == categoryId && it.subCategoryId == subCategoryId }
                 .sortedWith(PairSentenceOrderComparator())
                // The emit suspends until the downstream collector has handled the list, so the
                // next snapshot is not processed in the meantime.
                collector.emit(sentences)
            }
        })
    }
}
