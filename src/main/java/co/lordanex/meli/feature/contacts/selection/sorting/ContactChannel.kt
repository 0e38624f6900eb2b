package co.lordanex.meli.feature.contacts.selection.sorting

import co.lordanex.meli.feature.contacts.model.ContactPerson

/** Interaction channel used to rank contacts. */
enum class ContactChannel {
    /** Contacts you talk to in person — ranked by `lastConversationAt` / `conversationCount`. */
    FACE_TO_FACE,

    /** Contacts you talk to by phone — ranked by `lastCallAt` / `callCount`. */
    PHONE_CALL;

    /** The "last contact" timestamp for this channel. */
    fun timestampOf(contact: ContactPerson): Long = when (this) {
        // The when is exhaustive, so a new channel will not compile until both timestampOf and
        // countOf handle it.
        FACE_TO_FACE -> contact.lastConversationAt
        PHONE_CALL -> contact.lastCallAt
    }

    /** The interaction count for this channel. */
    fun countOf(contact: ContactPerson): Int = when (this) {
        FACE_TO_FACE -> contact.conversationCount
        PHONE_CALL -> contact.callCount
    }
}
