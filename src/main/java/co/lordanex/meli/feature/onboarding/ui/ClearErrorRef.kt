/*
 * Forwards a clear-error action to the onboarding view model's clearError.
 */
package co.lordanex.meli.feature.onboarding.ui

internal class ClearErrorRef(private val viewModel: OnboardingViewModel) {
    fun clearErrorAction() {
        viewModel.clearError()
    }
}
