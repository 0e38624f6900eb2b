/*
 * Singleton function that ignores its argument and always returns null.
 */
package co.lordanex.meli.feature.contacts.details

object NullObjectFunction : (Any?) -> Nothing? {
  override fun invoke(value: Any?): Nothing? = null
}
