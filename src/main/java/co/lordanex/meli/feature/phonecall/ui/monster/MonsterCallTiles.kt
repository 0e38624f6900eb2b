/*
 * Compose tiles for a call screen: a contact tile, page navigation tiles, answer suggestion tiles,
 * a yes/no split tile, an empty placeholder slot, a contact avatar and an add-contact tile. Each
 * clickable tile follows the same pattern: a Surface in the large theme shape, clipped to that
 * shape, then made clickable through interactiveClick with a role, a spoken label and a dwellId
 * string that names the target. Callers own all state (dialing, chosen, enabled, page labels) and
 * receive clicks only through the lambdas passed in. The avatar composable is shared, and the
 * contact tile draws it at 120 dp.
 */
package co.lordanex.meli.feature.phonecall.ui.monster

import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.strings.Res
import app.resources.strings.contacts_add_contact
import app.resources.strings.next
import app.resources.strings.phone
import app.resources.strings.previous_page
import co.lordanex.meli.core.interaction.InteractionKind
import co.lordanex.meli.core.interaction.interactiveClick
import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.contacts.model.getDefaultImage
import co.lordanex.meli.theme.AppTheme
import coil3.compose.AsyncImage
import org.jetbrains.compose.resources.stringResource

@Composable
fun MonsterCallContactTile(
    contact: ContactPerson,
    hasPhone: Boolean,
    isDialing: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isNew: Boolean = false
) {
    // Shape and colors are read from the theme on each recomposition, so the tile follows theme
    // changes without holding state of its own.
    val shape = MaterialTheme.shapes.large
    val bg = MaterialTheme.colorScheme.surfaceContainerHighest
    val fg = MaterialTheme.colorScheme.onSurface
    // New contacts are outlined with the primary color
    val highlight = if (isNew) {
        Modifier.border(4.dp, MaterialTheme.colorScheme.primary, shape)
    } else {
        Modifier
    }
    // The border is chained before clip, so the highlight is drawn on the tile's outer edge.
    // Clipping before interactiveClick keeps any feedback that modifier draws inside the rounded
    // shape. The dwellId is built from the contact id, so a contact with id 42 gets
    // "monster_call_contact_42".
    Surface(
        modifier = modifier
            .then(highlight)
            .clip(shape)
            .interactiveClick(
                role = InteractionKind.AnswerSelection,
                onClickLabel = contact.name,
                dwellId = "monster_call_contact_${contact.id}",
                shape = shape,
                onClick = onClick
            ),
        shape = shape,
        color = bg,
        contentColor = fg
    ) {
        // A contact without a phone is only faded to 55% alpha. No enabled flag is passed to
        // interactiveClick, so the tile still accepts clicks and onClick still fires.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(12.dp)
                .alpha(if (hasPhone) 1f else 0.55f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The Box centers its children, so while dialing the 48 dp spinner sits over the
            // middle of the 120 dp avatar.
            Box(contentAlignment = Alignment.Center) {
                MonsterContactAvatar(contact = contact, modifier = Modifier.size(120.dp))
                if (isDialing) {
                    CircularProgressIndicator(modifier = Modifier.size(48.dp))
                }
            }
            Spacer(modifier = Modifier.height(10.dp))
            // The name is limited to one line and ends in an ellipsis, so long names never push
            // the tile's layout taller.
            Text(
                text = contact.name,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.monsterTypography.titleLarge
            )
            // When there is no phone, a second line with the phone string appears in the primary
            // color as a visible cue next to the faded content.
            if (!hasPhone) {
                Text(
                    text = stringResource(Res.string.phone),
                    color = MaterialTheme.colorScheme.primary,
                    maxLines = 1,
                    style = AppTheme.monsterTypography.labelLarge
                )
            }
        }
    }
}

