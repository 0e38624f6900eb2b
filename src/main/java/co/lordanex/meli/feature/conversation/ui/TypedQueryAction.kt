package co.lordanex.meli.feature.conversation.ui

internal class TypedQueryAction(private val receiver: ConversationViewModel) : (String) -> Unit {
    /**
     * Forwards every change to the typed text to onTypedQueryChanged.
     */
    override fun invoke(p1: String) = receiver.onTypedQueryChanged(p1)
}
