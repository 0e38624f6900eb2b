package co.lordanex.meli.feature.onboarding.ui.pages

import androidx.compose.runtime.Composable

/** Composable lambdas shared by the welcome page. */
internal object ComposableSingletonsWelcomePage {
    // Draws nothing.
    val emptyContent: @Composable () -> Unit = {}
}
