package co.lordanex.meli.feature.conversation.ui

internal class NextPageAction(private val receiver: ConversationViewModel) : () -> Unit {
    override fun invoke() {
        // Each call advances the response picker by calling isImmediateNeedsOpen.
        receiver.isImmediateNeedsOpen()
    }
}
