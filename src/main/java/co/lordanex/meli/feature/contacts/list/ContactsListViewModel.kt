package co.lordanex.meli.feature.contacts.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.lordanex.meli.feature.contacts.selection.SelectionStore
import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.contacts.model.ContactType
import co.lordanex.meli.feature.contacts.selection.usecase.DeleteContactUseCase
import co.lordanex.meli.feature.contacts.selection.usecase.GetContactsUseCase
import co.lordanex.meli.feature.contacts.selection.sorting.ContactChannel
import co.lordanex.meli.feature.contacts.selection.sorting.sortContactsWithPriority
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest

class ContactsListViewModel(
    private val repository: GetContactsUseCase,
    private val contactFilter: DeleteContactUseCase,
    private val config: SelectionStore
) : ViewModel() {

    private val _uiState = MutableStateFlow(ContactsListState())
    val uiState: StateFlow<ContactsListState> = _uiState.asStateFlow()

    init {
        observeContacts()
    }

    private fun observeContacts() {
        // Emits again whenever either the contact source or the selected set changes, so selection
        // changes re-sort the list as well.
        combine(repository.getContacts(), config.selectedSetFlow) { contacts, selected ->
            sortContactsWithPriority(contacts, ContactChannel.FACE_TO_FACE, selected)
        }
            .mapLatest { sortedContacts ->
                val currentState = _uiState.value
                // The active type filter is read from state at emission time, so a reload keeps
                // the user's current filter.
                val filteredContacts = if (currentState.selectedContactType != null) {
                    sortedContacts.filter { it.contactType == currentState.selectedContactType }
                } else {
                    sortedContacts
                }
                // Until updatePageSize has run, itemsPerPage is 0, which yields 0 pages and an
                // empty page of contacts.
                val totalPages = calculateTotalPages(filteredContacts.size, currentState.itemsPerPage, currentState.reservedSlots)
                
                // Si la página actual está fuera de rango, resetear a 0
                val finalCurrentPage = if (currentState.currentPage >= totalPages && totalPages > 0) {
                    0
                } else {
                    // With 0 pages the index is kept as it is, whereas updatePageSize resets it to
                    // 0 in that case.
                    currentState.currentPage
                }
                
                val paginatedForPage = getContactsForPage(filteredContacts, finalCurrentPage, currentState.itemsPerPage, currentState.reservedSlots)
                _uiState.value = currentState.copy(
                    contacts = sortedContacts,
                    filteredContacts = filteredContacts,
                    isLoading = false,
                    currentPage = finalCurrentPage,
                    totalPages = totalPages,
                    paginatedContacts = paginatedForPage
                )
            }.launchIn(viewModelScope)
    }


    /**
     * Filters the cached sorted list without re-querying. A null type shows all contacts.
     */
    fun filterByContactType(contactType: ContactType?) {
        val currentState = _uiState.value

        val filteredContacts = if (contactType != null) {
            currentState.contacts.filter { it.contactType == contactType }
        } else {
            currentState.contacts
        }
        val totalPages =
            calculateTotalPages(filteredContacts.size, currentState.itemsPerPage, currentState.reservedSlots)
        _uiState.value = currentState.copy(
            filteredContacts = filteredContacts,
            selectedContactType = contactType,
            currentPage = 0, // Resetear a la primera página cuando se filtra
            totalPages = totalPages,
            paginatedContacts = getContactsForPage(filteredContacts, 0, currentState.itemsPerPage, currentState.reservedSlots)
        )
    }

    fun resetFilters() {
        val currentState = _uiState.value
        _uiState.value = currentState.copy(
            error = null
        )
    }

    /**
     * Actualiza el tamaño de página y los espacios reservados
     */
    fun updatePageSize(itemsPerPage: Int, reservedSlots: Int) {
        // Non-positive sizes are ignored, so the previous page size and reserved slots stay in
        // effect.
        if (itemsPerPage <= 0) return
        
        val currentState = _uiState.value
        // Page count is recomputed over the filtered list, not over all contacts.
        val totalPages = calculateTotalPages(currentState.filteredContacts.size, itemsPerPage, reservedSlots)
        
        // Si la página actual está fuera de rango, resetear a 0
        val finalCurrentPage = if (currentState.currentPage >= totalPages) 0 else currentState.currentPage
        
        _uiState.value = currentState.copy(
            itemsPerPage = itemsPerPage,
            reservedSlots = reservedSlots,
            totalPages = totalPages,
            currentPage = finalCurrentPage,
            paginatedContacts = getContactsForPage(currentState.filteredContacts, finalCurrentPage, itemsPerPage, reservedSlots)
        )
    }
    
    /**
     * Navega a la siguiente página
     */
    fun nextPage() {
        val currentState = _uiState.value
        // Stops at the last page. With 0 pages the condition is never true.
        if (currentState.currentPage < currentState.totalPages - 1) {
            val newPage = currentState.currentPage + 1
            _uiState.value = currentState.copy(
                currentPage = newPage,
                paginatedContacts = getContactsForPage(currentState.filteredContacts, newPage, currentState.itemsPerPage, currentState.reservedSlots)
            )
        }
    }
    
    /**
     * Navega a la página anterior
     */
    fun previousPage() {
        val currentState = _uiState.value
        if (currentState.currentPage > 0) {
            val newPage = currentState.currentPage - 1
            _uiState.value = currentState.copy(
                currentPage = newPage,
                paginatedContacts = getContactsForPage(currentState.filteredContacts, newPage, currentState.itemsPerPage, currentState.reservedSlots)
            )
        }
    }
    
    /**
     * Calcula el número total de páginas considerando espacios reservados
     * La primera página tiene (itemsPerPage - reservedSlots) slots disponibles para contactos
     * Las siguientes páginas tienen itemsPerPage slots disponibles
     */
    private fun calculateTotalPages(totalItems: Int, itemsPerPage: Int, reservedSlots: Int): Int {
        if (totalItems == 0) return 0
        if (itemsPerPage <= 0) return 0
        
        // If reservedSlots is at least itemsPerPage, the first page holds no contacts but still
        // counts as a page.
        val firstPageItems = maxOf(0, itemsPerPage - reservedSlots)
        
        // Example: 25 contacts, 10 per page, 2 reserved. The first page holds 8, leaving 17, which
        // ceil to 2 more pages, for 3 in total.
        if (totalItems <= firstPageItems) {
            // Todos los items caben en la primera página
            return 1
        }
        
        // Calcular páginas adicionales después de la primera
        val remainingItems = totalItems - firstPageItems
        // Integer ceiling division, so a partly filled last page still counts.
        val additionalPages = (remainingItems + itemsPerPage - 1) / itemsPerPage // Redondeo hacia arriba
        
        return 1 + additionalPages
    }
    
    /**
     * Obtiene los contactos de una página específica considerando espacios reservados
     * La primera página tiene (itemsPerPage - reservedSlots) slots disponibles para contactos
     * Las siguientes páginas tienen itemsPerPage slots disponibles
     */
    private fun getContactsForPage(
        contacts: List<ContactPerson>, 
        page: Int, 
        itemsPerPage: Int,
        reservedSlots: Int
    ): List<ContactPerson> {
        if (itemsPerPage <= 0 || contacts.isEmpty()) return emptyList()
        
        val firstPageItems = maxOf(0, itemsPerPage - reservedSlots)
        
        val startIndex: Int
        val endIndex: Int
        
        if (page == 0) {
            // Primera página: tiene menos items debido a los espacios reservados
            startIndex = 0
            endIndex = minOf(firstPageItems, contacts.size)
        } else {
            // Páginas siguientes: tienen itemsPerPage items completos
            // La primera página adicional (page=1) empieza después de los items de la primera página
            startIndex = firstPageItems + (page - 1) * itemsPerPage
            endIndex = minOf(startIndex + itemsPerPage, contacts.size)
        }
        
        // A page past the end returns an empty list instead of letting subList throw.
        return if (startIndex < contacts.size) {
            contacts.subList(startIndex, endIndex)
        } else {
            emptyList()
        }
    }
}
