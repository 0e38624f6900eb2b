package unnamed

import co.lordanex.meli.core.ui2.NotificationBus
import kotlinx.coroutines.CoroutineScope

// Sends the given message to the notification bus.
internal class LogEventCoroutine(
    private val message: String,
) {
    /**
     * Suspends in the caller's coroutine until emitMessage returns.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        NotificationBus.emitMessage(message)
    }
}
