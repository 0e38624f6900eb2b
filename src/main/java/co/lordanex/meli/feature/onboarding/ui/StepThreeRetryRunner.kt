/*
 * Animates the pager to page index three, the same target as StepThreeRunner.
 */
package co.lordanex.meli.feature.onboarding.ui

import androidx.compose.foundation.pager.PagerState

internal class StepThreeRetryRunner(
    private val pager: PagerState
) {
    suspend fun launchSuspend() {
        pager.animateScrollToPage(3)
    }
}
