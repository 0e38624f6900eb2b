/*
 * Refreshes updatedAt to the current time and forwards the contact to the repository's update,
 * returning its Result.
 */
package co.lordanex.meli.feature.contacts.selection.usecase

import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.contacts.selection.repository.ContactRepository
import io.ktor.util.date.getTimeMillis

class UpdateContactUseCase(
    private val repository: ContactRepository
) {
    suspend fun updateContact(contact: ContactPerson): Result<ContactPerson> {
        // Ensure updatedAt is set
        val contactToUpdate = contact.copy(updatedAt = getTimeMillis())
        return repository.updateContact(contactToUpdate)
    }
}
