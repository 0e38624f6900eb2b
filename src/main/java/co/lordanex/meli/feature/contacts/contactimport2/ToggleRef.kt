/*
 * Turns an id into a toggleSelection call on the view model, as a (String) -> Unit callback.
 */
package co.lordanex.meli.feature.contacts.contactimport2

internal class ToggleRef(private val vm: ImportContactsViewModel) : (String) -> Unit {
    fun toggle(id: String) {
        vm.toggleSelection(id)
    }

    override fun invoke(id: String) = toggle(id)
}
