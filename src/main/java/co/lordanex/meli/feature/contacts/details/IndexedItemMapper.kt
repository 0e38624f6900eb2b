package co.lordanex.meli.feature.contacts.details

// Maps a list index to the transformed item at that position.
class IndexedItemMapper(private val transform: (Any?) -> Any?, private val items: List<Any?>) : (Any?) -> Any? {
  /**
   * The index must be a Number within bounds, otherwise the cast or lookup throws.
   */
  override fun invoke(index: Any?): Any? = transform(items[(index as Number).toInt()])
}
