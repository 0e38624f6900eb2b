/*
 * Suspends the coroutine while the pager animates to page index ten.
 */
package co.lordanex.meli.feature.onboarding.ui

import androidx.compose.foundation.pager.PagerState

internal class StepTenRunner(
    private val pager: PagerState
) {
    suspend fun launchSuspend() {
        pager.animateScrollToPage(10)
    }
}
