/*
 * Asks a Firebase callable Cloud Function to finalize stale conversations, sending no arguments,
 * and returns the finalized field of its decoded FinalizeStaleResponse as the success value.
 * Exceptions other than cancellation are logged as warnings and returned as Result.failure.
 */
package co.lordanex.meli.feature.conversation.data

import dev.gitlive.firebase.functions.FirebaseFunctions
import io.github.aakira.napier.Napier
import kotlin.coroutines.cancellation.CancellationException

internal class StaleConversationService(
    private val functions: FirebaseFunctions
) : StaleConversationCleaner {
    override suspend fun finalizeStaleConversations(): Result<Int> {
        return try {
            val function = functions.httpsCallable(CLOUD_FUNCTION_NAME)
            val data = function
                .invoke()
                .data<FinalizeStaleResponse>()
            Napier.d(tag = TAG) { finalizedLogMessage(data) }
            Result.success(data.finalized)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Napier.w(e, tag = TAG) { failureLogMessage(e) }
            Result.failure(e)
        }
    }

    companion object {
        private const val TAG = "StaleConversationService"
        private const val CLOUD_FUNCTION_NAME = "finalizeMyStaleConversations"
    }
}

private fun finalizedLogMessage(response: FinalizeStaleResponse): String =
    "🧹 Finalized ${response.finalized} stale conversation(s) on startup"

private fun failureLogMessage(error: Exception): String =
    "Failed to finalize stale conversations: ${error.message}"
