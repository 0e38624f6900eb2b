/*
 * Immutable contact-step state; defaults mean no contact, hidden bottom sheet and no
 * new-conversation flow.
 */
package co.lordanex.meli.feature.conversation.domain.agent

import co.lordanex.meli.feature.contacts.model.ContactPerson

data class ContactFlowState(
    val selectedContact: ContactPerson? = null,
    val showBottomSheet: Boolean = false,
    val newConversationFlow: Boolean = false
)
