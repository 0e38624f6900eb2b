package co.lordanex.meli.feature.contacts.model

/**
 * Represents the type/category of a contact.
 */
enum class ContactType {
    /**
     * FAMILY is the default contactType for a new ContactPerson.
     */
    FAMILY,
    FRIENDS,
    MEDICAL_STAFF,
    OTHER
}
