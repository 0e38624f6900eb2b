/*
 * Wraps the view model's requestDeleteAccount as a no-argument callback object.
 */
package co.lordanex.meli.feature.settings.ui

private class ShowDeleteAccountDialogFunction(
    private val viewModel: SettingsViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.requestDeleteAccount()
    }
}
