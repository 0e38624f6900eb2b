/*
 * Draws the conversation screen's top bar, choosing a set of sizes from the window width class and
 * a pill color from how dark the theme background is. Compact and medium widths place a round menu
 * button and a contact pill in one row below the status bar; expanded width shows only the contact
 * pill in the top end corner. Both pill variants show either the selected contact's name and photo
 * or a placeholder prompt. Photos go through ContactPhoto, which hands off to ContactAvatarImage
 * to pick a remote URL, local image data or a default painter. The computed TopBarSizes value is
 * the only thing shared down the tree, and each call to onSelectContact or onUserAvatarClick goes
 * straight to the caller.
 */
package co.lordanex.meli.feature.conversation.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.window.core.layout.WindowWidthSizeClass
import app.resources.strings.ResourceLoader
import app.resources.strings.conversationOpenMenu
import app.resources.strings.conversationSelectContactButton
import app.resources.strings.conversationTalkingWith
import coil3.compose.AsyncImage
import co.lordanex.meli.core.interaction.InteractionKind
import co.lordanex.meli.core.interaction.interactiveClick
import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.contacts.model.getDefaultImage
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource

/**
 * Conversation top bar with the menu button and the contact selection pill,
 * laid out according to the window width class.
 */
@Composable
fun ConversationTopBar(
    selectedContact: ContactPerson?,
    onUserAvatarClick: () -> Unit,
    onSelectContact: () -> Unit,
    windowSizeClass: WindowWidthSizeClass = WindowWidthSizeClass.COMPACT,
    modifier: Modifier = Modifier
) {
    val themeBackgroundColor = MaterialTheme.colorScheme.background
    // Dark mode is inferred from the background color rather than a theme flag: a background with
    // luminance below 0.5, such as black at 0.0, counts as dark.
    val isDarkTheme = themeBackgroundColor.luminance() < 0.5f
    // In dark themes the pill uses the highest surface container color; in light themes it is
    // plain white, whatever the color scheme says.
    val backgroundColor =
        if (isDarkTheme) MaterialTheme.colorScheme.surfaceContainerHighest else Color.White

    // Define responsive sizes based on window size class
    val sizes = remember(windowSizeClass) {
        // The size set is remembered per windowSizeClass, so it is rebuilt only when the width
        // class changes. The else branch covers COMPACT and any other value.
        when (windowSizeClass) {
            // Expanded gets the largest photo (60dp) and the tallest fixed bar height (120dp),
            // since this is the only layout that applies sizes.height.
            WindowWidthSizeClass.EXPANDED -> TopBarSizes(
                height = 120.dp,
                contactPhotoSize = 60.dp,
                contactIconSize = 36.dp,
                pillCornerRadius = 80.dp,
                pillPadding = 12.dp,
                topPadding = 24.dp,
                avatarSize = 52.dp
            )

            // Medium keeps the compact photo size (38dp) but enlarges the avatar, padding and top
            // inset, which in turn makes the compact pill taller.
            WindowWidthSizeClass.MEDIUM -> TopBarSizes(
                height = 96.dp,
                contactPhotoSize = 38.dp,
                contactIconSize = 34.dp,
                pillCornerRadius = 40.dp,
                pillPadding = 14.dp,
                topPadding = 12.dp,
                avatarSize = 48.dp
            )

            else -> TopBarSizes(
                height = 64.dp,
                contactPhotoSize = 38.dp,
                contactIconSize = 32.dp,
                pillCornerRadius = 28.dp,
                pillPadding = 12.dp,
                topPadding = 8.dp,
                avatarSize = 44.dp
            )
        }
    }

    // Render different layouts based on window size
    if (windowSizeClass == WindowWidthSizeClass.COMPACT || windowSizeClass == WindowWidthSizeClass.MEDIUM) {
        // Compact/medium layout - menu button and compact pill below the status bar
        Row(
            modifier = modifier
                .fillMaxWidth()
                .windowInsetsPadding(WindowInsets.statusBars)
                .padding(start = sizes.pillPadding, end = sizes.pillPadding, top = sizes.topPadding)
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Menu button
            MenuButton(
                onClick = onUserAvatarClick,
                sizes = sizes,
                pillColor = backgroundColor,
                modifier = Modifier.fillMaxHeight()
            )

            // Contact selection pill
            CompactContactPill(
                selectedContact = selectedContact,
                onSelectContact = onSelectContact,
                sizes = sizes,
                pillColor = backgroundColor,
                modifier = Modifier.weight(1f, fill = false)
            )
        }
    } else {
        // Expanded layout - contact pill in the top end corner
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(sizes.height),
            contentAlignment = Alignment.TopEnd
        ) {
            // Only the pill is placed in this branch, so expanded widths show no menu control and
            // onUserAvatarClick is not called here. The Box is fixed at sizes.height and aligns
            // the pill to the top end.
            ExpandedContactPill(
                selectedContact = selectedContact,
                onSelectContact = onSelectContact,
                sizes = sizes,
                pillColor = backgroundColor
            )
        }
    }
}

