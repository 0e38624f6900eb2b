/*
 * Gives Compose content an interaction config and a haptic listener through static composition
 * locals. Content with no provider above it gets InteractionConfig.Default and a no-op listener.
 */
package co.lordanex.meli.core.interaction

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * With static locals, providing a new value recomposes the whole provided subtree, not just the
 * readers.
 */
internal val overridesLocal = staticCompositionLocalOf { defaultOverrides() }
internal val hapticLocal = staticCompositionLocalOf { defaultHaptic() }
internal val callbackLocal = staticCompositionLocalOf { noOpAction() }

@Composable
fun InteractionProvider(
    overrides: InteractionOverrides,
    haptic: FeedbackListener,
    content: @Composable () -> Unit,
) {
    // The config is rebuilt only when overrides stops being equal to its previous value, so
    // recompositions with equal overrides reuse it.
    val config = remember(overrides) { fromOverrides(overrides) }
    CompositionLocalProvider(
        overridesLocal provides config,
        hapticLocal provides haptic,
        content = content,
    )
}

private fun defaultOverrides(): InteractionConfig = InteractionConfig.Default

private fun defaultHaptic(): FeedbackListener = NoOpHapticFeedback()

private fun noOpAction(): () -> Unit = {}
