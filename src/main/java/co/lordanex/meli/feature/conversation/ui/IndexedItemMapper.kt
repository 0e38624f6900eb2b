/*
 * Looks up a list element by a numeric index and returns the transform's result for it.
 */
package co.lordanex.meli.feature.conversation.ui

class IndexedItemMapper(
    private val transform: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Any?) -> Any? {
    /**
     * An argument that is not a Number throws; 2.9 truncates to index 2.
     */
    override fun invoke(p1: Any?): Any? = transform(items[(p1 as Number).toInt()])
}
