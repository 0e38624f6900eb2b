/*
 * Reacts to each Unit emission, which signals a change in TTS settings, by reading the current
 * language code from the orchestrator's languageController and asking its audioTtsManager to
 * refresh the fixed responses. Log lines are written before and after the refresh. Exceptions
 * other than cancellation are logged and swallowed, so later settings changes are still handled.
 */
package co.lordanex.meli.feature.conversation.domain.tts

import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.cancellation.CancellationException

/**
 * Collector for TTS settings flow.
 */
internal class TtsSettingsCollector(
    private val orchestrator: ConversationOrchestrator,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        try {
            Napier.i(tag = "ConversationOrchestrator") { changedLogMessage() }
            // The language is read at emission time, not when the collector is built, so a refresh
            // uses whatever language is active when the settings change.
            val language = orchestrator.languageController.language.code
            orchestrator.audioTtsManager.refreshFixedResponses(language = language)
            Napier.i(tag = "ConversationOrchestrator") {
                refreshedLogMessage(language = language)
            }
        } catch (throwable: CancellationException) {
            // Cancellation is rethrown so collection stops instead of the cancellation being
            // logged as a refresh error.
            throw throwable
        } catch (throwable: Exception) {
            Napier.e(throwable, tag = "ConversationOrchestrator") { failedLogMessage(throwable) }
        }
    }
}

private fun TtsSettingsCollector.changedLogMessage(): String =
    "🔄 TTS settings changed remotely, refreshing fixed response cache..."

private fun TtsSettingsCollector.refreshedLogMessage(language: String): String =
    "✅ Fixed response cache refreshed for language: $language"

private fun TtsSettingsCollector.failedLogMessage(throwable: Exception): String =
    "❌ Error refreshing TTS cache: ${throwable.message}"
