package co.lordanex.meli.core.dwell

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Whether dwell is enabled for the subtree; defaults to `true`.
 */
val LocalDwellEnabled: ProvidableCompositionLocal<Boolean> = staticCompositionLocalOf { true }
