/*
 * Stamps a contact with an id and timestamps, passes it to the repository's save, and returns the
 * repository's Result unchanged.
 */
package co.lordanex.meli.feature.contacts.selection.usecase

import co.lordanex.meli.core.format.UuidGenerator
import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.contacts.selection.repository.ContactRepository
import io.ktor.util.date.getTimeMillis

class SaveContactUseCase(
    private val repository: ContactRepository
) {
    suspend fun saveContact(contact: ContactPerson): Result<ContactPerson> {
        // New contacts get an id and creation time; existing ones only a fresh updatedAt
        val finalContact = if (contact.id.isEmpty()) {
            // The two separate getTimeMillis calls can make createdAt and updatedAt differ
            // slightly.
            contact.copy(id = UuidGenerator.generate(), createdAt = getTimeMillis(), updatedAt = getTimeMillis())
        } else {
            // A non-empty id and its createdAt are kept as given.
            contact.copy(updatedAt = getTimeMillis())
        }

        return repository.saveContact(finalContact)
    }
}
