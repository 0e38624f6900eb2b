/*
 * Defines four stateless composable lambdas that draw parts of the account settings screen: a
 * title, a back-arrow icon and two small badge labels. Each takes its colour from MaterialTheme's
 * colour scheme and its text style from AppTheme typography, so it must run inside a composition
 * that provides both. The lambdas share no state.
 */
package co.lordanex.meli.feature.account.ui

import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.resources.strings.Res
import app.resources.strings.ResourceLoader
import app.resources.strings.account_settings_title
import app.resources.strings.back
import app.resources.strings.developerBadge
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource
import androidx.compose.ui.unit.dp

// Composable lambdas shared by the account settings screen
object AccountSettingsComposables {
    /**
     * The title string is resolved when the lambda composes, so it follows the current locale, and
     * Medium weight is applied on top of the screenTitle style.
     */
    val titleLambda:
        @Composable ()
        -> Unit =
            @Composable {
                Text(
                    text = stringResource(Res.string.account_settings_title),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Medium,
                    style = AppTheme.typography.screenTitle
                )
            }

    val iconLambda:
        @Composable ()
        -> Unit =
            @Composable {
                // AutoMirrored flips the arrow in right-to-left layouts, and the localized
                // contentDescription gives screen readers a label.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = stringResource(Res.string.back),
                    tint = MaterialTheme.colorScheme.onSurface
                )
            }

    val labelLambda:
        @Composable ()
        -> Unit =
            @Composable {
                // The text is read from ResourceLoader.FontResources rather than Res.string, and
                // the 8dp by 2dp padding matches the admin badge so the two render at the same
                // size.
                Text(
                    text = stringResource(ResourceLoader.FontResources.developerBadge),
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
                    color = MaterialTheme.colorScheme.onTertiaryContainer,
                    style = AppTheme.typography.badgeLabel
                )
            }

    val adminLabelLambda:
        @Composable ()
        -> Unit =
            @Composable {
                // This label is a literal, so unlike the other texts it does not change with
                // locale.
                Text(
                    text = "Admin",
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
                    color = MaterialTheme.colorScheme.onErrorContainer,
                    style = AppTheme.typography.badgeLabel
                )
            }
}
