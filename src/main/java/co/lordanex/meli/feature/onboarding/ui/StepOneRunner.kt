package co.lordanex.meli.feature.onboarding.ui

import androidx.compose.b.h.F

internal class StepOneRunner(
    private val pager: F
) {
    /**
     * Holds no view model; it only passes the fixed 1 to pager.a.
     */
    suspend fun launchSuspend() {
        pager.a(1)
    }
}
