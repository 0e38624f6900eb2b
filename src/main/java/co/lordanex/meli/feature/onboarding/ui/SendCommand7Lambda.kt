/*
 * Scrolls the pager with animation to zero-based page 7, suspending until the animation completes;
 * the scope goes unused.
 */
package co.lordanex.meli.feature.onboarding.ui

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

internal class SendCommand7Lambda(private val state: PagerState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.animateScrollToPage(7)
    }
}
