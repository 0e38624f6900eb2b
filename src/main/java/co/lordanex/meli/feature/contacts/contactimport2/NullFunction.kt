/*
 * A single shared function that ignores its argument and always returns null.
 */
package co.lordanex.meli.feature.contacts.contactimport2

object NullFunction : Function1<Any?, Nothing?> {
    override fun invoke(v: Any?): Nothing? = null
}
