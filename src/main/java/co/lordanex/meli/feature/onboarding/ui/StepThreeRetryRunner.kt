package co.lordanex.meli.feature.onboarding.ui

import androidx.compose.b.h.F

internal class StepThreeRetryRunner(
    private val pager: F
) {
    /**
     * Passes the same fixed 3 to pager.a as StepThreeRunner does.
     */
    suspend fun launchSuspend() {
        pager.a(3)
    }
}
