/*
 * Stores and reads the signed-in user's contacts in Firestore under users/{userId}/contacts, with
 * each document keyed by the contact id, and uploads image bytes to Firebase Storage. Each
 * one-shot call looks up the current user id when it runs, and returns null or a failed Result
 * when no user is signed in. The observing flow instead follows auth state and restarts its
 * snapshot listener whenever the user id changes. It emits an empty list while signed out or after
 * a listener error. Save and update both write the whole DTO with set, so the stored document is
 * replaced.
 */
package co.lordanex.meli.feature.contacts.data.remote

import co.lordanex.meli.core.storage.toStorageData
import co.lordanex.meli.feature.auth.provider.AuthProvider
import co.lordanex.meli.feature.contacts.model.ContactPerson
import dev.gitlive.firebase.firestore.FirebaseFirestore
import dev.gitlive.firebase.storage.FirebaseStorage
import dev.gitlive.firebase.storage.storageMetadata
import io.github.aakira.napier.Napier
import io.ktor.util.date.getTimeMillis
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

/**
 * Firestore implementation of RecentMemoryRemoteDataSource.
 * Handles contacts data storage and retrieval.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal class FirestoreContactsRemote(
    private val firestore: FirebaseFirestore,
    private val storage: FirebaseStorage?,
    private val auth: AuthProvider
) : RecentMemoryRemoteDataSource {

    /**
     * Builds the path again on every call, so it always points at the user who is signed in now.
     * It returns null when no user is signed in, and every caller treats that as not
     * authenticated.
     */
    private fun getContactsCollection() = auth.currentUserId()?.let { userId ->
        firestore.collection("users")
            .document(userId)
            .collection("contacts")
    }

    override fun observeAll(): Flow<List<ContactPerson>> {
        // distinctUntilChanged stops repeated auth events for the same user from restarting the
        // listener. transformLatest cancels the previous user's listener when the id changes. For
        // example, when user A signs out, null arrives and the flow emits an empty list instead of
        // A's contacts.
        return auth.observeAuthState()
            .map { auth.currentUserId() }
            .distinctUntilChanged()
            .transformLatest { userId ->
                if (userId == null) {
                    emitAll(flowOf(emptyList()))
                } else {
                    // Uses the userId from this emission rather than getContactsCollection, so the
                    // listener stays tied to the user it was started for.
                    val collection = firestore.collection("users")
                        .document(userId)
                        .collection("contacts")

                    emitAll(
                        collection.snapshots
                            .map { snapshot ->
                                snapshot.documents.mapNotNull { doc ->
                                    try {
                                        // A document that fails to decode or convert becomes null
                                        // and is dropped by mapNotNull, so one bad document does
                                        // not empty the whole list.
                                        doc.data<ContactPersonDto>().toContact()
                                    } catch (e: Exception) {
                                        null
                                    }
                                }
                            }
                            .catch { error ->
                                Napier.e(error, tag = "ContactsRemote") { "Contacts listener error: ${error.message}" }
                                // After this fallback the inner flow completes. No new listener
                                // starts until a different user id arrives from auth state.
                                emit(emptyList())
                            }
                    )
                }
            }
    }

    override suspend fun getMemoryById(id: String): ContactPerson? {
        return try {
            Napier.d("Firestore: Getting contact by ID: $id")
            // Being signed out gives the same null as a failed read. Any exception from reading or
            // decoding the document is caught below and also returns null.
            val collection = getContactsCollection() ?: return null
            val snapshot = collection.document(id).get()
            val dto = snapshot.data<ContactPersonDto>()
            Napier.d("Firestore: Contact loaded - hasLocalImage: ${dto.localImageBase64 != null}")
            val contact = dto.toContact()
            Napier.d("Firestore: Contact converted - hasLocalImageData: ${contact.localImageData != null}")
            contact
        } catch (e: Exception) {
            Napier.e("Firestore: Error getting contact", e)
            null
        }
    }

    override suspend fun saveMemory(contact: ContactPerson): Result<ContactPerson> {
        return try {
            val collection = getContactsCollection() 
                ?: return Result.failure(Exception("User not authenticated"))

            val dto = contact.toContactPersonDto()
            // set overwrites any document with this id. The returned value is the contact that was
            // passed in, not a re-read of what was stored.
            collection.document(contact.id).set(dto)
            Result.success(contact)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Writes the same way as saveMemory. The only differences are the added logging of image
     * presence and image size.
     */
    override suspend fun updateMemory(contact: ContactPerson): Result<ContactPerson> {
        return try {
            Napier.d("Firestore: Updating contact ${contact.name} (${contact.id})")
            val collection = getContactsCollection() 
                ?: return Result.failure(Exception("User not authenticated").also {
                    Napier.e("Firestore: User not authenticated")
                })

            val dto = contact.toContactPersonDto()
            Napier.d("Firestore: DTO created - hasLocalImage: ${dto.localImageBase64 != null}")
            if (dto.localImageBase64 != null) {
                Napier.d("Firestore: Local image data size: ${dto.localImageBase64!!.length} characters")
            }

            collection.document(contact.id).set(dto)
            Napier.d("Firestore: Contact updated successfully")
            Result.success(contact)
        } catch (e: Exception) {
            Napier.e("Firestore: Error updating contact", e)
            Result.failure(e)
        }
    }

    override suspend fun deleteMemory(id: String): Result<Unit> {
        return try {
            val collection = getContactsCollection() 
                ?: return Result.failure(Exception("User not authenticated"))

            collection.document(id).delete()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun uploadAttachment(contactId: String, bytes: ByteArray): Result<String> {
        // Storage availability is checked before authentication, so a missing Storage instance
        // fails even for a signed-in user.
        val storage = storage ?: run {
            Napier.w("Firebase Storage: Not available")
            return Result.failure(Exception("Firebase Storage not available"))
        }
        return try {
            Napier.d("Firebase Storage: Starting image upload for contact $contactId")
            // Ensure user is authenticated before uploading
            val userId = auth.currentUserId() ?: run {
                Napier.e("Firebase Storage: User not authenticated")
                return Result.failure(Exception("User not authenticated"))
            }
            Napier.d("Firebase Storage: User authenticated: $userId")

            // A millisecond timestamp makes each upload a new object. For example, contact "abc"
            // uploaded at 1700000000000 becomes "abc_1700000000000.jpg". Earlier uploads for the
            // same contact are not removed here.
            val fileName = "${contactId}_${getTimeMillis()}.jpg"
            // Use user-specific path
            val path = "profile_images/$userId/$fileName"
            
            Napier.d("Firebase Storage: Creating file at path: $path")
            val ref = storage.reference.child(path)
            val data = bytes.toStorageData()
            
            Napier.d("Firebase Storage: Image data size: ${bytes.size} bytes")
            Napier.d("Firebase Storage: Starting upload...")
            
            try {
                // The content type is always set to image/jpeg, whatever format the bytes actually
                // hold.
                ref.putData(data, metadata = storageMetadata { contentType = "image/jpeg" })
                
                Napier.d("Firebase Storage: Upload task created successfully")
                Napier.d("Firebase Storage: Upload completed")
                
                // Get download URL
                Napier.d("Firebase Storage: Getting download URL...")
                // The download URL is requested only after putData has returned, so it refers to
                // the uploaded object.
                val downloadUrl = ref.getDownloadUrl()
                Napier.d("Firebase Storage: Download URL received: $downloadUrl")
                Result.success(downloadUrl)
            } catch (e: Exception) {
                Napier.e("Firebase Storage Upload Error", e)
                // Provide more specific error information
                when {
                    // The checks run in order and ignore case. A message containing both
                    // "Permission" and "auth" is reported as a permission error, and a message
                    // with none of the three words falls through to the generic upload failure.
                    e.message?.contains("permission", ignoreCase = true) == true -> {
                        Result.failure(Exception("Firebase Storage: Permission denied. Please check storage rules."))
                    }
                    e.message?.contains("auth", ignoreCase = true) == true -> {
                        Result.failure(Exception("Firebase Storage: Authentication error. User may not be properly authenticated."))
                    }
                    e.message?.contains("network", ignoreCase = true) == true -> {
                        Result.failure(Exception("Firebase Storage: Network error. Please check internet connection."))
                    }
                    else -> {
                        Result.failure(Exception("Firebase Storage: Upload failed - ${e.message}"))
                    }
                }
            }
        } catch (e: Exception) {
            // Catches failures outside the inner try, such as converting the bytes with
            // toStorageData or building the storage reference.
            Napier.e("Firebase Storage General Error", e)
            Result.failure(Exception("Firebase Storage: General error - ${e.message}"))
        }
    }

    companion object
}
