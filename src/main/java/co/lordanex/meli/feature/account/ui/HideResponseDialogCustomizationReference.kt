/*
 * Wraps the view model as a no-argument function; invoking it calls
 * hideResponseDialogCustomization on that view model.
 */
package co.lordanex.meli.feature.account.ui

private class HideResponseDialogCustomizationReference(
    private val viewModel: PersonalizationViewModel
) : () -> Unit {
    fun hideResponseDialogCustomization() {
        viewModel.hideResponseDialogCustomization()
    }

    override fun invoke() = hideResponseDialogCustomization()
}
