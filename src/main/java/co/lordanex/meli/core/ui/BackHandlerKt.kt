package co.lordanex.meli.core.ui

import androidx.compose.runtime.Composable

/**
 * Desktop no-op for back handling.
 */
@Composable
actual fun BackHandler(enabled: Boolean, onBack: () -> Unit) = Unit
