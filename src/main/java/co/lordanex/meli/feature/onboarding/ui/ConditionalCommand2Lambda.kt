package co.lordanex.meli.feature.onboarding.ui

import androidx.compose.b.h.F
import kotlinx.coroutines.CoroutineScope

internal class ConditionalCommand2Lambda(
    private val viewModel: OnboardingViewModel,
    private val state: F
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // state.a(2) runs only when acceptLegal returns true; otherwise nothing happens.
        if (viewModel.acceptLegal()) {
            state.a(2)
        }
    }
}
