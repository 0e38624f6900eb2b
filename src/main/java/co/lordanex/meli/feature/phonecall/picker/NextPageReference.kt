package co.lordanex.meli.feature.phonecall.picker

/**
 * Referencia para navegar a la siguiente página del picker.
 */
private class NextPageReference(
    private val viewModel: ContactPickerViewModel
) : () -> Unit {
    /**
     * No page bounds are checked here. Every call reaches nextPage unconditionally.
     */
    override fun invoke() {
        viewModel.nextPage()
    }
}
