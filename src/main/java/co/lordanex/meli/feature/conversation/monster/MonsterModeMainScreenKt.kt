/*
 * Renders the inner content of two contact tiles with no state of their own: the text comes from
 * string resources, the styles from AppTheme typography and the colours from the Material colour
 * scheme. MonsterContactTileContent switches on whether a contact is present. It shows either a
 * title with the contact's name or a person icon with a no-contact message.
 * MonsterStatusTileContent always takes a contact and shows a label and the name beside a circular
 * avatar. A status dot is overlaid on that avatar, and two flags choose its colour.
 */
package co.lordanex.meli.feature.conversation.monster

import androidx.compose.material.icons.filled.Person
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.resources.strings.Res
import app.resources.strings.monster_contact_label
import app.resources.strings.monster_contact_title
import app.resources.strings.monster_no_contact
import app.resources.strings.monster_status_label
import co.lordanex.meli.feature.contacts.model.ContactPerson as Contact
import co.lordanex.meli.feature.contacts.model.getDefaultImage
import co.lordanex.meli.theme.AppTheme
import coil3.compose.AsyncImage
import org.jetbrains.compose.resources.stringResource

/**
 * Fills and pads whatever space its caller gives it, then centres the content on both axes. A null
 * contact is the only thing that selects the empty-state branch.
 */
@Composable
internal fun MonsterContactTileContent(contact: Contact?) {
    Column(
        modifier = Modifier.fillMaxSize().padding(12.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (contact != null) {
            Text(
                text = stringResource(Res.string.monster_contact_title),
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = AppTheme.typography.titleSmall,
            )
            Spacer(Modifier.height(8.dp))
            // The label and the name are joined with one space into a single line. A long name is
            // therefore ellipsized rather than wrapped, unlike the two-line title above it.
            Text(
                text = stringResource(Res.string.monster_contact_label) + " " + contact.name,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.bodySmall,
            )
        } else {
            // The icon has no content description because the message text below already conveys
            // the empty state. Screen readers therefore read only that text.
            Icon(
                Icons.Filled.Person,
                contentDescription = null,
                modifier = Modifier.size(48.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            Spacer(Modifier.height(12.dp))
            Text(
                text = stringResource(Res.string.monster_no_contact),
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = AppTheme.typography.titleSmall,
            )
        }
    }
}

@Composable
internal fun MonsterStatusTileContent(
    contact: Contact,
    isActive: Boolean,
    isHighlighted: Boolean,
) {
    // The Row sizes to its content rather than filling the tile. The 12dp spacing separates the
    // text column from the avatar.
    Row(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // End alignment right-aligns both lines, so the label and name line up along the edge that
        // faces the avatar.
        Column(horizontalAlignment = Alignment.End) {
            Text(
                text = stringResource(Res.string.monster_status_label),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = AppTheme.typography.labelSmall,
            )
            Text(
                text = contact.name,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Medium,
                style = AppTheme.typography.titleSmall,
            )
        }
        // Children of a Box are drawn in declaration order. The dot is declared after the image,
        // so it sits on top of it. BottomEnd places it over the avatar's lower-right corner.
        Box(contentAlignment = Alignment.BottomEnd) {
            // All three image branches share this modifier, so every avatar is the same 80dp
            // circle whichever source is used. ContentScale.Crop fills that circle without
            // letterboxing.
            val imageModifier = Modifier.size(80.dp).clip(CircleShape)
            // A local photo takes precedence over the remote URL; getDefaultImage is used
            // only when both are null, so an image is always drawn.
            if (contact.localImageData != null) {
                AsyncImage(
                    model = contact.localImageData,
                    contentDescription = null,
                    modifier = imageModifier,
                    contentScale = ContentScale.Crop,
                )
            } else if (contact.profileImageUrl != null) {
                AsyncImage(
                    model = contact.profileImageUrl,
                    contentDescription = null,
                    modifier = imageModifier,
                    contentScale = ContentScale.Crop,
                )
            } else {
                Image(
                    painter = contact.getDefaultImage(),
                    contentDescription = null,
                    modifier = imageModifier,
                    contentScale = ContentScale.Crop,
                )
            }
            // Status dot: green when active, orange when highlighted, grey otherwise.
            val statusColor = if (isActive) {
                // isActive is tested first, so it wins over isHighlighted. When both flags are
                // true the dot is green, not orange.
                Color(0xFF4CAF50)
            } else if (isHighlighted) {
                Color(0xFFFFA726)
            } else {
                Color(0xFF9E9E9E)
            }
            // The border is applied after the background, so the 2dp surfaceContainerHigh ring
            // draws over the edge of the coloured fill. This keeps the dot visible against the
            // photo beneath it.
            Box(
                Modifier
                    .size(24.dp)
                    .background(statusColor, CircleShape)
                    .border(2.dp, MaterialTheme.colorScheme.surfaceContainerHigh, CircleShape)
            )
        }
    }
}
