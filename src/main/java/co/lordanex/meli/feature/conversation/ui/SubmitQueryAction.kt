package co.lordanex.meli.feature.conversation.ui

internal class SubmitQueryAction(private val receiver: ConversationViewModel) : () -> Unit {
    /**
     * Submits the typed query through submitDraft; the text itself is not passed.
     */
    override fun invoke() = receiver.submitDraft()
}
