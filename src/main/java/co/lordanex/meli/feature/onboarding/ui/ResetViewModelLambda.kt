/*
 * Suspending callback that ignores its scope and only asks the view model to prefetch voices.
 */
package co.lordanex.meli.feature.onboarding.ui

import kotlinx.coroutines.CoroutineScope

internal class ResetViewModelLambda(private val viewModel: OnboardingViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.prefetchVoices()
    }
}
