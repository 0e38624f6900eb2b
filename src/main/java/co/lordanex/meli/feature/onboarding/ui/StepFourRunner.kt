package co.lordanex.meli.feature.onboarding.ui

import androidx.compose.b.h.F

internal class StepFourRunner(
    private val pager: F
) {
    /**
     * Holds no view model; it only passes the fixed 4 to pager.a.
     */
    suspend fun launchSuspend() {
        pager.a(4)
    }
}
