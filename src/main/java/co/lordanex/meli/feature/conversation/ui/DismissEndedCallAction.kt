package co.lordanex.meli.feature.conversation.ui

internal class DismissEndedCallAction(private val receiver: ConversationViewModel) : () -> Unit {
    /**
     * Forwards the dismissal to startVoice on the held view model.
     */
    override fun invoke() = receiver.startVoice()
}
