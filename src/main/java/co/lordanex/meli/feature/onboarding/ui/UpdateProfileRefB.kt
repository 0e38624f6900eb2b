/*
 * Forwards the given UserProfile transform, unapplied, to the view model's updateProfile, which
 * decides how it is used.
 */
package co.lordanex.meli.feature.onboarding.ui

import co.lordanex.meli.feature.account.domain.models.UserProfile

internal class UpdateProfileRefB(private val viewModel: OnboardingViewModel) : ((UserProfile) -> UserProfile) -> Unit {
    override fun invoke(update: (UserProfile) -> UserProfile) {
        viewModel.updateProfile(update)
    }
}
