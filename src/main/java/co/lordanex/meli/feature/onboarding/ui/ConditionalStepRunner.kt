package co.lordanex.meli.feature.onboarding.ui

import androidx.compose.foundation.pager.PagerState

internal class ConditionalStepRunner(
    private val viewModel: OnboardingViewModel,
    private val pager: PagerState
) {
    suspend fun launchSuspend() {
        // pager.animateScrollToPage(12) runs only when saveOnboardingContact returns true; otherwise nothing
        // follows.
        val savedFlag = viewModel.saveOnboardingContact()
        if (savedFlag) pager.animateScrollToPage(12)
    }
}
