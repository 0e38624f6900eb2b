package co.lordanex.meli.feature.conversation.ui

internal class ResponseSelectedAction(private val receiver: ConversationViewModel) : (String) -> Unit {
    /**
     * Hands the selected response string to selectResponse without any checks.
     */
    override fun invoke(p1: String) = receiver.selectResponse(p1)
}
