/*
 * Groups strings by themselves, because keyOf returns the element unchanged. For example,
 * eachCount over ["a","b","a"] yields a=2 and b=1.
 */
package co.lordanex.meli.feature.quick_sentences.data.remote

import kotlin.collections.Grouping

private class StringIterableGrouping(
    private val iterable: Iterable<String>,
) : Grouping<String, String> {
    override fun sourceIterator(): Iterator<String> = iterable.iterator()
    override fun keyOf(element: String): String = element
}
