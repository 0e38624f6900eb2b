/*
 * Receives playback results from the orchestrator. For an Error result, it stores the message in
 * the view model's lastError and logs it at error level under the view model's tag.
 */
package co.lordanex.meli.feature.conversation.ui

import co.lordanex.meli.feature.conversation.domain.tts.PlaybackResult
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector for orchestrator results.
 * Stores the error message of a failed result and logs it.
 */
class OrchestratorErrorCollector(
    private val viewModel: ConversationViewModel,
) : FlowCollector<PlaybackResult> {
    override suspend fun emit(value: PlaybackResult) {

        handleOrchestratorState(value)
    }

    private fun handleOrchestratorState(value: PlaybackResult): Unit =
        when (value) {
            is PlaybackResult.Error -> {
                // Each error overwrites the previous one, and nothing here resets lastError.
                viewModel.lastError.value = value.message
                Napier.e(tag = "ConversationViewModel") {
                    // The "Orchestrator error:" prefix marks where the logged message came from.
                    orchestratorErrorMessage(value)
                }
            }
        }

    private fun orchestratorErrorMessage(value: PlaybackResult.Error): String =
        "Orchestrator error: ${value.message}"
}
