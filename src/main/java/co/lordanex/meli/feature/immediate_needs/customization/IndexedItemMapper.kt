/*
 * Returns transform applied to the item at an index, and throws for an index outside items.
 */
package co.lordanex.meli.feature.immediate_needs.customization

class IndexedItemMapper(
    private val transform: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(p1: Int) = transform(items[p1])
}
