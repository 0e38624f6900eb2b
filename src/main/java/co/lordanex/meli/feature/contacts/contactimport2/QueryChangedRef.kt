/*
 * Forwards each query string to the view model's setQuery, as a (String) -> Unit callback.
 */
package co.lordanex.meli.feature.contacts.contactimport2

internal class QueryChangedRef(private val vm: ImportContactsViewModel) : (String) -> Unit {
    fun queryChanged(value: String) {
        vm.setQuery(value)
    }

    override fun invoke(value: String) = queryChanged(value)
}
