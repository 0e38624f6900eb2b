package co.lordanex.meli.feature.conversation.ui

import co.lordanex.meli.feature.conversation.domain.models.Voice

internal class SelectVoiceAction(private val receiver: ConversationViewModel) : (Voice) -> Unit {
    /**
     * Passes the chosen Voice unchanged to appendMessage on the view model.
     */
    override fun invoke(p1: Voice) = receiver.appendMessage(p1)
}
