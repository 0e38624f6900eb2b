package co.lordanex.meli.feature.contacts.selection.repository

import co.lordanex.meli.feature.contacts.model.ContactPerson
import kotlinx.coroutines.flow.Flow

/**
 * Writes report their outcome as a Result. updateContactImage suspends and also returns a Flow, so
 * its outcome comes from collecting that Flow.
 */
interface ContactRepository {
    /** Flow of contacts for reactive updates */
    fun getContacts(): Flow<List<ContactPerson>>

    /** Looks up a contact by [id] */
    suspend fun getContact(id: String): ContactPerson?

    /** Saving a new [contact] */
    suspend fun saveContact(contact: ContactPerson): Result<ContactPerson>

    /** Updating an existing [contact] */
    suspend fun updateContact(contact: ContactPerson): Result<ContactPerson>

    /** Deleting a contact by [id] */
    suspend fun deleteContact(id: String): Result<Unit>

    /** Updating contact image ([imageData] binary image data) */
    suspend fun updateContactImage(id: String, imageData: ByteArray): Flow<Result<ContactPerson>>
}
