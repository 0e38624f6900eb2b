/*
 * Holds ready-made composable lambdas for the edit profile screen: title texts, labels, helper
 * text and icons. Each one resolves its string resource only when it is composed. Each is stored
 * once as a property, so every caller shares one instance that it can pass into slot parameters.
 * The lambdas typed with a RowScope receiver fit only slots that supply that scope. Label texts
 * are read through ResourceLoader.FontResources, and the others through Res.string.
 */
package co.lordanex.meli.feature.account.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.AddAPhoto
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.resources.strings.Res
import app.resources.strings.ResourceLoader
import app.resources.strings.back
import app.resources.strings.change_profile_image
import app.resources.strings.common_no
import app.resources.strings.common_yes
import app.resources.strings.editProfileBasicInfo
import app.resources.strings.editProfilePreferredName
import app.resources.strings.editProfilePreferredNameHint
import app.resources.strings.editProfileTitle
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource

// Composable content blocks shared by the edit profile screen.
object EditProfileScreenComposables {
    /**
     * Held as one object-level value, so every caller gets the same lambda instance; the RowScope
     * receiver limits it to slots that supply that scope.
     */
    val topBarTitle: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(Res.string.common_yes))
    }

    /**
     * Has the same RowScope-receiver shape as topBarTitle and shows the common_no string.
     */
    val topBarSubtitle: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(Res.string.common_no))
    }

    /**
     * Draws a semi-bold label in the theme's label typography; it has no receiver, so it fits any
     * plain composable slot.
     */
    val labelText: @Composable () -> Unit = {
        Text(
            text = stringResource(ResourceLoader.FontResources.editProfilePreferredName),
            fontWeight = FontWeight.SemiBold,
            style = AppTheme.typography.label,
        )
    }

    val helperText: @Composable () -> Unit = {
        Text(
            text = stringResource(ResourceLoader.FontResources.editProfilePreferredNameHint),
            style = AppTheme.typography.body,
        )
    }

    /**
     * Draws text from editProfileTitle at medium weight in the theme's title typography.
     */
    val altLabel: @Composable () -> Unit = {
        Text(
            text = stringResource(ResourceLoader.FontResources.editProfileTitle),
            fontWeight = FontWeight.Medium,
            style = AppTheme.typography.title,
        )
    }

    /**
     * Uses an arrow from the auto-mirrored set, so it flips in right-to-left layouts, and the back
     * string gives screen readers a description.
     */
    val iconButton: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(Res.string.back),
        )
    }

    /**
     * Shows the add-photo icon, with change_profile_image as its accessibility description.
     */
    val deleteButton: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.AddAPhoto,
            contentDescription = stringResource(Res.string.change_profile_image),
        )
    }

    /**
     * Draws caption text in the error colour from MaterialTheme's current colour scheme rather
     * than from AppTheme, so the colour follows whatever scheme MaterialTheme supplies.
     */
    val sectionTitle: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(ResourceLoader.FontResources.editProfileBasicInfo),
            color = MaterialTheme.colorScheme.error,
            style = AppTheme.typography.caption,
        )
    }
}
