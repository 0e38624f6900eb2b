/*
 * Saves onboarding through the view model and, only when that call returns true, animates the
 * pager to page 10.
 */
package co.lordanex.meli.feature.onboarding.ui

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

internal class ConditionalFlowLambda(
    private val viewModel: OnboardingViewModel,
    private val listState: PagerState
) {
    suspend fun runWith(scope: CoroutineScope) {
        if (viewModel.saveOnboarding()) {
            listState.animateScrollToPage(10)
        }
    }
}
