/*
 * Suspends while the pager animates its scroll to page index five.
 */
package co.lordanex.meli.feature.onboarding.ui

import androidx.compose.foundation.pager.PagerState

internal class StepFiveRunner(
    private val pager: PagerState
) {
    suspend fun launchSuspend() {
        pager.animateScrollToPage(5)
    }
}
