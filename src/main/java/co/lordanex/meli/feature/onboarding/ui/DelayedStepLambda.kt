/*
 * Animates the given pager state to page 8, suspending the caller until the scroll animation
 * finishes.
 */
package co.lordanex.meli.feature.onboarding.ui

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

internal class DelayedStepLambda(
    private val listState: PagerState
) {
    suspend fun runWith(scope: CoroutineScope) {
        listState.animateScrollToPage(8)
    }
}
