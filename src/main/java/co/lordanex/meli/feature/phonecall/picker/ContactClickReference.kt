package co.lordanex.meli.feature.phonecall.picker

/**
 * Referencia de función para clic en un contacto del picker.
 */
private class ContactClickReference(
    private val viewModel: ContactPickerViewModel
) : (ContactPickerViewModel.PickerContact) -> Unit {
    /**
     * Forwards every click straight to the view model, with no checks of its own.
     */
    override fun invoke(contact: ContactPickerViewModel.PickerContact) {
        viewModel.selectContact(contact)
    }
}
