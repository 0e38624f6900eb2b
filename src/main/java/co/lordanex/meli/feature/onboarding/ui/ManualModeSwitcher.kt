package co.lordanex.meli.feature.onboarding.ui

import androidx.compose.foundation.pager.PagerState
import co.lordanex.meli.feature.importmode.ImportMode

/**
 * Handles to manual mode switch action.
 *
 */
internal class ManualModeSwitcher(
    private val viewModel: OnboardingViewModel,
    private val pager: PagerState
) {
    /**
     * Switch to manual mode and navigate to step 11.
     *
     * Sets the import mode to [co.lordanex.meli.feature.importmode.ImportMode.MANUAL]
     * and navigates to step 11.
     */
    suspend fun launchSuspend() {
        // Import mode is set to MANUAL before 11 is passed to pager.a, always in this order.
        viewModel.setMode(ImportMode.MANUAL)
        pager.animateScrollToPage(11)
    }
}
