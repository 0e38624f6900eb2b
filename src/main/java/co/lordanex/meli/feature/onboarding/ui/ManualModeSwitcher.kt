package co.lordanex.meli.feature.onboarding.ui

import androidx.compose.b.h.F
import co.lordanex.meli.feature.importmode.ImportMode

/**
 * Handles to manual mode switch action.
 *
 */
internal class ManualModeSwitcher(
    private val viewModel: OnboardingViewModel,
    private val pager: F
) {
    /**
     * Switch to manual mode and navigate to step 11.
     *
     * Sets the import mode to [co.lordanex.meli.feature.importmode.ImportMode.MANUAL]
     * and navigates to step 11.
     */
    suspend fun launchSuspend() {
        // Import mode is set to MANUAL before 11 is passed to pager.a, always in this order.
        viewModel.setImportMode(ImportMode.MANUAL)
        pager.a(11)
    }
}
