/*
 * Wraps the view model as a no-argument function; invoking it calls resetResponseDialogConfig on
 * that view model.
 */
package co.lordanex.meli.feature.account.ui

private class ResetResponseDialogConfigReference(
    private val viewModel: PersonalizationViewModel
) : () -> Unit {
    fun resetResponseDialogConfig() {
        viewModel.resetResponseDialogConfig()
    }

    override fun invoke() = resetResponseDialogConfig()
}
