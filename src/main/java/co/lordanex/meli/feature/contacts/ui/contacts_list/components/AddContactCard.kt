/*
 * Draws the add-contact tile of the contacts grid and defines ContactCardHeight. ContactsListItem
 * also uses that height, so every grid cell is the same fixed size and rows line up. The card only
 * forwards taps to onClick. Its text label comes from ContactsListSingletons.
 */
package co.lordanex.meli.feature.contacts.ui.contacts_list.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import co.lordanex.meli.feature.contacts.list.ContactsListSingletons

/** The first cell of the contacts grid: a tinted card that starts the add-contact wizard. */
@Composable
fun AddContactCard(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Primary-container colors and a primary border at 40% alpha set this card apart from contact
    // cards, which use the surface color with an outline-variant border.
    Card(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().height(ContactCardHeight).testTag("contacts_add_card"),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.primaryContainer,
            contentColor = MaterialTheme.colorScheme.onPrimaryContainer,
        ),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary.copy(alpha = 0.4f)),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The icon has no content description because the label row below carries the card's
            // meaning.
            Icon(Icons.Default.PersonAdd, contentDescription = null, modifier = Modifier.size(32.dp))
            Spacer(Modifier.height(8.dp))
            // The label is supplied by contactsListScreenLambda, which is invoked with this
            // RowScope as its receiver.
            Row { ContactsListSingletons.contactsListScreenLambda(this) }
        }
    }
}

/** Height shared by the add card and the contact cards, so grid rows line up. */
internal val ContactCardHeight = 120.dp
