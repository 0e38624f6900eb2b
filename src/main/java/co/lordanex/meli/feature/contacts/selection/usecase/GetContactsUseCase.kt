/*
 * Exposes the repository's contact list Flow to callers unchanged; no filtering, sorting or
 * mapping happens in this class.
 */
package co.lordanex.meli.feature.contacts.selection.usecase

import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.contacts.selection.repository.ContactRepository
import kotlinx.coroutines.flow.Flow

class GetContactsUseCase(
    private val repository: ContactRepository
) {
    fun getContacts(): Flow<List<ContactPerson>> {
        return repository.getContacts()
    }
}
