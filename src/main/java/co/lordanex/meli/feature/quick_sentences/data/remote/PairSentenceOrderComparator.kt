/*
 * Orders quick sentences ascending by orderIndex through compareValues. For example, indices 3, 1,
 * 2 sort as 1, 2, 3.
 */
package co.lordanex.meli.feature.quick_sentences.data.remote

import co.lordanex.meli.feature.quick_sentences.domain.model.QuickSentence

internal class PairSentenceOrderComparator : Comparator<QuickSentence> {
    override fun compare(first: QuickSentence, second: QuickSentence): Int =
        compareValues(first.orderIndex, second.orderIndex)
}
