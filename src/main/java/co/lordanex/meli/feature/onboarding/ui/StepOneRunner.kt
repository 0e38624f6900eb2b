/*
 * Scrolls the given pager with animation to page index one, returning afterwards.
 */
package co.lordanex.meli.feature.onboarding.ui

import androidx.compose.foundation.pager.PagerState

internal class StepOneRunner(
    private val pager: PagerState
) {
    suspend fun launchSuspend() {
        pager.animateScrollToPage(1)
    }
}
