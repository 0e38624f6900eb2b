package co.lordanex.meli.feature.conversation.domain.agent

import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.conversation.domain.models.ResponseOptions

/**
 * Sealed, so a when over ChatEvent must handle all three cases to be exhaustive.
 */
sealed class ChatEvent {
    data class OptionsReceived(
        val options: ResponseOptions,
        val selectedContact: ContactPerson?
    ) : ChatEvent()

    data class PageChanged(val options: ResponseOptions, val isSavedSentences: Boolean) : ChatEvent()

    data class Error(val message: String) : ChatEvent()
}