@Composable
fun MonsterPageNavTile(
    forward: Boolean,
    pageLabel: String,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The same localized label serves as the click label and the icon's content description. The
    // caller's pageLabel is only shown as visible text.
    val label = stringResource(
        if (forward) Res.string.next else Res.string.previous_page
    )
    val shape = MaterialTheme.shapes.large
    // A disabled tile uses the lowest container color and a foreground at 38% alpha. The enabled
    // flag also goes to interactiveClick, so the look and the click behavior stay in step.
    val bg = if (enabled) {
        MaterialTheme.colorScheme.surfaceContainerHighest
    } else {
        MaterialTheme.colorScheme.surfaceContainerLowest
    }
    val fg = MaterialTheme.colorScheme.onSurface.copy(alpha = if (enabled) 1f else 0.38f)
    Surface(
        modifier = modifier
            .clip(shape)
            .interactiveClick(
                role = InteractionKind.Navigation,
                enabled = enabled,
                onClickLabel = label,
                dwellId = if (forward) "monster_call_page_next" else "monster_call_page_prev",
                shape = shape,
                onClick = onClick
            ),
        shape = shape,
        color = bg,
        contentColor = fg
    ) {
        Column(
            modifier = Modifier.fillMaxSize().padding(12.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // AutoMirrored icons flip in right-to-left layouts, so "forward" points the reading
            // direction rather than always to the right.
            Icon(
                imageVector = if (forward) Icons.AutoMirrored.Filled.ArrowForward else Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = label,
                modifier = Modifier.size(48.dp)
            )
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = pageLabel,
                fontWeight = FontWeight.Medium,
                style = AppTheme.monsterTypography.titleMedium
            )
        }
    }
}

/**
 * Here dimmed and enabled are separate inputs: a tile can look faded and still be clickable, or
 * stay opaque while disabled. A chosen tile switches to the tertiary container colors and a
 * heavier weight.
 */
@Composable
fun MonsterSuggestionTile(
    text: String,
    chosen: Boolean,
    dimmed: Boolean,
    enabled: Boolean,
    dwellId: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val shape = MaterialTheme.shapes.large
    val bg = if (chosen) MaterialTheme.colorScheme.tertiaryContainer else MaterialTheme.colorScheme.surfaceContainerHighest
    val fg = if (chosen) MaterialTheme.colorScheme.onTertiaryContainer else MaterialTheme.colorScheme.onSurface
    // The alpha is applied before clip, so the whole Surface fades at 45%, including its
    // background.
    Surface(
        modifier = modifier
            .alpha(if (dimmed) 0.45f else 1f)
            .clip(shape)
            .interactiveClick(
                role = InteractionKind.AnswerSelection,
                enabled = enabled,
                onClickLabel = text,
                dwellId = dwellId,
                shape = shape,
                onClick = onClick
            ),
        shape = shape,
        color = bg,
        contentColor = fg
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            // BasicText does not take its color from the Surface by itself, so the color is read
            // explicitly from the content color the Surface provides. Step-based auto-sizing tries
            // sizes from 18 to 32 sp in 1 sp steps and keeps the largest that fits in 4 lines.
            // Text that does not fit even at 18 sp is cut off with an ellipsis.
            BasicText(
                text = text,
                style = AppTheme.monsterTypography.titleLarge.copy(
                    color = LocalContentColorCompat(),
                    fontWeight = if (chosen) FontWeight.SemiBold else FontWeight.Medium,
                    textAlign = TextAlign.Center
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 4,
                autoSize = TextAutoSize.StepBased(18.sp, 32.sp, 1.sp)
            )
        }
    }
}

/**
 * This only returns the tile's foreground when it is called inside the Surface's content lambda.
 * Anywhere else it returns whatever content color is in scope there.
 */
@Composable
private fun LocalContentColorCompat(): Color {
    // Minimal: reutiliza contentColor del Surface vía LocalContentColor.
    return LocalContentColor.current
}

/**
 * This is a placeholder with no click handling, drawn as the lowest container color at 40% alpha.
 * It fills the height it is given, and its width comes from the caller's modifier.
 */
@Composable
fun MonsterEmptySlot(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxHeight()
            .clip(MaterialTheme.shapes.large)
            .background(MaterialTheme.colorScheme.surfaceContainerLowest.copy(alpha = 0.4f))
    )
}

