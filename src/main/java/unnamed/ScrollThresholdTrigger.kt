/*
 * Emits the given message on the notification bus when the conversation's agent is ready and
 * currentLevel reports a value below 0.5.
 */
package unnamed

import androidx.compose.runtime.State
import co.lordanex.meli.core.audio.currentLevel
import co.lordanex.meli.core.ui2.NotificationBus
import co.lordanex.meli.feature.conversation.ui.ConversationViewState
import kotlinx.coroutines.CoroutineScope

internal class ScrollThresholdTrigger(
    private val message: String,
    private val state: State<ConversationViewState>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (state.value.agentState.isAgentReady) {
            // Only emitted when a progress value is known and below half.
            val progress = currentLevel()
            // A null level, or exactly 0.5, emits nothing; 0.49 emits.
            if (progress != null && progress < 0.5f) {
                NotificationBus.emitMessage(message)
            }
        }
    }
}
