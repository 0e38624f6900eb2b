/*
 * Renders one contact as a clickable card whose layout depends on the window width class. Compact
 * widths get a wide card with the avatar on the left and the name on the right; all other widths
 * get a square card with the avatar above the name. The selection flag controls three things: a
 * thicker primary border, a small elevation, and a 16.dp primary bar on the trailing edge (right
 * or bottom). The same onClick is passed to both the card tap and dwellTarget's activation, so
 * either input reaches the caller. The avatar comes from the remote URL first, then local image
 * data, then the contact's default painter.
 */
package co.lordanex.meli.feature.contacts.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.window.core.layout.WindowWidthSizeClass
import coil3.compose.AsyncImage
import co.lordanex.meli.core.dwell.dwellTarget
import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.contacts.model.getDefaultImage
import co.lordanex.meli.theme.AppTheme

/**
 * ### Overview
 * A card component representing a single contact in the sidebar, offering dynamic layout orientations:
 * horizontal for Compact screens and vertical (grid layout) for all other widths.
 */
@Composable
public fun SidebarContactsGridItem(
    contact: ContactPerson,
    isSelected: Boolean,
    onClick: () -> Unit,
    windowWidthSizeClass: WindowWidthSizeClass = WindowWidthSizeClass.COMPACT,
    dwellEnabled: Boolean = false,
    modifier: Modifier = Modifier,
) {
    // Both colors are read once, so the selected border and the selection bar use the same primary
    // value.
    val primaryColor = MaterialTheme.colorScheme.primary
    val surfaceColor = MaterialTheme.colorScheme.surface
    // Only COMPACT counts as compact; MEDIUM and EXPANDED both take the vertical layout. The
    // parameter defaults to COMPACT, so callers that omit it get the horizontal card.
    val isCompactWidth = windowWidthSizeClass == WindowWidthSizeClass.COMPACT

    // With fillMaxWidth followed by aspectRatio, the height comes from the width: a 220 dp compact
    // card is 100 dp tall (220 / 2.2), and a 120 dp card at other widths is 120 dp tall. The dwell
    // target id is built from contact.id, so cards stay distinct only while ids are distinct.
    // Dwell is off unless dwellEnabled is true.
    Card(
        onClick = onClick,
        modifier =
            modifier
                .fillMaxWidth()
                // Wider aspect ratio on compact width
                .then(if (isCompactWidth) Modifier.aspectRatio(2.2f) else Modifier.aspectRatio(1f))
                .then(
                    if (isSelected) {
                        // The border uses the same 16.dp rounded shape as the card, so it follows
                        // the card's corners. A selected card gets 2.dp instead of 1.dp.
                        Modifier.border(2.dp, primaryColor, RoundedCornerShape(16.dp))
                    } else {
                        // The unselected outline is drawn at half alpha so it is lighter than the
                        // selected primary border.
                        Modifier.border(
                            1.dp,
                            MaterialTheme.colorScheme.outline.copy(alpha = 0.5f),
                            RoundedCornerShape(16.dp),
                        )
                    },
                ).dwellTarget(
                    targetId = "contact_card_${contact.id}",
                    enabled = dwellEnabled,
                    onActivate = onClick,
                ),
        shape = RoundedCornerShape(16.dp),
        colors =
            CardDefaults.cardColors(
                containerColor = surfaceColor,
            ),
        elevation =
            CardDefaults.cardElevation(
                defaultElevation = if (isSelected) 1.dp else 0.dp,
            ),
    ) {
        // Compact widths use a Row, whose weights split the width; other widths use a Column,
        // whose weights split the height.
        if (isCompactWidth) {
            // Horizontal layout: Avatar on the left, name on the right
            Row(
                modifier = Modifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // Avatar section (left side)
                Box(
                    modifier =
                        Modifier
                            .fillMaxHeight()
                            .weight(0.42f),
                ) {
                    // The branches are checked in order, so profileImageUrl wins even when
                    // localImageData is also set. Crop fills the whole box and trims the overflow
                    // instead of letterboxing.
                    when {
                        contact.profileImageUrl != null -> {
                            // Coil's AsyncImage loads the URL asynchronously. The contact name
                            // serves as the accessibility description in every branch.
                            AsyncImage(
                                model = contact.profileImageUrl,
                                contentDescription = contact.name,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop,
                            )
                        }
                        // Local image data is used only when there is no URL, and it goes through
                        // the same Coil loader.
                        contact.localImageData != null -> {
                            AsyncImage(
                                model = contact.localImageData,
                                contentDescription = contact.name,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop,
                            )
                        }
                        else -> {
                            // This is the fallback when neither image source is set; the painter
                            // comes from the contact's getDefaultImage extension.
                            Image(
                                painter = contact.getDefaultImage(),
                                contentDescription = contact.name,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop,
                            )
                        }
                    }
                }

                // Name section (right side, large and bold)
                Box(
                    modifier =
                        Modifier
                            .weight(0.58f)
                            .padding(horizontal = 16.dp),
                    contentAlignment = Alignment.CenterStart,
                ) {
                    // StepBased auto-size tries sizes from 18.sp down to 12.sp in 1.sp steps and
                    // keeps the largest one that fits two lines in the box. If the name still
                    // overflows at 12.sp, it is ellipsized.
                    BasicText(
                        text = contact.name,
                        style =
                            AppTheme.typography.bodyLarge.copy(
                                color = MaterialTheme.colorScheme.onSurface,
                                fontWeight = FontWeight.Bold,
                                letterSpacing = (-0.5).sp,
                            ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        autoSize = TextAutoSize.StepBased(12.sp, 18.sp, 1.sp),
                    )
                }

                // Selection indicator (small colored bar on the right if selected)
                if (isSelected) {
                    // Row measures this fixed 16.dp bar before its weighted children. The avatar
                    // and name therefore split only the width that is left. For example, a 220 dp
                    // row leaves 204 dp when selected, giving about 85.7 dp for the avatar and
                    // 118.3 dp for the name, instead of 92.4 dp and 127.6 dp.
                    Box(
                        modifier =
                            Modifier
                                .fillMaxHeight()
                                .width(16.dp)
                                .background(primaryColor),
                    )
                }
            }
        } else {
            // Vertical layout: Avatar on top, name at bottom (Grid style)
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top,
            ) {
                // weight(1f) gives the avatar whatever height is left after the name box and the
                // optional bar are measured. When the card is selected, the avatar is therefore 16
                // dp shorter.
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .weight(1f),
                ) {
                    // The image source priority is the same as in the compact branch: URL, then
                    // local data, then the default painter.
                    when {
                        contact.profileImageUrl != null -> {
                            AsyncImage(
                                model = contact.profileImageUrl,
                                contentDescription = contact.name,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop,
                            )
                        }
                        contact.localImageData != null -> {
                            AsyncImage(
                                model = contact.localImageData,
                                contentDescription = contact.name,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop,
                            )
                        }
                        else -> {
                            Image(
                                painter = contact.getDefaultImage(),
                                contentDescription = contact.name,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop,
                            )
                        }
                    }
                }

                // The name box wraps its text height plus 16 dp of vertical padding. Longer names
                // can therefore take height from the avatar above.
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 4.dp, vertical = 8.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // The auto-size range tops out at bodyMedium's own font size, so the name
                    // never grows past the theme style and only shrinks toward 12.sp. It is
                    // centered so that wrapped second lines line up under the avatar.
                    BasicText(
                        text = contact.name,
                        style =
                            AppTheme.typography.bodyMedium.copy(
                                color = MaterialTheme.colorScheme.onSurface,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center,
                            ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        autoSize =
                            TextAutoSize.StepBased(
                                12.sp,
                                AppTheme.typography.bodyMedium.fontSize,
                                1.sp,
                            ),
                    )
                }

                // This is the counterpart of the compact side bar: a full-width 16.dp strip at the
                // bottom that appears only while the card is selected.
                if (isSelected) {
                    Box(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .height(16.dp)
                                .background(primaryColor),
                    )
                }
            }
        }
    }
}
