package co.lordanex.meli.feature.onboarding.ui

import androidx.compose.b.h.F

internal class ConditionalStepRunner(
    private val viewModel: OnboardingViewModel,
    private val pager: F
) {
    suspend fun launchSuspend() {
        // pager.a(12) runs only when saveOnboardingContact returns true; otherwise nothing
        // follows.
        val savedFlag = viewModel.saveOnboardingContact()
        if (savedFlag) pager.a(12)
    }
}
