/*
 * Events emitted when a contact is chosen: the choice with its new-conversation flag, and an
 * opening question for that contact.
 */
package co.lordanex.meli.feature.conversation.domain.agent

import co.lordanex.meli.feature.contacts.model.ContactPerson

sealed class ContactSelectionEvent {
    data class ContactSelected(val contact: ContactPerson, val isNewConversation: Boolean) : ContactSelectionEvent()
    data class InitialQuestionGenerated(val question: String, val contact: ContactPerson) : ContactSelectionEvent()
}
