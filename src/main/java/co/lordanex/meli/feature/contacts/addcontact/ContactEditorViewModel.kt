/*
 * Backs a contact editor by loading a contact for editing and saving new or edited contacts. It
 * exposes a saving flag and the latest error as read-only state flows. A save first validates the
 * contact and then raises the flag. It then sends the contact without its local image, records the
 * id of a new contact in the selection store and starts the image upload in the background. Both
 * entry points rethrow coroutine cancellation instead of turning it into an error.
 */
package co.lordanex.meli.feature.contacts.addcontact

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.github.aakira.napier.Napier
import co.lordanex.meli.feature.contacts.selection.repository.ContactRepository
import co.lordanex.meli.feature.contacts.selection.usecase.SaveContactUseCase
import co.lordanex.meli.feature.contacts.selection.usecase.UpdateContactImageUseCase
import co.lordanex.meli.feature.contacts.selection.usecase.UpdateContactUseCase
import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.contacts.selection.SelectionStore
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel that loads and saves contacts for the contact editor.
 */
class ContactEditorViewModel(
    private val saveContact: SaveContactUseCase,
    private val updateContact: UpdateContactUseCase,
    private val imageUploader: UpdateContactImageUseCase,
    private val contactLoader: ContactRepository,
    private val contactCache: SelectionStore,
) : ViewModel() {

    /**
     * True only while a create or update call is running; it also blocks a second save from
     * starting.
     */
    private val saving = MutableStateFlow(value = false)
    val _saving: StateFlow<Boolean> = saving.asStateFlow()

    /**
     * Holds the latest failure, or null when there is none; screens read it through the public
     * flow.
     */
    private val error = MutableStateFlow<ContactError?>(null)
    val _error: StateFlow<ContactError?> = error.asStateFlow()

    /**
     * Lets the screen dismiss an error it has shown.
     */
    fun clearError() { error.value = null }

    /** Fetches a contact by id for editing. Returns null (and sets [_error]) on failure. */
    suspend fun loadContactForEditing(id: String): ContactPerson? {
        // Clears any earlier error so that a failed save does not remain visible after a new load
        // starts.
        error.value = null
        return try {
            val result = contactLoader.getContact(id = id)
            // A missing contact counts as a load failure, but the caller still receives null in
            // that case.
            if (result == null) {
                error.value = ContactError.LOAD_FAILED
                Napier.e("Contact not found for editing: $id")
            }
            result
        } catch (ex: CancellationException) {
            // Rethrowing lets the caller's cancellation go on instead of being reported as
            // LOAD_FAILED.
            throw ex
        } catch (e: Exception) {
            error.value = ContactError.LOAD_FAILED
            Napier.e("Failed to load contact for editing: ${e.message}")
            null
        }
    }

    /**
     * Validates and persists [contact] (create or update based on [isEditing]).
     *
     * Returns true on success.
     */
    suspend fun saveContact(contact: ContactPerson, isEditing: Boolean): Boolean {
        // A name made only of spaces is blank, so it fails here with INVALID_NAME before any other
        // check runs.
        if (contact.name.isBlank()) {
            error.value = ContactError.INVALID_NAME
            return false
        }
        // A name such as "x" passes the first check but still fails here if gender is null or
        // relationship is blank.
        if (contact.gender == null || contact.relationship.isBlank()) {
            error.value = ContactError.INCOMPLETE_CONTACT
            return false
        }
        // A second save during a running one returns false and leaves the error unchanged.
        if (saving.value) return false

        error.value = null
        saving.value = true

        // The image data is uploaded separately and is not sent with the contact itself.
        val imageData = contact.localImageData
        // The local image is stripped from the copy so that only the contact fields reach the
        // create or update call.
        val contactToSend = contact.copy(localImageData = null)

        // The result is true only if the contact call succeeds; the image upload does not affect
        // it.
        return try {
            (if (isEditing) updateContact.updateContact(contact = contactToSend)
            else saveContact.saveContact(contact = contactToSend))
                .onSuccess { saved ->
                    if (!isEditing) contactCache.addNumber(number = saved.id)
                    // The image upload runs in viewModelScope, independently of the caller.
                    if (imageData != null) {
                        // The upload is not awaited, so this method returns before the upload
                        // ends; it stops if the ViewModel's scope is cancelled.
                        viewModelScope.launch {
                            try {
                                // Emitted values are ignored.
                                imageUploader.updateContactImage(saved.id, imageData).collect(collector = NoOpCollector)
                            } catch (ex: CancellationException) {
                                throw ex
                            } catch (imageError: Exception) {
                                // An upload failure is only logged and is not shown through the
                                // error state.
                                Napier.e("Failed to upload image for contact: ${imageError.message}")
                            }
                        }
                    }
                }
                .onFailure { throwable ->
                    error.value = ContactError.SAVE_FAILED
                    Napier.e("Failed to save contact: ${throwable.message}")
                }
                .isSuccess
        } catch (ex: CancellationException) {
            throw ex
        } catch (e: Exception) {
            // This covers exceptions thrown by the calls themselves, as opposed to failures
            // returned in the result.
            error.value = ContactError.SAVE_FAILED
            Napier.e("Failed to save contact: ${e.message}")
            false
        } finally {
            // The flag is reset on every path after it was raised, including failures and
            // cancellation.
            saving.value = false
        }
    }
}
