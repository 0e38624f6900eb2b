/*
 * Holds composable lambdas for the developer settings screen's title, content, back icon and a
 * Hebrew label. The title and icon text come from string resources and use the theme's onSurface
 * color.
 */
package co.lordanex.meli.feature.settings.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

import co.lordanex.meli.theme.AppTheme

import app.resources.strings.Res
import app.resources.strings.ResourceLoader
import app.resources.strings.back
import app.resources.strings.developerSettingsTitle

import org.jetbrains.compose.resources.stringResource

/** Composable lambdas used by the developer settings screen. */
object DeveloperSettingsComposables {
    /**
     * The text resolves through stringResource, so it updates with the active locale.
     */
    val settingsTitle: @Composable () -> Unit = {
        Text(
            text = stringResource(ResourceLoader.FontResources.developerSettingsTitle),
            style = AppTheme.typography.title,
            fontWeight = FontWeight.Medium,
            color = MaterialTheme.colorScheme.onSurface,
        )
    }

    val settingsContent: @Composable () -> Unit = { DeveloperSettingsScreen() }

    /**
     * The resource string serves as the icon's accessibility content description.
     */
    val settingsIcon: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(Res.string.back), tint = MaterialTheme.colorScheme.onSurface)
    }

    /**
     * This is a literal rather than a resource, so it reads the same in every locale.
     */
    val hebrewSubtitle: @Composable () -> Unit = { Text("ברירת מחדל של המכשיר") }
}
