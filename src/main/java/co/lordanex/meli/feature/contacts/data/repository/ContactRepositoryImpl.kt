/*
 * Repository over a remote data source for contacts: reads and writes pass straight through, and
 * the observed list is re-sorted by name on every emission. The image update chains several calls
 * inside one cold flow: load the contact, save it with the raw bytes, emit that result, upload the
 * bytes, then save again with the returned URL and emit a second result. A collector therefore
 * sees one result when the contact is missing or the upload fails, and two when the upload
 * succeeds.
 */
package co.lordanex.meli.feature.contacts.data.repository

import co.lordanex.meli.feature.contacts.selection.repository.ContactRepository
import co.lordanex.meli.feature.contacts.data.remote.RecentMemoryRemoteDataSource
import co.lordanex.meli.feature.contacts.model.ContactPerson
import io.github.aakira.napier.Napier
import kotlin.time.Clock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class ContactRepositoryImpl(
    private val remoteDataSource: RecentMemoryRemoteDataSource
) : ContactRepository {

    override fun getContacts(): Flow<List<ContactPerson>> {
        // Each list the source emits is sorted by name in a new list, so consumers get name order
        // whatever order the source uses.
        return remoteDataSource.observeAll().map { list ->
            list.sortedWith(compareBy { it.name })
        }
    }

    override suspend fun getContact(id: String): ContactPerson? {
        return remoteDataSource.getMemoryById(id)
    }

    /**
     * Save, update and delete hand back the source's Result unchanged, and this class adds no
     * retry or mapping.
     */
    override suspend fun saveContact(contact: ContactPerson): Result<ContactPerson> {
        return remoteDataSource.saveMemory(contact)
    }

    override suspend fun updateContact(contact: ContactPerson): Result<ContactPerson> {
        return remoteDataSource.updateMemory(contact)
    }

    override suspend fun deleteContact(id: String): Result<Unit> {
        return remoteDataSource.deleteMemory(id)
    }

    /**
     * Not part of the interface. On success its value is used as the profile image URL.
     */
    suspend fun uploadImage(id: String, bytes: ByteArray): Result<String> {
        return remoteDataSource.uploadAttachment(id, bytes)
    }

    override suspend fun updateContactImage(id: String, bytes: ByteArray): Flow<Result<ContactPerson>> {
        return flow {
            run {
                Napier.d("Repository: Starting updateContactImage for contact $id")
                
                // Get existing contact
                val contact = getContact(id)
                // A missing contact emits one failure, and return@flow ends the flow before
                // anything is written or uploaded.
                if (contact == null) {
                    Napier.e("Repository: Contact not found: $id")
                    emit(Result.failure(Exception("Contact not found")))
                    return@flow
                }
                
                Napier.d("Repository: Contact found, updating with local image data")
                
                // First, update with local image data
                val updatedContact = contact.copy(
                    localImageData = bytes,
                    updatedAt = Clock.System.now().toEpochMilliseconds()
                )
                
                // Save the contact with the local image data
                Napier.d("Repository: Updating contact with local image data...")
                val localSaveResult = updateContact(updatedContact)
                Napier.d("Repository: Local update result: ${if (localSaveResult.isSuccess) "SUCCESS" else "FAILED"}")
                // A failed local save is only logged. Its result is still emitted and the upload
                // below runs anyway.
                if (localSaveResult.isFailure) {
                    Napier.e("Repository: Failed to save contact locally: ${localSaveResult.exceptionOrNull()?.message}")
                }
                emit(localSaveResult)
                
                // Then upload the image to Storage
                Napier.d("Repository: Starting Firebase Storage upload")
                // Uploads the original bytes by id, so it does not depend on whether the local
                // save succeeded.
                val uploadResult = uploadImage(id, bytes)
                
                if (uploadResult.isSuccess) {
                    Napier.d("Repository: Firebase upload successful")
                    // getOrThrow cannot throw here because isSuccess was just checked.
                    val imageUrl = uploadResult.getOrThrow()
                    // Update contact with the image URL from Storage and drop the local image data
                    val contactWithUrl = updatedContact.copy(
                        profileImageUrl = imageUrl,
                        localImageData = null,
                        updatedAt = Clock.System.now().toEpochMilliseconds()
                    )
                    Napier.d("Repository: Updating contact with Firebase Storage URL...")
                    // Builds on updatedContact rather than re-reading the stored record, and
                    // clears localImageData so only the URL remains.
                    val updateResult = updateContact(contactWithUrl)
                    if (updateResult.isFailure) {
                        Napier.e("Repository: Failed to update contact with URL: ${updateResult.exceptionOrNull()?.message}")
                    }
                    emit(updateResult)
                } else {
                    // Nothing more is emitted on this path, so the local-save result is the flow's
                    // last value.
                    Napier.e("Repository: Firebase upload failed, keeping local image: ${uploadResult.exceptionOrNull()?.message}")
                    // Keep the local image data, don't fail completely
                }
            }
        }.catch { e ->
            if (e !is Exception) throw e
            Napier.e("Repository: Exception in updateContactImage", e)
            // Any Exception thrown upstream becomes a final failure emission instead of ending
            // collection with an error.
            emit(Result.failure(e))
        }
    }
}
