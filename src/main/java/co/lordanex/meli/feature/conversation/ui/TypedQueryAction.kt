package co.lordanex.meli.feature.conversation.ui

internal class TypedQueryAction(private val receiver: ConversationViewModel) : (String) -> Unit {
    /**
     * Forwards every change to the typed text to setDraftText.
     */
    override fun invoke(p1: String) = receiver.setDraftText(p1)
}
