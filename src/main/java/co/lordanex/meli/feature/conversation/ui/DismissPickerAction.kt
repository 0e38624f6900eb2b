package co.lordanex.meli.feature.conversation.ui

internal class DismissPickerAction(private val receiver: ConversationViewModel) : () -> Unit {
    /**
     * Forwards the dismissal to flushSession on the held view model.
     */
    override fun invoke() = receiver.flushSession()
}
