/*
 * Looks up the item at an index and passes both the index and that item to transform.
 */
package co.lordanex.meli.feature.immediate_needs.customization

class IndexedItemTransform(
    private val transform: (Int, Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(p1: Int) = transform(p1, items[p1])
}
