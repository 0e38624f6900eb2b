package co.lordanex.meli.feature.phonecall.picker

/**
 * Referencia para navegar a la página anterior del picker.
 */
private class PreviousPageReference(
    private val viewModel: ContactPickerViewModel
) : () -> Unit {
    /**
     * Implementing the function type lets this object go wherever a () -> Unit is expected.
     */
    override fun invoke() {
        viewModel.previousPage()
    }
}
