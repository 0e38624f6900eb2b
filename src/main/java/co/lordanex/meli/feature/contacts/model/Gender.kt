package co.lordanex.meli.feature.contacts.model

/**
 * Represents the gender of a person.
 */
enum class Gender {
    /**
     * ContactPerson.gender is nullable and defaults to neither value.
     */
    MALE,
    FEMALE
}
