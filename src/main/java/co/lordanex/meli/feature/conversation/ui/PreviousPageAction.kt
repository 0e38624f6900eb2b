package co.lordanex.meli.feature.conversation.ui

internal class PreviousPageAction(private val receiver: ConversationViewModel) : () -> Unit {
    override fun invoke() {
        // Each call moves the response picker back through isImmediateNeedsActive.
        receiver.isImmediateNeedsActive()
    }
}
