/*
 * Events a chat flow can emit: new response options with any selected contact, a changed page of
 * options, or an error message.
 */
package co.lordanex.meli.feature.conversation.domain.agent

import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.conversation.domain.models.ResponseOptions

sealed class ChatEvent {
    data class OptionsReceivedEvent(
        val options: ResponseOptions,
        val selectedContact: ContactPerson?
    ) : ChatEvent()

    /**
     * isSavedSentences tells receivers whether the page shows saved sentences.
     */
    data class PageChangedEvent(val options: ResponseOptions, val isSavedSentences: Boolean) : ChatEvent()

    data class ErrorEvent(val message: String) : ChatEvent()
}
