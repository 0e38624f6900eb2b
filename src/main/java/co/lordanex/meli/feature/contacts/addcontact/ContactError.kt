/*
 * Failure kinds the contact editor exposes through its error state.
 */
package co.lordanex.meli.feature.contacts.addcontact

enum class ContactError {
    LOAD_FAILED,
    SAVE_FAILED,
    INVALID_NAME,
    INCOMPLETE_CONTACT,
}