/**
 * Menu button for opening navigation options in the top bar.
 */
@Composable
private fun MenuButton(
    onClick: () -> Unit,
    sizes: TopBarSizes,
    pillColor: Color,
    modifier: Modifier = Modifier
) {
    // The caller passes fillMaxHeight, and the parent Row measures at IntrinsicSize.Min, so the
    // row height comes from the taller pill. aspectRatio(1f) then turns that height into a square,
    // which CircleShape draws as a circle matching the pill height.
    val buttonShape = CircleShape
    // interactiveClick gets the same CircleShape as the Surface, so the click feedback follows the
    // circle and not a square.
    Surface(
        modifier = modifier
            .aspectRatio(1f)
            .interactiveClick(
                role = InteractionKind.Navigation,
                onClickLabel = stringResource(ResourceLoader.FontResources.conversationOpenMenu),
                shape = CircleShape,
                onClick = onClick
            ),
        shape = buttonShape,
        color = pillColor
    ) {
        Box(
            contentAlignment = Alignment.Center
        ) {
            // The menu glyph uses contactIconSize (32dp compact, 34dp medium), which sets the
            // icon's size inside the circle.
            Icon(
                imageVector = Icons.Filled.Menu,
                contentDescription = stringResource(ResourceLoader.FontResources.conversationOpenMenu),
                modifier = Modifier.size(sizes.contactIconSize),
                tint = MaterialTheme.colorScheme.onSurface
            )
        }
    }
}

/**
 * Compact pill summarizing the selected contact.
 */
