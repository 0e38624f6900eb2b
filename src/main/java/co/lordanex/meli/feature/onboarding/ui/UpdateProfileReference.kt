/*
 * Wraps the view model's updateProfile as a function value, so invoking it or calling
 * updateProfile directly forwards the given profile transform to the view model.
 */
package co.lordanex.meli.feature.onboarding.ui

import co.lordanex.meli.feature.account.domain.models.UserProfile

internal class UpdateProfileReference(
    private val viewModel: OnboardingViewModel
) : ((UserProfile) -> UserProfile) -> Unit {
    fun updateProfile(function: (UserProfile) -> UserProfile) {
        viewModel.updateProfile(function)
    }

    override fun invoke(function: (UserProfile) -> UserProfile) {
        updateProfile(function)
    }
}
