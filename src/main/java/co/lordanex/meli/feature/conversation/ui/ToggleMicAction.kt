package co.lordanex.meli.feature.conversation.ui

internal class ToggleMicAction(private val receiver: ConversationViewModel) : () -> Unit {
    /**
     * Forwards each call to clearAudioState on the held view model.
     */
    override fun invoke() = receiver.clearAudioState()
}
