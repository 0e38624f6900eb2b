package co.lordanex.meli.feature.contacts.details

// Maps a list index to the transformed item at that position.
class IndexToItemMapper(private val transform: (Any?) -> Any?, private val items: List<Any?>) : (Any?) -> Any? {
  /**
   * A non-Number index throws ClassCastException; an out-of-range index throws
   * IndexOutOfBoundsException.
   */
  override fun invoke(index: Any?): Any? = transform(items[(index as Number).toInt()])
}
