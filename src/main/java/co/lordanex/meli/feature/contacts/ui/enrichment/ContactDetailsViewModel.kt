package co.lordanex.meli.feature.contacts.ui.enrichment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.lordanex.meli.feature.contacts.domain.completion.MissingField
import co.lordanex.meli.feature.contacts.domain.completion.missingFields
import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.contacts.model.ContactType
import co.lordanex.meli.feature.contacts.model.Gender
import co.lordanex.meli.feature.contacts.selection.repository.ContactRepository
import co.lordanex.meli.feature.contacts.selection.usecase.UpdateContactImageUseCase
import io.github.aakira.napier.Napier
import io.ktor.util.date.getTimeMillis
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * State holder for the guided contact-details wizard. The entry is the
 * contact plus the ordered [UiState.steps] still missing, and every step
 * edits the matching field of a working copy.
 *
 * `detailsPromptedAt` is stamped whenever the wizard is left - filled or
 * skipped.
 */
class ContactDetailsViewModel(
    private val contactRepository: ContactRepository,
    private val photoRepository: UpdateContactImageUseCase,
) : ViewModel() {

    data class UiState(
        val contact: ContactPerson? = null,
        val steps: List<MissingField> = emptyList(),
        val stepIndex: Int = 0,
        val gender: Gender? = null,
        val relationship: String = "",
        val contactType: ContactType = ContactType.FAMILY,
        val avatarId: String = "",
        val imageBytes: ByteArray? = null,
        val isSaving: Boolean = false,
    ) {
        /**
         * These are evaluated when the state is built, so every copy recomputes them from its own
         * steps and index.
         */
        val currentStep: MissingField? = steps.getOrNull(stepIndex)
        /**
         * With a single step, index 0 is already the last step.
         */
        val isLastStep: Boolean = stepIndex == steps.lastIndex
        val contactName: String get() = contact?.name.orEmpty()
    }

    private val _state = MutableStateFlow(UiState())
    val state: StateFlow<UiState> = _state.asStateFlow()

    /**
     * Loads [id] and the steps it is still missing. Does nothing when that
     * contact is already loaded; a failed or empty load leaves the state as it is.
     */
    fun loadContact(id: String) {
        // Repeated calls for the same id keep the wizard's progress and edits.
        if (_state.value.contact?.id == id) return

        viewModelScope.launch {
            val contact = runCatching { contactRepository.getContact(id) }
                .onFailure { error ->
                    Napier.e(error, tag = TAG) { "Loading the contact failed" }
                }
                .getOrNull() ?: return@launch
            // Replacing the whole state puts the wizard back on the first step and drops any
            // picked image.
            _state.value = UiState(
                contact = contact,
                steps = missingFields(contact),
                gender = contact.gender,
                relationship = contact.relationship,
                contactType = contact.contactType,
                avatarId = contact.avatarId,
            )
        }
    }

    fun setGender(value: Gender) {
        _state.update { it.copy(gender = value) }
    }

    fun setRelationship(value: String) {
        _state.update { it.copy(relationship = value) }
    }

    fun setContactType(value: ContactType) {
        _state.update { it.copy(contactType = value) }
    }

    // Choosing an avatar discards a picked photo.
    fun setAvatarId(value: String) {
        _state.update { it.copy(avatarId = value, imageBytes = null) }
    }

    fun setImageBytes(bytes: ByteArray?) {
        _state.update { it.copy(imageBytes = bytes) }
    }

    fun nextStep() {
        // Never moves past the last step: with three steps, index 2 stays 2.
        _state.update { it.copy(stepIndex = (it.stepIndex + 1).coerceAtMost(it.steps.lastIndex)) }
    }

    /**
     * Persists the edited fields and stamps `detailsPromptedAt`. A picked
     * image is uploaded in a separate coroutine. [onSaved] receives the
     * updated contact even when the update failed. Ignored while a save is in
     * flight.
     */
    fun saveContact(onSaved: (ContactPerson) -> Unit) {
        // Read once before launching, so edits made while the save runs are not part of this save.
        val snapshot = _state.value
        val contact = snapshot.contact ?: return
        if (snapshot.isSaving) return

        _state.update { it.copy(isSaving = true) }
        viewModelScope.launch {
            // A null gender or blank relationship or avatar keeps the stored value; the contact
            // type is always written.
            val updated = contact.copy(
                gender = snapshot.gender ?: contact.gender,
                relationship = snapshot.relationship.ifBlank { contact.relationship },
                contactType = snapshot.contactType,
                avatarId = snapshot.avatarId.ifBlank { contact.avatarId },
                detailsPromptedAt = getTimeMillis(),
            )
            runCatching { contactRepository.updateContact(updated) }
                .onFailure { error ->
                    Napier.e(error, tag = TAG) { "Saving contact details failed" }
                }

            // The upload runs as a child coroutine, so onSaved fires without waiting for it, and
            // an upload failure never blocks the save.
            snapshot.imageBytes?.let { bytes ->
                launch {
                    runCatching {
                        // The flow is drained only to drive the upload; its emitted values are
                        // ignored.
                        photoRepository.updateContactImage(contact.id, bytes).collect { }
                    }.onFailure { error ->
                        Napier.w(error, tag = TAG) { "Uploading the contact photo failed" }
                    }
                }
            }

            // Applied even when the update failed, so the shown contact matches what onSaved
            // receives.
            _state.update { it.copy(contact = updated, isSaving = false) }
            onSaved(updated)
        }
    }

    /**
     * Stamps the contact as prompted without saving any edits. [onDone]
     * receives the stamped contact even when the update failed.
     */
    fun markPrompted(onDone: (ContactPerson) -> Unit) {
        val contact = _state.value.contact ?: return

        viewModelScope.launch {
            val updated = contact.copy(detailsPromptedAt = getTimeMillis())
            runCatching { contactRepository.updateContact(updated) }
                .onFailure { error ->
                    Napier.e(error, tag = TAG) { "Marking the contact as prompted failed" }
                }
            onDone(updated)
        }
    }

    private companion object {
        private const val TAG = "ContactDetailsGap"
    }
}
