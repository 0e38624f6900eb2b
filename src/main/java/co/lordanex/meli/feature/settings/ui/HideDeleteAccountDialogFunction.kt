/*
 * Adapts the view model's dismissDeleteAccountDialog into a no-argument callback object.
 */
package co.lordanex.meli.feature.settings.ui

private class HideDeleteAccountDialogFunction(
    private val viewModel: SettingsViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.dismissDeleteAccountDialog()
    }
}
