/*
 * Stateless singleton that accepts any value, null included, and returns null every time.
 */
package co.lordanex.meli.feature.contacts.details

object NullVoidFunction : (Any?) -> Nothing? {
  override fun invoke(value: Any?): Nothing? = null
}
