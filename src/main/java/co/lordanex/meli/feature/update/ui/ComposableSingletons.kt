/*
 * Holds the two button labels for FlexibleUpdateSheet as fixed lambdas in an object, so every
 * recomposition reuses the same instance.
 */
package co.lordanex.meli.feature.update.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.resources.strings.Res
import app.resources.strings.ResourceLoader
import app.resources.strings.desktopUpdateRestartNow
import app.resources.strings.desktop_update_later_button
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource

/*
 * Contenido de los dos botones de [FlexibleUpdateSheet].
 */
internal object ComposableSingletons {

    /**
     * Primary-button label: restart text in medium weight over the theme's button style. The
     * RowScope receiver matches the content slot of Button.
     */
    val titleLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(ResourceLoader.FontResources.desktopUpdateRestartNow),
            fontWeight = FontWeight.Medium,
            style = AppTheme.typography.button,
        )
    }

    /**
     * Secondary-button label: the same style with no weight override, so it reads lighter than the
     * primary label.
     */
    val messageLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.desktop_update_later_button),
            style = AppTheme.typography.button,
        )
    }
}
