package co.lordanex.meli.core.dwell

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Composition-local holding the [SuppressionCounter] that [DwellSuppressedWhile] registers with.
 */
val LocalDwellSuppression = staticCompositionLocalOf<SuppressionCounter?> { null }

/**
 * Suppresses dwell while [condition] is true; does nothing when no counter is provided.
 */
@Composable
fun DwellSuppressedWhile(condition: Boolean) {
    val counter = LocalDwellSuppression.current ?: return
    // Keyed on condition: a change disposes the old effect before the new one runs.
    DisposableEffect(condition) {
        if (condition) counter.increment()
        // Balances the increment above when condition changes or this leaves composition.
        onDispose {
            if (condition) counter.decrement()
        }
    }
}
