/*
 * Wraps a string callback, and both invoke and accept pass the value to it unchanged.
 */
package co.lordanex.meli.feature.contacts.details

internal class StringCallbackAdapter(private val callback: (String) -> Unit) : (String) -> Unit {
    fun accept(value: String) = callback(value)
    override fun invoke(value: String) = accept(value)
}
