/*
 * Behaves exactly like ShowSnackbarCoroutine: shows one fixed message on the host state and
 * ignores its scope.
 */
package co.lordanex.meli.feature.settings.ui

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

private class ShowSnackbarCoroutineAlt(
    private val snackbarHostState: SnackbarHostState,
    private val message: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(it: CoroutineScope) {
        // Suspends until the snackbar is dismissed, so invoke returns only then.
        snackbarHostState.showSnackbar(message)
    }
}
