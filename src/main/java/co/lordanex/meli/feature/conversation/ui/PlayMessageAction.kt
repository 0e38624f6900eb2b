package co.lordanex.meli.feature.conversation.ui

internal class PlayMessageAction(private val receiver: ConversationViewModel) : (String, String) -> Unit {
    /**
     * Passes both strings to replayMessage in the order they arrive.
     */
    override fun invoke(p1: String, p2: String) = receiver.replayMessage(p1, p2)
}
