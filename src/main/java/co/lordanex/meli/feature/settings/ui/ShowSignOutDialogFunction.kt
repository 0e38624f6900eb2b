/*
 * Wraps the view model's requestSignOut as a no-argument callback object.
 */
package co.lordanex.meli.feature.settings.ui

private class ShowSignOutDialogFunction(
    private val viewModel: SettingsViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.requestSignOut()
    }
}
