package co.lordanex.meli.feature.onboarding.ui

import androidx.compose.foundation.pager.PagerState
import co.lordanex.meli.feature.importmode.ImportMode
import co.lordanex.meli.feature.importmode.ImportModeResolver

/**
 * Handles to mode change result.
 *
 * Saves the voice count and then, based on the resolved import mode,
 * navigates to the import step or switches to manual mode.
 *
 * @param viewModel The onboarding view model.
 * @param count The selected count.
 * @param pager The pager state for navigation.
 */
internal class ModeChangeHandler(
    private val viewModel: OnboardingViewModel,
    private val count: Int,
    private val pager: PagerState
) {
    suspend fun launchSuspend() {
        // The count is saved first, so it is kept whichever mode it resolves to.
        viewModel.setVoiceCount(count)
        val mode = ImportModeResolver.resolveFromCount(count)
        // Only IMPORT reaches pager.animateScrollToPage(12); any other mode sets MANUAL and leaves the pager
        // untouched.
        if (mode == ImportMode.IMPORT) {
            pager.animateScrollToPage(12)
        } else {
            viewModel.setMode(ImportMode.MANUAL)
        }
    }
}
