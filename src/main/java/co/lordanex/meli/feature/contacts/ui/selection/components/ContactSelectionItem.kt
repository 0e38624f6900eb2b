/*
 * Renders one tappable contact card: an avatar on the left and the contact's name on the right.
 * ContactSelectionItem builds the bordered, rounded, clickable outer Surface and hands layout to
 * the private ContactSelectionItemContent. The caller's cardHeight sets both the card's height and
 * the avatar's square size, so the avatar always fills the card vertically. The avatar uses the
 * first image source present on the contact, in a fixed priority order.
 */
package co.lordanex.meli.feature.contacts.ui.selection.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import co.lordanex.meli.core.interaction.InteractionKind
import co.lordanex.meli.core.interaction.interactiveClick
import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.contacts.model.getDefaultImage
import co.lordanex.meli.theme.AppTheme
import coil3.compose.AsyncImage

/**
 * A clickable contact card showing the contact's avatar and name.
 */
@Composable
fun ContactSelectionItem(
    contact: ContactPerson,
    cardHeight: Dp,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Modifier order matters: the caller's modifier comes first, then width and height, then the
    // border. The clip comes before interactiveClick, so anything later modifiers draw stays
    // inside the 16dp rounded corners. The Surface gets the same shape so its white background
    // matches the border.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .height(cardHeight)
            .border(
                width = 1.dp,
                color = Color(0xFFE0E0E0), // Light gray border
                shape = RoundedCornerShape(16.dp)
            )
            .clip(RoundedCornerShape(16.dp))
            .interactiveClick(
                role = InteractionKind.AnswerSelection,
                onClickLabel = contact.name,
                shape = RoundedCornerShape(16.dp),
                onClick = onClick
            ),
        shape = RoundedCornerShape(16.dp),
        color = Color.White,
    ) {
        // cardHeight is passed down so the avatar box can be a square exactly as tall as the card.
        ContactSelectionItemContent(
            cardHeight = cardHeight,
            contact = contact
        )
    }
}

@Composable
private fun ContactSelectionItemContent(
    cardHeight: Dp,
    contact: ContactPerson
) {
    // The avatar takes a fixed width equal to cardHeight, and the name box takes all remaining
    // width through weight. For example, a 72dp card gives a 72dp avatar box, and after 4dp
    // padding the circular image is 64dp across.
    Row(
        modifier = Modifier.fillMaxSize(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Left: square avatar sized to the card height, clipped to a circle
        Box(
            modifier = Modifier
                .size(cardHeight)
                .padding(4.dp)
                .clip(CircleShape)
        ) {
            // Remote image first, then local image data, then the default resource
            if (contact.profileImageUrl != null) {
                // A non-null profileImageUrl wins even when localImageData is also set. Crop fills
                // the circle without empty bands.
                AsyncImage(
                    model = contact.profileImageUrl,
                    contentDescription = contact.name,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            } else if (contact.localImageData != null) {
                // Reached only when there is no URL; the local data is passed to Coil as the model
                // as it stands.
                AsyncImage(
                    model = contact.localImageData,
                    contentDescription = contact.name,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            } else {
                // Fallback to default resource
                Image(
                    painter = contact.getDefaultImage(),
                    contentDescription = contact.name,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }
        }

        // Right: fill available space, truncate overflow and align text to the end
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .padding(end = 16.dp),
            contentAlignment = Alignment.CenterEnd
        ) {
            // A single line with an ellipsis keeps long names from growing the card. End alignment
            // places the name against the 16dp end padding.
            Text(
                text = contact.name,
                textAlign = TextAlign.End,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.titleMedium.copy(
                    color = Color.Black,
                    fontWeight = FontWeight.SemiBold
                )
            )
        }
    }
}
