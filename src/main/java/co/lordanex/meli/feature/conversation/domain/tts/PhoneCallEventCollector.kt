/*
 * Forwards each CallEvent emitted by a flow to the orchestrator's handleCallEvent, handling the
 * events in the order the flow emits them. A failure other than cancellation is logged and
 * swallowed, so the flow keeps being collected.
 */
package co.lordanex.meli.feature.conversation.domain.tts

import co.lordanex.meli.feature.phonecall.playback.model.CallEvent
import io.github.aakira.napier.Napier
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for phone call events flow.
 */
internal class PhoneCallEventCollector(
    private val orchestrator: ConversationOrchestrator,
) : FlowCollector<CallEvent> {
    override suspend fun emit(value: CallEvent) {
        // The log text is built from the event's runtime class name before the call, so a failure
        // can still name the event.
        val message = "handling phone call event ${value::class.simpleName}"
        try {
            orchestrator.handleCallEvent(value)
        } catch (cancellation: CancellationException) {
            // Cancellation is rethrown so that collection stops.
            throw cancellation
        } catch (throwable: Exception) {
            Napier.e(throwable, tag = "ConversationOrchestrator") {
                FailureLogMessage(message, throwable).message()
            }
        }
    }
}