/**
 * The two halves each take weight 1 in a Column with an 8 dp gap. A 200 dp tall tile therefore
 * gives each half (200 − 8) / 2 = 96 dp. A single enabled flag turns both answers on or off
 * together.
 */
@Composable
fun MonsterYesNoSplitTile(
    yesLabel: String,
    noLabel: String,
    enabled: Boolean,
    onYes: () -> Unit,
    onNo: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The dwell ids here are fixed strings rather than derived from the labels, so they stay
        // the same when the yes and no texts are localized.
        MonsterSplitHalf(
            label = yesLabel,
            dwellId = "monster_call_yes",
            enabled = enabled,
            onClick = onYes,
            modifier = Modifier.weight(1f).fillMaxWidth()
        )
        MonsterSplitHalf(
            label = noLabel,
            dwellId = "monster_call_no",
            enabled = enabled,
            onClick = onNo,
            modifier = Modifier.weight(1f).fillMaxWidth()
        )
    }
}

/**
 * The colors are always the secondary container pair. Disabled state shows only as 45% alpha, and
 * the same flag is passed to interactiveClick.
 */
@Composable
private fun MonsterSplitHalf(
    label: String,
    dwellId: String,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val shape = MaterialTheme.shapes.large
    val bg = MaterialTheme.colorScheme.secondaryContainer
    val fg = MaterialTheme.colorScheme.onSecondaryContainer
    Surface(
        modifier = modifier
            .alpha(if (enabled) 1f else 0.45f)
            .clip(shape)
            .interactiveClick(
                role = InteractionKind.AnswerSelection,
                enabled = enabled,
                onClickLabel = label,
                dwellId = dwellId,
                shape = shape,
                onClick = onClick
            ),
        shape = shape,
        color = bg,
        contentColor = fg
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = label,
                fontWeight = FontWeight.SemiBold,
                style = AppTheme.monsterTypography.titleLarge
            )
        }
    }
}

@Composable
fun MonsterContactAvatar(
    contact: ContactPerson,
    modifier: Modifier = Modifier
) {
    // The circle clip and the surfaceVariant background show behind any image that is still
    // loading or transparent.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.surfaceVariant)
    ) {
        val photo = contact.profileImageUrl
        val local = contact.localImageData
        // The order of checks sets the precedence: a profile URL wins over local image data, and
        // the default painter is used only when both are null.
        when {
            photo != null -> {
                // The content description is null because the avatar is decorative; where it is
                // used in the contact tile, the name is shown as text. Crop scaling fills the
                // circle without letterboxing.
                AsyncImage(
                    model = photo,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }
            local != null -> {
                AsyncImage(
                    model = local,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }
            else -> {
                Image(
                    painter = contact.getDefaultImage(),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}

@Composable
fun MonsterAddContactTile(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val label = stringResource(Res.string.contacts_add_contact)
    val shape = MaterialTheme.shapes.large
    val bg = MaterialTheme.colorScheme.primaryContainer
    val fg = MaterialTheme.colorScheme.onPrimaryContainer
    // The test tag is chained after interactiveClick and uses the same string as the dwellId,
    // which gives UI tests a stable handle on this tile.
    Surface(
        modifier = modifier
            .clip(shape)
            .interactiveClick(
                role = InteractionKind.Navigation,
                onClickLabel = label,
                dwellId = "monster_call_add_contact",
                shape = shape,
                onClick = onClick
            )
            .testTag("monster_call_add_contact"),
        shape = shape,
        color = bg,
        contentColor = fg
    ) {
        Column(
            modifier = Modifier.fillMaxSize().padding(12.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon has no content description because the Text below already shows the same
            // label, and that label is also given to interactiveClick.
            Icon(
                imageVector = Icons.Default.PersonAdd,
                contentDescription = null,
                modifier = Modifier.size(64.dp)
            )
            Text(
                text = label,
                modifier = Modifier.padding(top = 8.dp),
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                style = AppTheme.monsterTypography.titleMedium
            )
        }
    }
}
