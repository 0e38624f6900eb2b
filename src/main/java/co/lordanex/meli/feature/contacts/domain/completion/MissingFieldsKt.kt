package co.lordanex.meli.feature.contacts.domain.completion

import co.lordanex.meli.feature.contacts.model.ContactPerson

/**
 * Returns the list of fields that are missing from [person], in stable order
 * (gender → photo → relation). Empty list means the contact is already complete.
 */
internal fun missingFields(person: ContactPerson): List<MissingField> {
    // Adding in this order is what keeps the result ordered gender, photo, relation, whatever the
    // contact's state.
    return buildList {
        if (person.gender == null) add(MissingField.GENDER)
        if (!hasPhoto(person)) add(MissingField.PHOTO)
        // A whitespace-only relationship also counts as missing.
        if (person.relationship.isBlank()) add(MissingField.RELATION)
    }
}

/** True when [person] hasn't been prompted yet and at least one field is missing. */
internal fun needsCompletion(person: ContactPerson): Boolean =
    person.detailsPromptedAt == 0L && missingFields(person).isNotEmpty()

/**
 * A contact counts as having a photo in two cases:
 *  1. Real photo: `profileImageUrl` is set OR `localImageData` is present.
 *  2. Avatar: `avatarId` is set ("male_1"…"female_9").
 */
private fun hasPhoto(person: ContactPerson): Boolean {
    val hasImage = !person.profileImageUrl.isNullOrBlank()
        || person.localImageData != null
    // Any non-blank avatarId counts, even one AvatarCatalog.findAvatar would not resolve.
    val hasAvatar = person.avatarId.isNotBlank()
    return hasImage || hasAvatar
}
