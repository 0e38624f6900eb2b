/*
 * Identity grouping over the wrapped strings, where each element is its own key. For example,
 * eachCount over ["x","x"] gives x=2.
 */
package co.lordanex.meli.feature.quick_sentences.data.remote

import kotlin.collections.Grouping

private class StringIterableGroupingAlt(
    private val iterable: Iterable<String>,
) : Grouping<String, String> {
    /**
     * Each grouping operation asks the wrapped iterable for a new iterator.
     */
    override fun sourceIterator(): Iterator<String> = iterable.iterator()
    override fun keyOf(element: String): String = element
}
