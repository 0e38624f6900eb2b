/*
 * Models how finishing a response ends: Success holds the question, the chosen response and two
 * flags, while Error holds only a message.
 */
package co.lordanex.meli.feature.conversation.domain.agent

/** Result of finishing a response. */
sealed class ResponseOutcome {
    data class Success(
        val userQuestion: String,
        val selectedResponse: String,
        val isInitialContactQuestion: Boolean,
        val isSavedSentence: Boolean
    ) : ResponseOutcome()

    data class Error(val message: String) : ResponseOutcome()
}
