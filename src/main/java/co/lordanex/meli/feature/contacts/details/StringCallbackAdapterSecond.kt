/*
 * Forwarding wrapper used for recent memory rows: invoke calls accept, which calls the wrapped
 * callback.
 */
package co.lordanex.meli.feature.contacts.details

internal class StringCallbackAdapterSecond(private val callback: (String) -> Unit) : (String) -> Unit {
    fun accept(value: String) = callback(value)
    override fun invoke(value: String) = accept(value)
}
