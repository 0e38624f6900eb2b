package co.lordanex.meli.feature.contacts.addcontact.fields

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import co.lordanex.meli.core.imagepicker.rememberImagePicker
import co.lordanex.meli.feature.contacts.model.AvatarCatalog
import co.lordanex.meli.feature.contacts.model.Gender
import co.lordanex.meli.feature.contacts.addcontact.components.WizardStep
import co.lordanex.meli.feature.contacts.addcontact.personalizedTitle
import co.lordanex.meli.theme.AppTheme
import app.resources.strings.Res
import app.resources.strings.add_contact_wizard_avatar_choose
import app.resources.strings.add_contact_wizard_avatar_have_photo
import app.resources.strings.add_contact_wizard_avatar_option
import app.resources.strings.add_contact_wizard_avatar_q
import app.resources.strings.add_contact_wizard_avatar_sub
import app.resources.strings.add_contact_wizard_next
import app.resources.strings.add_contact_wizard_photo_caption
import app.resources.strings.add_contact_wizard_photo_no_photo
import app.resources.strings.add_contact_wizard_photo_pick
import app.resources.strings.add_contact_wizard_photo_replace
import app.resources.strings.add_contact_wizard_photo_sub
import app.resources.strings.add_contact_wizard_title
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Shows one of two sub-steps, a photo prompt or an avatar grid, chosen by a local flag. The caller
 * owns imageBytes and avatarId and only learns of changes through onImageSelected and
 * onAvatarSelected. existingPhotoUrl only affects what the prompt shows and whether it counts as
 * filled; nothing here writes it back.
 */
@Suppress("LongParameterList")
@Composable
fun PhotoPage(
    name: String,
    gender: Gender?,
    imageBytes: ByteArray?,
    avatarId: String,
    onImageSelected: (ByteArray) -> Unit,
    onAvatarSelected: (String) -> Unit,
    onNext: () -> Unit,
    modifier: Modifier = Modifier,
    /** If the contact already has a photo, show it and treat it as filled. */
    existingPhotoUrl: String? = null,
) {
    // The returned function becomes onPickPhoto for the prompt. Picked bytes are forwarded
    // unchanged to the caller, who must pass them back as imageBytes for the prompt to show them.
    val pickImage = rememberImagePicker { bytes -> onImageSelected(bytes) }
    // Because rememberSaveable keeps this flag in saved instance state, a configuration change
    // keeps the user on the grid instead of returning to the prompt. It starts false, so the
    // prompt always comes first.
    var showAvatarGrid by rememberSaveable { mutableStateOf(false) }

    // Only one sub-step is composed at a time. The grid's "have photo" action clears the flag and
    // returns to the prompt.
    if (showAvatarGrid) {
        AvatarChooserStep(
            gender = gender,
            selectedAvatarId = avatarId,
            onAvatarSelected = onAvatarSelected,
            onNext = onNext,
            onHavePhoto = { showAvatarGrid = false },
            modifier = modifier,
        )
    } else {
        PhotoPromptStep(
            name = name,
            imageBytes = imageBytes,
            avatarId = avatarId,
            existingPhotoUrl = existingPhotoUrl,
            onPickPhoto = pickImage,
            onNext = onNext,
            onNoPhoto = {
                if (avatarId.isBlank()) {
                    // When no avatar has been chosen yet, the first avatar for the gender is
                    // reported before the grid opens, so the grid shows a selection and Next
                    // continues with an avatar. For example, avatarId "" with names [a, b] reports
                    // a. An empty list reports nothing. A non-blank avatarId is left as it is.
                    AvatarCatalog.avatarNamesFor(gender).firstOrNull()?.let(onAvatarSelected)
                }
                showAvatarGrid = true
            },
            modifier = modifier,
        )
    }
}

/**
 * Everything here derives from hasPhoto. It decides the label and action of the primary button,
 * the label and action of the first secondary button, whether the avatar button appears, and the
 * badge icon.
 */
