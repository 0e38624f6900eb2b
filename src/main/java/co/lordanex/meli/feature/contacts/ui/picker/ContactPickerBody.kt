package co.lordanex.meli.feature.contacts.ui.picker

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.contacts.ui.enrichment.ContactDetailsGapScreen

/**
 * The fill-missing-details wizard for a contact picked for a call: asks for what the contact still
 * lacks (gender, photo, relation) and hands back the updated contact, also when skipped.
 */
@Composable
fun ContactPickerBody(contactId: String, onDone: (ContactPerson) -> Unit, modifier: Modifier = Modifier) {
    ContactDetailsGapScreen(contactId = contactId, onDone = onDone, modifier = modifier)
}
