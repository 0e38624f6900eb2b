package co.lordanex.meli.feature.notifications.data

import co.lordanex.meli.feature.notifications.device.base.PushBase
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Relays deep-link events from the notification entry point to the UI layer.
 *
 * Replay is set to 1 so an event emitted before collection starts still reaches
 * the collector. [clearReplay] drops the replayed event once it has been consumed.
 */
class DeepLinkRelay {

    sealed class DeepLinkEvent {
        data class DeepLink(val target: String, val payload: PushBase) : DeepLinkEvent()
    }

    /**
     * With replay 1 plus 4 extra slots and DROP_OLDEST, emitting never suspends; if a collector
     * lags, the oldest buffered events are dropped.
     */
    private val _events = MutableSharedFlow<DeepLinkEvent>(
        replay = 1,
        extraBufferCapacity = BUFFER_SIZE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val events: SharedFlow<DeepLinkEvent> = _events.asSharedFlow()

    /**
     * Emits [event] to collectors without suspending.
     */
    fun emit(event: DeepLinkEvent) {
        _events.tryEmit(event)
    }

    /**
     * Call this once the replayed event is handled, or a later collector receives it again.
     */
    fun clearReplay() {
        _events.resetReplayCache()
    }

    companion object {
        private const val BUFFER_SIZE = 4
    }
}
