/*
 * Looks up the item at an index and returns transform of it, and throws for an index outside
 * items.
 */
package co.lordanex.meli.feature.immediate_needs.customization

class IndexedItemMapperAlt(
    private val transform: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(p1: Int) = transform(items[p1])
}
