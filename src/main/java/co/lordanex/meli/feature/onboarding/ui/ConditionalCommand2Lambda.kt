/*
 * Suspending callback that makes a pager scroll depend on the Boolean result of the view model's
 * legal acceptance.
 */
package co.lordanex.meli.feature.onboarding.ui

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

internal class ConditionalCommand2Lambda(
    private val viewModel: OnboardingViewModel,
    private val state: PagerState
) : suspend (CoroutineScope) -> Unit {
    /**
     * Ignores the scope argument, and page indices are zero-based, so 2 means the third page.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // state.animateScrollToPage(2) runs only when acceptLegal returns true; otherwise nothing happens.
        if (viewModel.acceptLegal()) {
            state.animateScrollToPage(2)
        }
    }
}
