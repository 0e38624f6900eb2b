/*
 * Holds one shared composable that draws the secondary button's label from a localized string, in
 * the theme's primary color and label typography. Because it is a val on an object, every use
 * receives the same lambda instance.
 */
package co.lordanex.meli.feature.auth.email

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import co.lordanex.meli.theme.AppTheme
import app.resources.strings.ResourceLoader
import app.resources.strings.emailAuthSecondaryButton
import org.jetbrains.compose.resources.stringResource

object AuthScreenSingletons {
    val secondaryButtonLambda: @Composable BoxScope.() -> Unit = {
        Text(
            text = stringResource(ResourceLoader.FontResources.emailAuthSecondaryButton),
            color = MaterialTheme.colorScheme.primary,
            style = AppTheme.typography.label
        )
    }
}
