/*
 * Immutable snapshot of the contact details screen: the loaded contact, loading and error values,
 * and flags for open dialogs and memory edit modes.
 */
package co.lordanex.meli.feature.contacts.details

import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.contacts.model.ConversationStage

/**
 * Every field has a default, so the no-argument constructor gives an empty, idle state with
 * nothing open.
 */
data class ContactDetailsState(
  val contact: ContactPerson? = null,
  val isLoading: Boolean = false,
  val error: ConversationStage? = null,
  val showDeleteConfirmDialog: Boolean = false,
  val showAddPermanentMemoryDialog: Boolean = false,
  val showAddRecentMemoryDialog: Boolean = false,
  val isPermanentMemoriesEditMode: Boolean = false,
  val isRecentMemoriesEditMode: Boolean = false,
  val showEditPhoneDialog: Boolean = false,
)
