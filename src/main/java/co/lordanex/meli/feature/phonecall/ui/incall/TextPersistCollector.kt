package co.lordanex.meli.feature.phonecall.ui.incall

import co.lordanex.meli.core.ui2.NotificationBus
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reenvía el texto a NotificationBus cada vez que llega un evento.
 */
private class TextPersistCollector(
    private val text: String
) : FlowCollector<Unit> {
    /**
     * Every incoming event sends the same fixed text again, so repeated events show the warning
     * repeatedly.
     */
    override suspend fun emit(value: Unit) {
        NotificationBus.emitWarning(text)
    }
}
