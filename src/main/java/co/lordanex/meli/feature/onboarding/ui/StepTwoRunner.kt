package co.lordanex.meli.feature.onboarding.ui

import androidx.compose.foundation.pager.PagerState

/**
 * Navigates to the second onboarding step.
 *
 * @param pager The pager state for navigation.
 */
internal class StepTwoRunner(
    private val pager: PagerState
) {
    /**
     * Holds no view model; it only passes the fixed 2 to pager.a.
     */
    suspend fun launchSuspend() {
        pager.animateScrollToPage(2)
    }
}