@Suppress("LongParameterList")
@Composable
private fun PhotoPromptStep(
    name: String,
    imageBytes: ByteArray?,
    avatarId: String,
    existingPhotoUrl: String?,
    onPickPhoto: () -> Unit,
    onNext: () -> Unit,
    onNoPhoto: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A blank id skips the lookup. An id the catalog cannot resolve also gives null, so it counts
    // as no avatar.
    val selectedAvatarUrl = if (avatarId.isNotBlank()) AvatarCatalog.findAvatar(avatarId) else null
    // Any one of three sources is enough: picked bytes, a resolvable avatar, or a non-blank
    // existing URL. An empty or whitespace URL counts as no photo.
    val hasPhoto =
        imageBytes != null ||
            selectedAvatarUrl != null ||
            !existingPhotoUrl.isNullOrBlank()

    WizardStep(
        title = personalizedTitle(Res.string.add_contact_wizard_title, name),
        subtitle = stringResource(Res.string.add_contact_wizard_photo_sub),
        buttonText = if (hasPhoto) {
            // With a photo, the primary button advances. Without one, the same button opens the
            // picker, so the user cannot move on from this sub-step with nothing chosen unless
            // they take the no-photo path.
            stringResource(Res.string.add_contact_wizard_next)
        } else {
            stringResource(Res.string.add_contact_wizard_photo_pick)
        },
        onButton = if (hasPhoto) onNext else onPickPhoto,
        modifier = modifier,
        secondaryAction = {
            Column(modifier = Modifier.fillMaxWidth()) {
                // This button swaps roles. With a photo it replaces the photo through the picker.
                // Without one it runs onNoPhoto, which may preselect an avatar and opens the grid.
                OutlinedButton(
                    onClick = if (hasPhoto) onPickPhoto else onNoPhoto,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text(
                        text = if (hasPhoto) {
                            stringResource(Res.string.add_contact_wizard_photo_replace)
                        } else {
                            stringResource(Res.string.add_contact_wizard_photo_no_photo)
                        },
                        style = AppTheme.typography.button,
                    )
                }
                // The extra avatar button appears only when a photo exists, because the no-photo
                // button above already leads to the grid otherwise. Both buttons call the same
                // onNoPhoto.
                if (hasPhoto) {
                    OutlinedButton(
                        onClick = onNoPhoto,
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        Text(
                            text = stringResource(Res.string.add_contact_wizard_avatar_choose),
                            style = AppTheme.typography.button,
                        )
                    }
                }
            }
        },
    ) {
        // This weighted spacer and the one after the caption take equal shares of the leftover
        // height, which centres the photo block vertically.
        Spacer(Modifier.weight(1f))
        // The outer box matches the circle's 140 dp. The badge aligned to BottomEnd therefore sits
        // on the circle's corner, and it is not clipped because only the inner box is clipped to a
        // circle.
        Box(
            modifier = Modifier
                .size(140.dp)
                .align(Alignment.CenterHorizontally),
            contentAlignment = Alignment.Center,
        ) {
            // Round, tappable photo area
            Box(
                modifier = Modifier
                    .size(140.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.35f))
                    .clickable { onPickPhoto() },
                contentAlignment = Alignment.Center,
            ) {
                // Branches are checked in order. Picked bytes win over an avatar, an avatar wins
                // over the existing URL, and the plus icon shows only when none is present. For
                // example, with an existing URL and a chosen avatar, the avatar is shown.
                when {
                    imageBytes != null ->
                        AsyncImage(
                            model = imageBytes,
                            contentDescription = stringResource(Res.string.add_contact_wizard_photo_caption),
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop,
                        )
                    // The catalog value is loaded as a bundled resource with painterResource,
                    // while the other two sources go through AsyncImage.
                    selectedAvatarUrl != null ->
                        Image(
                            painter = painterResource(selectedAvatarUrl),
                            contentDescription = stringResource(Res.string.add_contact_wizard_photo_caption),
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop,
                        )
                    !existingPhotoUrl.isNullOrBlank() ->
                        AsyncImage(
                            model = existingPhotoUrl,
                            contentDescription = stringResource(Res.string.add_contact_wizard_photo_caption),
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop,
                        )
                    else ->
                        Icon(
                            imageVector = Icons.Default.Add,
                            contentDescription = stringResource(Res.string.add_contact_wizard_photo_caption),
                            modifier = Modifier.size(52.dp),
                            tint = MaterialTheme.colorScheme.primary,
                        )
                }
            }
            // The badge opens the picker just as tapping the circle does, so both targets do the
            // same thing whatever the current state.
            FloatingActionButton(
                onClick = onPickPhoto,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .size(44.dp),
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.onPrimary,
            ) {
                Icon(
                    imageVector = if (hasPhoto) Icons.Default.Edit else Icons.Default.Add,
                    contentDescription = stringResource(Res.string.add_contact_wizard_photo_caption),
                    modifier = Modifier.size(20.dp),
                )
            }
        }
        Spacer(Modifier.height(16.dp))
        Text(
            text = stringResource(Res.string.add_contact_wizard_photo_caption),
            style = AppTheme.typography.caption,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth(),
        )
        Spacer(Modifier.weight(1f))
    }
}

