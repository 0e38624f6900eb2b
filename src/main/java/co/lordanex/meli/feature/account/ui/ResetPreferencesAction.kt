/*
 * Holds the view model; execute() makes one call, to its clearError.
 */
package co.lordanex.meli.feature.account.ui

private class ResetPreferencesAction(
    private val viewModel: PersonalizationViewModel
) {
    suspend fun execute() {
        viewModel.clearError()
    }
}
