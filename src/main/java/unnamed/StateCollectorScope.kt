/*
 * Feeds error events from the notification bus into the given snackbar host.
 */
package unnamed

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import co.lordanex.meli.core.ui2.NotificationBus
import kotlinx.coroutines.CoroutineScope

// Shows every error from the notification bus as a long snackbar.
internal class StateCollectorScope(
    private val hostState: SnackbarHostState,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // showSnackbar suspends until the snackbar goes away, so errors are shown one after
        // another.
        NotificationBus.errors.collect { event ->
            hostState.showSnackbar(
                message = event.text,
                duration = SnackbarDuration.Long
            )
        }
    }
}
