/*
 * Wraps the view model's dismissSignOutDialog as a no-argument callback object.
 */
package co.lordanex.meli.feature.settings.ui

private class HideSignOutDialogFunction(
    private val viewModel: SettingsViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.dismissSignOutDialog()
    }
}
