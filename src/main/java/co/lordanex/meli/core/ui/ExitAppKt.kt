/*
 * Returns a remembered exit action that does nothing on desktop.
 */
package co.lordanex.meli.core.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberExitAppAction(): () -> Unit = remember {
    { /* no-op on desktop */ }
}
