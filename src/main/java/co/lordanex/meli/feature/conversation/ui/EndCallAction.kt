package co.lordanex.meli.feature.conversation.ui

internal class EndCallAction(private val receiver: ConversationViewModel) : () -> Unit {
    /**
     * Forwards the end-of-call request to stopVoice on the view model.
     */
    override fun invoke() = receiver.stopVoice()
}
