package co.lordanex.meli.feature.onboarding.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Reusable composable slots for the onboarding flow.
 */
object OnboardingHostComposables {

    /**
     * Held as a val, so all callers share one lambda instance.
     */
    val errorLambda: @Composable () -> Unit = {
        Text("\u05e9\u05d2\u05d9\u05d0\u05d4")
    }

    /**
     * The RowScope receiver means this slot can only be invoked inside a RowScope (a row or button).
     */
    val confirmLambda: @Composable RowScope.() -> Unit = {
        Text("\u05d0\u05d9\u05e9\u05d5\u05e8")
    }
}
