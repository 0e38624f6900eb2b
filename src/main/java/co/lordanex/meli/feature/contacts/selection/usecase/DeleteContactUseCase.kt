/*
 * Forwards a deletion by id straight to the ContactRepository and returns its Result unchanged.
 */
package co.lordanex.meli.feature.contacts.selection.usecase

import co.lordanex.meli.feature.contacts.selection.repository.ContactRepository

class DeleteContactUseCase(
    private val repository: ContactRepository
) {
    suspend fun deleteContact(id: String): Result<Unit> {
        return repository.deleteContact(id)
    }
}
