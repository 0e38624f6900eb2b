package co.lordanex.meli.feature.conversation.domain.tts

import co.lordanex.meli.feature.account.domain.models.ResponseVerbosity
import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.conversation.domain.models.ChatMessage
import co.lordanex.meli.feature.conversation.domain.models.ResponseOptions
import co.lordanex.meli.feature.conversation.domain.models.UiState
import co.lordanex.meli.feature.conversation.domain.port.ResponseGenerator

/**
 * Generates chat reply options from caller-supplied history, user input, and optional context.
 */
class ChatReplyUseCase(private val repository: ResponseGenerator) {

    /**
     * Generates response options using caller-supplied history and context inputs.
     *
     * Returns [UiState.Success] with [ResponseOptions], [UiState.Error], or [UiState.Loading].
     *
     * @param language Language code forwarded to the generator (e.g. "he")
     * @param optionCount Number of response options to request
     * @param verbosity Preferred response length/style for generated options
     */
    suspend fun generateReply(
        history: List<ChatMessage>,
        userQuestion: String,
        contact: ContactPerson? = null,
        startingOptionNumber: Int = 1,
        isFollowUp: Boolean = false,
        language: String = "he",
        optionCount: Int = 5,
        verbosity: ResponseVerbosity = ResponseVerbosity.CONCISE
    ): UiState<ResponseOptions> {

        // Only the generator's inputs are forwarded here; startingOptionNumber never reaches the
        // generator and is attached to the result afterwards. The userQuestion is stored with the
        // options. Error and Loading are returned unchanged, so the caller sees the generator's
        // own message.
        return when (val r = repository.generateResponses(
            history,
            userQuestion,
            contact,
            isFollowUp,
            language,
            optionCount,
            verbosity
        )) {
            is UiState.Success -> UiState.Success(
                ResponseOptions(userQuestion, r.data, startingOptionNumber)
            )
            is UiState.Error -> r
            is UiState.Loading -> r
        }
    }
}
