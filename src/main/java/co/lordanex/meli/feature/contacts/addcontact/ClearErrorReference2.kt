/*
 * Callable that clears the error of the ContactEditorViewModel held as its receiver.
 */
package co.lordanex.meli.feature.contacts.addcontact

// Bound reference to ContactEditorViewModel.clearError.
internal class ClearErrorReference2(private val receiver: Any) : () -> Unit {
    override fun invoke() {
        (this.receiver as ContactEditorViewModel).clearError()
    }
}
