package co.lordanex.meli.feature.conversation.ui

/**
 * Holds the view model so that a later call with no arguments reaches connectAgent.
 */
internal class ConnectAction(private val receiver: ConversationViewModel) : () -> Unit {
    override fun invoke() = receiver.connectAgent()
}