@Composable
private fun CompactContactPill(
    selectedContact: ContactPerson?,
    onSelectContact: () -> Unit,
    sizes: TopBarSizes,
    pillColor: Color,
    modifier: Modifier = Modifier
) {
    val textColor = MaterialTheme.colorScheme.onSurface
    val pillPaddingTotal = sizes.pillPadding * 2
    // The pill's minimum height is the avatar size plus padding on both sides. For example,
    // compact gives 44 + 2×12 = 68dp, and medium gives 48 + 2×14 = 76dp. The photo is then 68 − 12
    // = 56dp in compact and 76 − 14 = 62dp in medium.
    val minPillHeight = sizes.avatarSize + pillPaddingTotal
    // The photo fills the pill height minus the vertical row padding
    val photoSize = minPillHeight - sizes.pillPadding
    val pillShape = CircleShape
    // The parent gives this pill weight(1f, fill = false), so it may shrink to fit beside the menu
    // button but is not stretched to fill the row.
    Surface(
        modifier = modifier
            .heightIn(min = minPillHeight)
            .interactiveClick(
                role = InteractionKind.Navigation,
                onClickLabel = stringResource(ResourceLoader.FontResources.conversationSelectContactButton),
                shape = CircleShape,
                onClick = onSelectContact
            ),
        shape = pillShape,
        color = pillColor
    ) {
        // The start padding (1.5× pillPadding, 18dp in compact) is wider than the end padding
        // (0.5×, 6dp) so the round photo sits close to the right edge. The top and bottom halves
        // add up to one pillPadding: 56 + 6 + 6 = 68dp, the minimum height.
        Row(
            modifier = Modifier.padding(
                start = sizes.pillPadding * 1.5f,
                end = sizes.pillPadding / 2,
                top = sizes.pillPadding / 2,
                bottom = sizes.pillPadding / 2
            ),
            horizontalArrangement = Arrangement.spacedBy(sizes.pillPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With a contact selected, a right-aligned label column is followed by the photo.
            // Without one, a prompt is followed by a filled placeholder circle of the same
            // photoSize, so the pill keeps its height either way.
            if (selectedContact != null) {
                Column(
                    horizontalAlignment = Alignment.End
                ) {
                    Text(
                        text = stringResource(ResourceLoader.FontResources.conversationTalkingWith),
                        style = AppTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.End
                    )
                    // The name is limited to one line with an ellipsis because the pill can be
                    // narrowed by its weight in the parent row.
                    Text(
                        text = selectedContact.name,
                        style = AppTheme.typography.labelSmall,
                        fontWeight = FontWeight.Medium,
                        color = MaterialTheme.colorScheme.onSurface,
                        textAlign = TextAlign.End,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                // The selection badge is turned off here, so ContactPhoto takes its plain image
                // path.
                ContactPhoto(
                    contact = selectedContact,
                    photoSize = photoSize,
                    iconSize = sizes.contactIconSize,
                    iconColor = textColor,
                    showSelectionBadge = false
                )
            } else {
                Text(
                    text = stringResource(ResourceLoader.FontResources.conversationSelectContactButton),
                    style = AppTheme.typography.titleMedium,
                    color = textColor,
                    fontWeight = FontWeight.Medium
                )
                // The placeholder circle is drawn with a primaryContainer background. Its icon has
                // no content description because the prompt text next to it already says what the
                // pill does.
                Box(
                    modifier = Modifier
                        .size(photoSize)
                        .background(MaterialTheme.colorScheme.primaryContainer, CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = Icons.Outlined.Person,
                        contentDescription = null,
                        modifier = Modifier.size(sizes.contactIconSize),
                        tint = MaterialTheme.colorScheme.onPrimaryContainer
                    )
                }
            }
        }
    }
}

/**
 * Expanded pill displaying selected contact details with expanded typography.
 */
@Composable
private fun ExpandedContactPill(
    selectedContact: ContactPerson?,
    onSelectContact: () -> Unit,
    sizes: TopBarSizes,
    pillColor: Color,
    modifier: Modifier = Modifier,
    isCompactVariant: Boolean = false
) {
    val textColor = MaterialTheme.colorScheme.onSurface
    // isCompactVariant defaults to false, and the call in ConversationTopBar does not set it, so
    // that call gets the bodyLarge label and titleLarge name styles.
    val labelStyle =
        if (isCompactVariant) AppTheme.typography.bodyMedium else AppTheme.typography.bodyLarge
    val nameStyle =
        if (isCompactVariant) AppTheme.typography.titleMedium else AppTheme.typography.titleLarge
    val placeholderStyle =
        if (isCompactVariant) AppTheme.typography.titleMedium else AppTheme.typography.titleLarge
    // The same corner radius (80dp when expanded) is also passed to interactiveClick so the click
    // area matches the drawn pill.
    val pillShape = RoundedCornerShape(sizes.pillCornerRadius)
    // The outer padding comes before interactiveClick, so the margin around the pill is not
    // clickable and only the pill itself responds.
    Surface(
        modifier = modifier
            .padding(end = sizes.pillPadding, top = sizes.topPadding, bottom = sizes.topPadding)
            .interactiveClick(
                role = InteractionKind.Navigation,
                onClickLabel = stringResource(ResourceLoader.FontResources.conversationSelectContactButton),
                shape = RoundedCornerShape(sizes.pillCornerRadius),
                onClick = onSelectContact
            ),
        shape = pillShape,
        color = pillColor
    ) {
        Row(
            modifier = Modifier.padding(
                horizontal = sizes.pillPadding * 1.5f,
                vertical = sizes.pillPadding
            ),
            horizontalArrangement = Arrangement.spacedBy(sizes.pillPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (selectedContact != null) {
                Column(
                    horizontalAlignment = Alignment.End
                ) {
                    Text(
                        text = stringResource(ResourceLoader.FontResources.conversationTalkingWith),
                        style = labelStyle,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.End
                    )
                    // Unlike in the compact pill, the name has no line limit or ellipsis, so a
                    // long name can wrap onto more lines and make the pill taller.
                    Text(
                        text = selectedContact.name,
                        style = nameStyle,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.End
                    )
                }
                // The photo uses the fixed contactPhotoSize rather than a size derived from
                // padding, as the compact pill does.
                ContactPhoto(
                    contact = selectedContact,
                    photoSize = sizes.contactPhotoSize,
                    iconSize = sizes.contactIconSize,
                    iconColor = textColor,
                    showSelectionBadge = false
                )
            } else {
                Text(
                    text = stringResource(ResourceLoader.FontResources.conversationSelectContactButton),
                    color = textColor,
                    style = placeholderStyle
                )
                // The placeholder is a bare person icon at full photo size with no background
                // circle. It carries a content description, unlike the compact placeholder.
                Icon(
                    imageVector = Icons.Outlined.Person,
                    contentDescription = stringResource(ResourceLoader.FontResources.conversationSelectContactButton),
                    modifier = Modifier.size(sizes.contactPhotoSize),
                    tint = textColor
                )
            }
        }
    }
}

/**
 * Shared contact photo/selector element.
 *
 * Encapsulates avatar/placeholder logic used across compact and expanded pills.
 */
@Composable
private fun ContactPhoto(
    contact: ContactPerson?,
    photoSize: Dp,
    iconSize: Dp,
    iconColor: Color,
    showSelectionBadge: Boolean,
    modifier: Modifier = Modifier
) {
    // With no contact, only an icon of iconSize is drawn and the caller's modifier goes to it;
    // photoSize and showSelectionBadge play no part. The calls in this file always pass a non-null
    // contact.
    if (contact == null) {
        Icon(
            imageVector = Icons.Outlined.Person,
            contentDescription = stringResource(ResourceLoader.FontResources.conversationSelectContactButton),
            modifier = modifier
                .size(iconSize),
            tint = iconColor
        )
        return
    }

    // photoModifier starts from a fresh Modifier so that, in the badge case, the caller's modifier
    // goes on the outer Box and not on the clipped image.
    val photoModifier = Modifier
        .size(photoSize)
        .clip(CircleShape)

    // The Box aligns its children to the bottom end, so the badge sits over the lower right of the
    // circular photo.
    if (showSelectionBadge) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.BottomEnd
        ) {
            ContactAvatarImage(contact, photoModifier)

            // The 14dp badge gets a surface-colored circular background and border, which
            // separates the check mark from the photo under it.
            Icon(
                imageVector = Icons.Filled.CheckCircle,
                contentDescription = "Selected",
                modifier = Modifier
                    .size(14.dp)
                    .background(MaterialTheme.colorScheme.surface, CircleShape)
                    .border(1.dp, MaterialTheme.colorScheme.surface, CircleShape),
                tint = MaterialTheme.colorScheme.primary
            )
        }
    } else {
        // The caller's modifier is applied before the size and clip, so caller padding or click
        // handling sits outside the circular crop.
        ContactAvatarImage(contact, modifier.then(photoModifier))
    }
}

/**
 * Renders contact avatar with fallback assets for missing images.
 */
@Composable
private fun ContactAvatarImage(contact: ContactPerson, modifier: Modifier) {
    val profileImageUrl = contact.profileImageUrl
    val localImageData = contact.localImageData

    // The image source is chosen in a fixed order: a non-blank profile URL, then local image data,
    // then the default painter. A URL made only of spaces counts as missing, so it falls through
    // to local data.
    if (!profileImageUrl.isNullOrBlank()) {
        // Coil loads the URL asynchronously and shows a person vector until the image arrives.
        // Crop scaling fills the whole circle whatever the image's aspect ratio.
        AsyncImage(
            model = profileImageUrl,
            contentDescription = contact.name,
            modifier = modifier,
            placeholder = rememberVectorPainter(Icons.Outlined.Person),
            contentScale = ContentScale.Crop
        )
    } else if (localImageData != null) {
        // Local image data goes through the same AsyncImage path as a URL, with the same
        // placeholder and cropping.
        AsyncImage(
            model = localImageData,
            contentDescription = contact.name,
            modifier = modifier,
            placeholder = rememberVectorPainter(Icons.Outlined.Person),
            contentScale = ContentScale.Crop
        )
    } else {
        // The fallback painter from getDefaultImage is drawn directly, so this branch has no
        // loading state or placeholder.
        Image(
            painter = contact.getDefaultImage(),
            contentDescription = contact.name,
            modifier = modifier,
            contentScale = ContentScale.Crop
        )
    }
}
