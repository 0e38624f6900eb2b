/*
 * Holds the two slot lambdas for the Licenses screen: a title resolved from the licenses title
 * string and a back-arrow icon. Both use the same styling as the About screen's title and icon,
 * and both read theme colors and typography when composed.
 */
package co.lordanex.meli.feature.about.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.resources.strings.Res
import app.resources.strings.about_licenses_title
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource

/**
 * Composable content lambdas used by LicensesScreen.
 */
internal object LicensesScreenComposables {
    /**
     * Medium-weight headlineMedium text in onSurface, matching the About title.
     */
    val titleContent: @Composable () -> Unit = @Composable {
        Text(
            text = stringResource(Res.string.about_licenses_title),
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Medium,
            style = AppTheme.typography.headlineMedium,
        )
    }

    val iconContent: @Composable () -> Unit = @Composable {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurface,
        )
    }
}
