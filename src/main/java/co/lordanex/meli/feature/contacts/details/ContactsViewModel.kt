/*
 * Holds the state of one contact's detail screen and drives loading, editing and deleting that
 * contact through the repository and two use cases. Each change replaces mutableState with a copy
 * of the current ContactDetailsState, and uiState exposes it read-only. loadGroup must fill the
 * contact first, because every edit and delete method returns at once while no contact is held.
 * The shown contact keeps only active recent memories, while pendingMembers keeps the others so
 * each save sends the full list and then splits the saved result again.
 */
package co.lordanex.meli.feature.contacts.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.contacts.model.ConversationStage
import co.lordanex.meli.feature.contacts.model.PermanentMemory
import co.lordanex.meli.feature.contacts.model.RecentMemory
import co.lordanex.meli.feature.contacts.selection.repository.ContactRepository
import co.lordanex.meli.feature.contacts.selection.usecase.DeleteContactUseCase
import co.lordanex.meli.feature.contacts.selection.usecase.UpdateContactUseCase
import io.ktor.util.date.getTimeMillis
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * remoteSource is used only for the first read in loadGroup, storage for every edit, and
 * groupService only for deleteGroup.
 */
class ContactsViewModel(
    private val remoteSource: ContactRepository,
    private val storage: UpdateContactUseCase,
    private val groupService: DeleteContactUseCase,
) : ViewModel() {
    private val mutableState = MutableStateFlow(ContactDetailsState())
    val uiState: StateFlow<ContactDetailsState> = mutableState.asStateFlow()
    /**
     * Recent memories from the last loaded or saved contact whose status is not "active". For
     * example, loading [A active, B other] shows [A] and keeps [B] here.
     */
    private var pendingMembers: List<RecentMemory> = emptyList()

    /**
     * Returns a copy with permanent memories sorted newest first and only the active recent
     * memories, also sorted newest first.
     */
    private fun ContactPerson.sortGroupState(): ContactPerson = copy(
        permanentMemories = permanentMemories.sortedByDescending { it.createdAt },
        recentMemories =
            recentMemories.filter { it.status == "active" }.sortedByDescending { it.createdAt }
    )

    /**
     * Adds back the non-active recent memories kept in [pendingMembers], which the displayed
     * contact leaves out, so that they are saved along with the rest.
     */
    private fun ContactPerson.appendPendingMembers(): ContactPerson {
        // Shown memories come first and pending ones follow, so [A] plus [B] gives [A, B].
        return copy(recentMemories = recentMemories + pendingMembers)
    }

    fun loadGroup(contactId: String) {
        viewModelScope.launch {
            // The flag is raised before the read, and each branch below clears it.
            mutableState.value = mutableState.value.copy(isLoading = true)
            try {
                val contact = remoteSource.getContact(contactId)
                if (contact != null) {
                    // The split has to happen on the raw contact, because sortGroupState drops the
                    // non-active memories from what is shown.
                    pendingMembers = contact.recentMemories.filter { it.status != "active" }
                    mutableState.value =
                        mutableState.value.copy(
                            contact = contact.sortGroupState(),
                            isLoading = false,
                            error = null
                        )
                } else {
                    // A null result is not an exception. It is marked with ConversationStage.Idle,
                    // which differs from the Speaking value set when the read throws.
                    mutableState.value =
                        mutableState.value.copy(
                            contact = null,
                            isLoading = false,
                            error = ConversationStage.Idle
                        )
                }
            } catch (e: Exception) {
                mutableState.value =
                    mutableState.value.copy(
                        contact = null,
                        isLoading = false,
                        error = ConversationStage.Speaking
                    )
            }
        }
    }

    fun showDeleteConfirmDialog() {
        mutableState.value = mutableState.value.copy(showDeleteConfirmDialog = true)
    }

    /**
     * Closes the delete confirmation dialog that showDeleteConfirmDialog opens. deleteGroup also
     * closes it after a successful delete.
     */
    fun hideCreateDialog() {
        mutableState.value = mutableState.value.copy(showDeleteConfirmDialog = false)
    }

    fun showAddPermanentMemoryDialog() {
        mutableState.value = mutableState.value.copy(showAddPermanentMemoryDialog = true)
    }

    /**
     * Closes the permanent memory dialog. addEntry also closes it, but only after a successful
     * save.
     */
    fun hideEditDialog() {
        mutableState.value = mutableState.value.copy(showAddPermanentMemoryDialog = false)
    }

    fun showAddRecentMemoryDialog() {
        mutableState.value = mutableState.value.copy(showAddRecentMemoryDialog = true)
    }

    /**
     * Closes the recent memory dialog. addMember also closes it, but only after a successful save.
     */
    fun hideDeleteDialog() {
        mutableState.value = mutableState.value.copy(showAddRecentMemoryDialog = false)
    }

    /**
     * Each call flips the flag, so two calls restore it. resetDialogs forces both flags to false.
     */
    fun togglePermanentMemoriesEditMode() {
        mutableState.value =
            mutableState.value.copy(
                isPermanentMemoriesEditMode = !mutableState.value.isPermanentMemoriesEditMode
            )
    }

    fun toggleRecentMemoriesEditMode() {
        mutableState.value =
            mutableState.value.copy(
                isRecentMemoriesEditMode = !mutableState.value.isRecentMemoriesEditMode
            )
    }

    /** Leaves both edit modes. */
    fun resetDialogs() {
        mutableState.value =
            mutableState.value.copy(
                isPermanentMemoriesEditMode = false,
                isRecentMemoriesEditMode = false
            )
    }

    fun showEditPhoneDialog() {
        mutableState.value = mutableState.value.copy(showEditPhoneDialog = true)
    }

    fun resetState() {
        // Closes the phone dialog. renameGroup closes it too as soon as it starts saving.
        mutableState.value = mutableState.value.copy(showEditPhoneDialog = false)
    }

    fun renameGroup(newName: String) {
        // The contact is captured before the coroutine starts, so the edit is based on what was
        // shown at call time. With no contact, nothing happens and isLoading is left unchanged.
        val group = mutableState.value.contact ?: return
        viewModelScope.launch {
            // The dialog closes before the save, so it stays closed even when the save fails.
            mutableState.value = mutableState.value.copy(isLoading = true, showEditPhoneDialog = false)
            // The trimmed text becomes the phone, so " 555 " is stored as "555". updatedAt comes
            // from the local clock.
            val updated = group.copy(phone = newName.trim(), updatedAt = getTimeMillis())
            // The pending memories are appended so the save does not drop the non-active ones that
            // the shown contact leaves out.
            val result = storage.updateContact(updated.appendPendingMembers())
            if (result.isSuccess) {
                val saved = result.getOrThrow()
                // Pending memories are refreshed from what storage returned, not from what was
                // sent.
                pendingMembers = saved.recentMemories.filter { it.status != "active" }
                mutableState.value =
                    mutableState.value.copy(contact = saved.sortGroupState(), isLoading = false, error = null)
            } else {
                // On failure the previous contact stays in place and only the Ended error is set.
                // The other update methods follow the same pattern.
                mutableState.value =
                    mutableState.value.copy(isLoading = false, error = ConversationStage.Ended)
            }
        }
    }

    fun deletePermanentMemory(entryId: String) {
        val group = mutableState.value.contact ?: return
        viewModelScope.launch {
            mutableState.value = mutableState.value.copy(isLoading = true)
            // The filter removes every entry with this id. If none matches, the list is unchanged
            // but is still saved with a new updatedAt.
            val updated =
                group.copy(
                    permanentMemories =
                        group.permanentMemories.filter { it.id != entryId },
                    updatedAt = getTimeMillis()
                )
            val result = storage.updateContact(updated.appendPendingMembers())
            if (result.isSuccess) {
                val saved = result.getOrThrow()
                pendingMembers = saved.recentMemories.filter { it.status != "active" }
                mutableState.value =
                    mutableState.value.copy(
                        contact = saved.sortGroupState(),
                        isLoading = false,
                        error = null
                    )
            } else {
                mutableState.value =
                    mutableState.value.copy(isLoading = false, error = ConversationStage.Ended)
            }
        }
    }

    fun deleteRecentMemory(memberId: String) {
        val group = mutableState.value.contact ?: return
        viewModelScope.launch {
            mutableState.value = mutableState.value.copy(isLoading = true)
            // The captured list holds only active memories, so a non-active id matches nothing
            // here, and appendPendingMembers adds it back unchanged.
            val updated =
                group.copy(
                    recentMemories =
                        group.recentMemories.filter { it.id != memberId },
                    updatedAt = getTimeMillis()
                )
            val result = storage.updateContact(updated.appendPendingMembers())
            if (result.isSuccess) {
                val saved = result.getOrThrow()
                pendingMembers = saved.recentMemories.filter { it.status != "active" }
                mutableState.value =
                    mutableState.value.copy(
                        contact = saved.sortGroupState(),
                        isLoading = false,
                        error = null
                    )
            } else {
                mutableState.value =
                    mutableState.value.copy(isLoading = false, error = ConversationStage.Ended)
            }
        }
    }

    fun deleteGroup(onDeleted: () -> Unit) {
        val group = mutableState.value.contact ?: return
        viewModelScope.launch {
            mutableState.value = mutableState.value.copy(isLoading = true)
            // The contact stays in state after a successful delete. Leaving the screen is up to
            // onDeleted.
            val result = groupService.deleteContact(group.id)
            if (result.isSuccess) {
                mutableState.value = mutableState.value.copy(
                    isLoading = false,
                    error = null,
                    showDeleteConfirmDialog = false
                )
                // This runs only on success and only after the state update above, inside the
                // coroutine.
                onDeleted()
            } else {
                // On failure the confirmation dialog stays shown and the error is set to
                // Listening.
                mutableState.value = mutableState.value.copy(
                    isLoading = false,
                    error = ConversationStage.Listening
                )
            }
        }
    }

    fun dismissError() {
        // Clears the error, whichever failure set it.
        mutableState.value = mutableState.value.copy(error = null)
    }

    fun addEntry(content: String, category: String, priority: String) {
        val group = mutableState.value.contact ?: return
        viewModelScope.launch {
            mutableState.value = mutableState.value.copy(isLoading = true)
            // The id has the form "mem_<millis>_<n>" with n drawn from 1 to 9999 inclusive.
            // createdAt and updatedAt come from separate clock reads, so they can differ by a
            // millisecond.
            val entry =
                PermanentMemory(
                    id = "mem_${getTimeMillis()}_${(1..9999).random()}",
                    content = content,
                    category = category,
                    priority = priority,
                    createdAt = getTimeMillis(),
                    updatedAt = getTimeMillis(),
                    source = "manual"
                )
            // The new entry is appended at the end. After the save, sortGroupState moves it to the
            // front if its createdAt is the newest.
            val updated =
                group.copy(
                    permanentMemories =
                        group.permanentMemories + entry,
                    updatedAt = getTimeMillis()
                )
            val result = storage.updateContact(updated.appendPendingMembers())
            if (result.isSuccess) {
                val saved = result.getOrThrow()
                pendingMembers = saved.recentMemories.filter { it.status != "active" }
                // The dialog closes only here, on success. After a failure it stays open with the
                // entered values still in the caller's hands.
                mutableState.value =
                    mutableState.value.copy(
                        contact = saved.sortGroupState(),
                        isLoading = false,
                        error = null,
                        showAddPermanentMemoryDialog = false
                    )
            } else {
                mutableState.value =
                    mutableState.value.copy(isLoading = false, error = ConversationStage.Ended)
            }
        }
    }

    fun addMember(content: String, priority: String, category: String, expiryDate: Long?) {
        val group = mutableState.value.contact ?: return
        viewModelScope.launch {
            mutableState.value = mutableState.value.copy(isLoading = true)
            // It uses the same id scheme as addEntry. conversationId is empty because the memory
            // is entered by hand rather than taken from a conversation.
            val member =
                RecentMemory(
                    id = "mem_${getTimeMillis()}_${(1..9999).random()}",
                    content = content,
                    priority = priority,
                    category = category,
                    conversationId = "",
                    createdAt = getTimeMillis(),
                    updatedAt = getTimeMillis(),
                    source = "manual",
                    expiryDate = expiryDate
                )
            // The new memory joins the active list that is sent. After the save, its status in the
            // returned contact decides whether it is shown or kept in pendingMembers.
            val updated =
                group.copy(
                    recentMemories = group.recentMemories + member,
                    updatedAt = getTimeMillis()
                )
            val result = storage.updateContact(updated.appendPendingMembers())
            if (result.isSuccess) {
                val saved = result.getOrThrow()
                pendingMembers = saved.recentMemories.filter { it.status != "active" }
                // This mirrors addEntry: the recent memory dialog closes only once storage reports
                // success.
                mutableState.value =
                    mutableState.value.copy(
                        contact = saved.sortGroupState(),
                        isLoading = false,
                        error = null,
                        showAddRecentMemoryDialog = false
                    )
            } else {
                mutableState.value =
                    mutableState.value.copy(isLoading = false, error = ConversationStage.Ended)
            }
        }
    }
}
