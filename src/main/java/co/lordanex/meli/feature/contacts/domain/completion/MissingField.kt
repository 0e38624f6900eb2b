package co.lordanex.meli.feature.contacts.domain.completion

/**
 * Identifies which fields a contact is missing.
 */
enum class MissingField { GENDER, PHOTO, RELATION }
