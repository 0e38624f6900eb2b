package co.lordanex.meli.feature.contacts.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import co.lordanex.meli.feature.contacts.details.ContactDetailsScreen
import co.lordanex.meli.feature.contacts.list.ContactsListScreen

/**
 * The contacts feature as the routes show it: the filtered, paged list, and a contact's details
 * once one is picked there (or straight away when [contactId] is given).
 *
 * @param onHistoryClick leaves the feature (back from the list, or from details opened by id).
 * @param onSettingsClick opens the add-contact wizard for a new contact.
 * @param onContactSelected opens the add-contact wizard to edit the contact with that id.
 */
@Composable
fun ContactsFeatureScreen(
    contactId: String? = null,
    onHistoryClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onContactSelected: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    var shownContactId by rememberSaveable(contactId) { mutableStateOf(contactId) }
    val detailsId = shownContactId
    if (detailsId == null) {
        ContactsListScreen(
            onNavigateBack = onHistoryClick,
            onContactClick = { shownContactId = it },
            onAddContact = onSettingsClick,
            modifier = modifier,
        )
    } else {
        ContactDetailsScreen(
            contactId = detailsId,
            // Details opened from the list go back to the list; details opened by id leave.
            onBack = { if (contactId != null) onHistoryClick() else shownContactId = null },
            onEditContact = onContactSelected,
            modifier = modifier,
        )
    }
}
