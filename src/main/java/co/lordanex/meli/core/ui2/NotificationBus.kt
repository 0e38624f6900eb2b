package co.lordanex.meli.core.ui2

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * App-wide snackbar events. The root composition collects [errors] and shows each event in turn;
 * errors, warnings and plain messages all travel on it, told apart by [SnackEvent.type]. Emitting
 * never suspends: events beyond the buffer, while nothing collects, are dropped.
 */
object NotificationBus {
    private val events = MutableSharedFlow<SnackEvent>(extraBufferCapacity = 64)

    val errors: SharedFlow<SnackEvent> = events.asSharedFlow()

    fun emitError(text: String) {
        events.tryEmit(SnackEvent(text, SnackType.ERROR))
    }

    fun emitWarning(text: String) {
        events.tryEmit(SnackEvent(text, SnackType.WARNING))
    }

    fun emitMessage(text: String) {
        events.tryEmit(SnackEvent(text, SnackType.INFO))
    }
}
