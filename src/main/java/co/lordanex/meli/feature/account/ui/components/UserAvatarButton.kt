/*
 * Draws a round, clickable user avatar that shows the profile's remote image when it has an avatar
 * URL and otherwise falls back to a colored circle with an initial letter. UserAvatarButton sizes,
 * clips and wires the click, then picks one of the two paths; InitialLetterAvatar draws the
 * fallback at the same size.
 */
package co.lordanex.meli.feature.account.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import co.lordanex.meli.core.interaction.InteractionKind
import co.lordanex.meli.core.interaction.interactiveClick
import co.lordanex.meli.feature.account.domain.models.UserProfile
import co.lordanex.meli.feature.account.domain.models.initial
import co.lordanex.meli.feature.account.domain.models.avatarUrl
import co.lordanex.meli.feature.account.domain.models.shortName
import co.lordanex.meli.theme.AppTheme

import coil3.compose.AsyncImage

/**
 * Accepts a null profile, and the same size is passed to the container, the image and the fallback
 * so they line up exactly.
 */
@Composable
fun UserAvatarButton(
    userProfile: UserProfile?,
    onClick: () -> Unit,
    size: Dp = 36.dp,
    modifier: Modifier = Modifier
) {
    // Size is applied before the clip, so the circle matches the requested size; the click
    // modifier is also given CircleShape.
    Box(
        modifier = modifier
            .size(size)
            .clip(CircleShape)
            .interactiveClick(InteractionKind.Navigation, shape = CircleShape, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // Shows the image only when both the profile and its avatar URL are non-null; a missing
        // profile or missing URL goes to the initial-letter fallback.
        if (userProfile?.avatarUrl != null) {
            AsyncImage(
                model = userProfile.avatarUrl,
                contentDescription = "תמונת פרופיל של ${userProfile.shortName}",
                modifier = Modifier
                    .size(size)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.primary),
                contentScale = ContentScale.Crop
            )
        } else {
            InitialLetterAvatar(userProfile = userProfile, size = size)
        }
    }
}

@Composable
private fun InitialLetterAvatar(
    userProfile: UserProfile?,
    size: Dp,
    modifier: Modifier = Modifier
) {
    // Uses outline when there is no profile and primary when there is one, even without an avatar
    // URL.
    val backgroundColor = if (userProfile != null) {
        MaterialTheme.colorScheme.primary
    } else {
        MaterialTheme.colorScheme.outline
    }

    Box(
        modifier = modifier
            .size(size)
            .clip(CircleShape)
            .background(color = backgroundColor),
        contentAlignment = Alignment.Center
    ) {
        // With no profile the letter is "U". The font size is 0.4 of the size's dp value, so the
        // default 36.dp gives 14.4sp.
        Text(
            text = userProfile?.initial ?: "U",
            color = MaterialTheme.colorScheme.onPrimary,
            // Letter scales with the avatar size
            fontSize = (size.value * 0.4).sp,
            fontWeight = FontWeight.SemiBold,
            style = AppTheme.typography.avatarInitial
        )
    }
}