/**
 * Shows the avatars for the gender as a single-choice grid. Next advances regardless of whether an
 * avatar is selected. The secondary button goes back to the photo prompt without clearing the
 * chosen avatar.
 */
@OptIn(ExperimentalLayoutApi::class)
@Suppress("LongParameterList")
@Composable
private fun AvatarChooserStep(
    gender: Gender?,
    selectedAvatarId: String,
    onAvatarSelected: (String) -> Unit,
    onNext: () -> Unit,
    onHavePhoto: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The same list is used by PhotoPage's preselection, so the preselected avatar is always the
    // first entry shown here, provided the catalog resolves it.
    val avatarNames = AvatarCatalog.avatarNamesFor(gender)

    WizardStep(
        title = AnnotatedString(stringResource(Res.string.add_contact_wizard_avatar_q)),
        subtitle = stringResource(Res.string.add_contact_wizard_avatar_sub),
        buttonText = stringResource(Res.string.add_contact_wizard_next),
        onButton = onNext,
        modifier = modifier,
        secondaryAction = {
            OutlinedButton(
                onClick = onHavePhoto,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(
                    text = stringResource(Res.string.add_contact_wizard_avatar_have_photo),
                    style = AppTheme.typography.button,
                )
            }
        },
    ) {
        Spacer(Modifier.height(8.dp))
        // Rows wrap after three avatars and are centred horizontally. Seven avatars give rows of
        // 3, 3 and 1, with the last one centred.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(14.dp, Alignment.CenterHorizontally),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            maxItemsInEachRow = 3,
        ) {
            avatarNames.forEachIndexed { index, avatarName ->
                val avatarRes = AvatarCatalog.findAvatar(avatarName) ?: return@forEachIndexed
                // The stored avatar id is the avatar name itself, so selection is a plain string
                // match. A blank selectedAvatarId matches nothing.
                val selected = avatarName == selectedAvatarId
                Image(
                    painter = painterResource(avatarRes),
                    contentDescription = stringResource(Res.string.add_contact_wizard_avatar_option, index + 1),
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .size(84.dp)
                        .clip(CircleShape)
                        .border(
                            width = if (selected) 3.dp else 1.dp,
                            color = if (selected) {
                                MaterialTheme.colorScheme.primary
                            } else {
                                MaterialTheme.colorScheme.outlineVariant
                            },
                            shape = CircleShape,
                        )
                        .selectable(
                            selected = selected,
                            role = Role.RadioButton,
                            onClick = { onAvatarSelected(avatarName) },
                        ),
                )
            }
        }
    }
}
