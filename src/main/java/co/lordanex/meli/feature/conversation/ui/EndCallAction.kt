package co.lordanex.meli.feature.conversation.ui

internal class EndCallAction(private val receiver: ConversationViewModel) : () -> Unit {
    /**
     * Forwards the end-of-call request to onEndPhoneCall on the view model.
     */
    override fun invoke() = receiver.onEndPhoneCall()
}
