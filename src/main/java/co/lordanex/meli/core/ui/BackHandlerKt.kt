package co.lordanex.meli.core.ui

import androidx.compose.runtime.Composable

/**
 * Desktop no-op for back handling.
 */
@Composable
fun BackHandler(enabled: Boolean, onBack: () -> Unit) = Unit
