/*
 * Turns a list into an index-to-value function that applies transform to the element at each
 * requested index.
 */
package co.lordanex.meli.feature.contacts.contactimport2

class ListItemMapperAlt(
    private val transform: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    fun itemAt(index: Int): Any? {
        return transform(items[index])
    }

    override fun invoke(index: Int): Any? = itemAt(index)
}
