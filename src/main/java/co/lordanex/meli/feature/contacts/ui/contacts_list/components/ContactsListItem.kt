/*
 * Draws the contact cards of the grid and ContactAvatar, the round picture the details header also
 * uses. ContactsListItem gives each card the fixed ContactCardHeight so it lines up with
 * AddContactCard. ContactAvatar chooses one of three image sources for each contact.
 */
package co.lordanex.meli.feature.contacts.ui.contacts_list.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.contacts.model.getDefaultImage
import co.lordanex.meli.theme.AppTheme
import coil3.compose.AsyncImage

/** One contact of the grid: photo (or avatar), name and relationship. */
@Composable
fun ContactsListItem(contact: ContactPerson, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The test tag is built from the contact's name, so two contacts with the same name share a
    // tag.
    Card(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().height(ContactCardHeight).testTag("contact_item_${contact.name}"),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(10.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            ContactAvatar(contact, Modifier.size(52.dp))
            Spacer(Modifier.height(6.dp))
            // The name is kept to one line with an ellipsis, so a long name cannot grow the
            // fixed-height card.
            Text(
                text = contact.name,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = AppTheme.typography.titleSmall,
            )
            // The relationship line is left out when blank, rather than leaving an empty line
            // under the name.
            if (contact.relationship.isNotBlank()) {
                Text(
                    text = contact.relationship,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = AppTheme.typography.bodySmall,
                )
            }
        }
    }
}

/** Round picture of a contact: the uploaded photo, else the local image, else the avatar. */
@Composable
internal fun ContactAvatar(contact: ContactPerson, modifier: Modifier = Modifier) {
    // The circle clip is added to the caller's modifier, so the size passed in and the round shape
    // apply whichever branch draws.
    val imageModifier = modifier.clip(CircleShape)
    // A non-blank URL wins even when local image data exists. A blank or whitespace URL counts as
    // absent, so URL " " with local data falls through to the local image, and with neither the
    // default image is used.
    when {
        !contact.profileImageUrl.isNullOrBlank() ->
            AsyncImage(contact.profileImageUrl, contact.name, imageModifier, contentScale = ContentScale.Crop)
        contact.localImageData != null ->
            AsyncImage(contact.localImageData, contact.name, imageModifier, contentScale = ContentScale.Crop)
        else -> Image(contact.getDefaultImage(), contact.name, imageModifier, contentScale = ContentScale.Crop)
    }
}
