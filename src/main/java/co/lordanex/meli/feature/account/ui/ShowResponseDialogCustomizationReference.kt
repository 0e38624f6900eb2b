/*
 * Wraps the view model as a no-argument function; invoking it calls
 * showResponseDialogCustomization on that view model.
 */
package co.lordanex.meli.feature.account.ui

private class ShowResponseDialogCustomizationReference(
    private val viewModel: PersonalizationViewModel
) : () -> Unit {
    fun showResponseDialogCustomization() {
        viewModel.showResponseDialogCustomization()
    }

    override fun invoke() = showResponseDialogCustomization()
}
