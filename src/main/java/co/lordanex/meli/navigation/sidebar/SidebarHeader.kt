/*
 * Draws the top block of the sidebar: a rounded surface that holds the user's avatar button and
 * the app logo, centred in a padded box of fixed height. The surface colour depends on how bright
 * the theme background is. The window width size class chooses between a side-by-side layout and a
 * stacked one. Avatar clicks go straight to the caller's onUserAvatarClick.
 */
package co.lordanex.meli.navigation.sidebar

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.unit.dp
import androidx.window.core.layout.WindowWidthSizeClass
import app.resources.strings.Res
import app.resources.strings.app_logo
import co.lordanex.meli.feature.account.domain.models.UserProfile
import co.lordanex.meli.feature.account.ui.components.UserAvatarButton
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.painterResource

/**
 * Sidebar header with avatar and logo.
 * For one window width size class, avatar and logo are on the same horizontal line;
 * otherwise they are stacked vertically.
 */
@Composable
fun SidebarHeader(
    userProfile: UserProfile? = null,
    onUserAvatarClick: () -> Unit = {},
    windowWidthSizeClass: WindowWidthSizeClass = WindowWidthSizeClass.MEDIUM,
    modifier: Modifier = Modifier
) {
    val dimens = AppTheme.dimens
    // Pick the header color by the luminance of a theme color
    val backgroundColor = if (MaterialTheme.colorScheme.background.luminance() < 0.5f) {
        MaterialTheme.colorScheme.surfaceContainerHighest
    } else {
        MaterialTheme.colorScheme.surfaceDim
    }

    // Only EXPANDED gives the single-row layout; the default MEDIUM and every other value stack
    // vertically.
    val isExpanded = windowWidthSizeClass == WindowWidthSizeClass.EXPANDED

    // The height comes from the theme's sidebarHeaderHeight, so the surface is centred in that
    // fixed slot inside the medium padding. The box does not grow for taller content.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(dimens.sidebarHeaderHeight)
            .padding(dimens.paddingMedium),
        contentAlignment = Alignment.Center
    ) {
        // Both layouts share this rounded surface with a 32 dp corner and the colour chosen above.
        Surface(shape = RoundedCornerShape(32.dp), color = backgroundColor) {
            if (isExpanded) {
                // Avatar and logo on the same horizontal line
                Row(
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Both branches pass the same profile, click handler and 52 dp size, and a
                    // null profile is passed on to UserAvatarButton unchanged.
                    UserAvatarButton(
                        userProfile,
                        onUserAvatarClick,
                        52.dp
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    // In the row the logo is sized by height (28 dp) to sit beside the 52 dp
                    // avatar, and its width follows the image's aspect ratio.
                    Image(
                        painter = painterResource(Res.drawable.app_logo),
                        contentDescription = "Acme Logo",
                        modifier = Modifier.height(28.dp)
                    )
                }
            } else {
                // Avatar and logo stacked vertically
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    UserAvatarButton(
                        userProfile,
                        onUserAvatarClick,
                        52.dp
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // In the column the logo is sized by width (80 dp) instead, so its height
                    // follows the image's aspect ratio.
                    Image(
                        painter = painterResource(Res.drawable.app_logo),
                        contentDescription = "Acme Logo",
                        modifier = Modifier.width(80.dp)
                    )
                }
            }
        }
    }
}
