/*
 * Turns a list into an index-to-value function that applies transform to the element at that
 * index.
 */
package co.lordanex.meli.feature.contacts.contactimport2

class ListItemMapper(
    private val transform: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    fun itemAt(index: Int): Any? {
        // An index outside the list throws from the list lookup before transform runs.
        return transform(items[index])
    }

    override fun invoke(index: Int): Any? = itemAt(index)
}
