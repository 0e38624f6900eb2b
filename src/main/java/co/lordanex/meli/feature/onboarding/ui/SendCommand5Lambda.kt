/*
 * Animates the pager to page index 5, the sixth page, and suspends until the scroll finishes;
 * ignores its scope.
 */
package co.lordanex.meli.feature.onboarding.ui

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

internal class SendCommand5Lambda(private val state: PagerState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.animateScrollToPage(5)
    }
}
