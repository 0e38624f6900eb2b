package co.lordanex.meli.feature.conversation.ui

internal class PlayMessageAction(private val receiver: ConversationViewModel) : (String, String) -> Unit {
    /**
     * Passes both strings to playMessage in the order they arrive.
     */
    override fun invoke(p1: String, p2: String) = receiver.playMessage(p1, p2)
}
