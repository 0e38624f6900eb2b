/*
 * Sorts sentences ascending by orderIndex. Equal indices compare as 0, so a stable sort such as
 * sortedWith keeps their input order.
 */
package co.lordanex.meli.feature.quick_sentences.data.remote

import co.lordanex.meli.feature.quick_sentences.domain.model.QuickSentence

internal class SentenceOrderComparator : Comparator<QuickSentence> {
    override fun compare(
        first: QuickSentence,
        second: QuickSentence,
    ): Int = compareValues(first.orderIndex, second.orderIndex)
}
