package co.lordanex.meli.feature.immediate_needs.customization

/**
 * Out-of-range indices still throw, because the item is read before being discarded.
 */
class EmptyItemLookup(private val items: List<Any?>) : (Int) -> Any? {
    // Reads the item at the index but always yields null.
    override fun invoke(p1: Int) = items[p1].let { null }
}
