// Not built: another copy of ConversationOrchestrator (for a VoiceConversationViewModel host that the project
// lacks); the class is built from ConversationOrchestrator.2.kt. Kept out of the build (pom.xml).
package co.lordanex.meli.feature.conversation.domain.tts

import co.lordanex.meli.feature.conversation.domain.agent.ConversationHistoryState
import co.lordanex.meli.feature.conversation.domain.models.ChatMessage
import io.github.aakira.napier.Napier
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wires a voice-conversation host's event streams to its handlers: bindInitialFlows starts a
 * history observer plus one coroutine each for agent events, contact-selection events, agent
 * responses and audio events, all in host.viewModelScope through host.coroutineLauncher. Each item
 * goes to the matching host handler inside runLogged, so an Exception from one event is logged and
 * the stream keeps going. MessageListFlow turns history states into message lists, and only
 * non-empty lists notify the host.
 */
internal class ConversationOrchestrator(
    private val host: VoiceConversationViewModel
) {
    fun bindInitialFlows() {
        observeConversationHistory()
        // Each collect suspends for as long as its stream runs, so each stream needs its own
        // launch; collecting two streams in one coroutine would never reach the second.
        host.viewModelScope.launchWith(host.coroutineLauncher) {
            host.conversationAgent.observeEvents().collect { event ->
                runLogged("handling agent event ${event::class.simpleName}") {
                    host.handleAgentEvent(event)
                }
            }
        }
        host.viewModelScope.launchWith(host.coroutineLauncher) {
            host.contactSelectionController.events.collect { event ->
                runLogged("handling contact event ${event::class.simpleName}") {
                    host.handleContactEvent(event)
                }
            }
        }
        host.viewModelScope.launchWith(host.coroutineLauncher) {
            host.conversationAgent.observeResponses().collect { event ->
                runLogged("handling response event ${event::class.simpleName}") {
                    host.handleResponseEvent(event)
                }
            }
        }
        host.viewModelScope.launchWith(host.coroutineLauncher) {
            host.audioController.events.collect { event ->
                runLogged("handling audio event ${event::class.simpleName}") {
                    host.handleAudioEvent(event)
                }
            }
        }
    }

    // Switches the status to "active", waiting 4 seconds first unless it should happen immediately
    fun scheduleActiveStatus(immediate: Boolean) {
        // The wait runs in a new coroutine, so the caller never suspends; two calls launch two
        // coroutines, and both set the status.
        host.viewModelScope.launchWith(host.coroutineLauncher) {
            if (!immediate) {
                delay(4000L)
            }
            host.updateConversationStatus("active", null)
        }
    }

    fun observeConversationHistory() {
        host.viewModelScope.launchWith(host.coroutineLauncher) {
            MessageListFlow(
                source = host.conversationAgent.observeHistory()
            ).collect { messages ->
                if (messages.isEmpty()) return@collect
                // The host gets only a signal, not the list, and gets it again on every later
                // non-empty emission.
                host.onHistoryMessagesAvailable()
            }
        }
    }

    // Runs the block, logging and wrapping any exception instead of letting it propagate
    private inline fun <T> runLogged(action: String, block: () -> T): Result<T> =
        try {
            Result.success(block())
        } catch (e: Exception) {
            // Only Exception is caught, so an Error thrown by a handler still propagates out of
            // the collector.
            Napier.e(e, tag = "ConversationOrchestrator") {
                "Failed while $action: ${e.message}"
            }
            Result.failure(e)
        }


    /**
     * Collecting this flow collects source through MessageListMapper, so each history state
     * becomes one emission of geminiHistory.messages, in source order and with no buffering.
     */
    class MessageListFlow(
        private val source: Flow<ConversationHistoryState>
    ) : Flow<List<ChatMessage>> {
        class MessageListMapper(private val collector: FlowCollector<List<ChatMessage>>) : FlowCollector<ConversationHistoryState> {
            override suspend fun emit(value: ConversationHistoryState) {
                collector.emit(value.geminiHistory.messages)
            }
        }
        override suspend fun collect(collector: FlowCollector<List<ChatMessage>>) {
            source.collect(MessageListMapper(collector))
        }
    }
}
