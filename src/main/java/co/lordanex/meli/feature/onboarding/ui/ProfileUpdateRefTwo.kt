/*
 * Delegates profile edits: the given UserProfile-to-UserProfile function goes unchanged to the
 * view model's updateProfile.
 */
package co.lordanex.meli.feature.onboarding.ui

import co.lordanex.meli.feature.account.domain.models.UserProfile

internal class ProfileUpdateRefTwo(private val viewModel: OnboardingViewModel) {
    fun applyUpdate(update: (UserProfile) -> UserProfile) {
        viewModel.updateProfile(update)
    }
}
