/*
 * Holds the view model; execute() makes one call, to its clearSuccess.
 */
package co.lordanex.meli.feature.account.ui

private class SavePreferencesAction(
    private val viewModel: PersonalizationViewModel
) {
    suspend fun execute() {
        viewModel.clearSuccess()
    }
}
