package co.lordanex.meli.feature.contacts.list

import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.contacts.model.ContactType
import co.lordanex.meli.feature.contacts.model.ConversationStage

/**
 * Estado de la lista de contactos con paginación
 */
data class ContactsListState(
    val contacts: List<ContactPerson> = emptyList(),
    val filteredContacts: List<ContactPerson> = emptyList(),
    val selectedContactType: ContactType? = null,
    val isLoading: Boolean = false,
    val error: ConversationStage? = null,
    val currentPage: Int = 0,
    val reservedSlots: Int = 0, // Espacios reservados en la primera página
    val itemsPerPage: Int = 0, // Se calculará dinámicamente
    val totalPages: Int = 0,
    /** Contactos de la página actual. */
    val paginatedContacts: List<ContactPerson> = emptyList()
)
