/*
 * Exposes four RowScope slot lambdas for the desktop update overlay. Each delegates to a private
 * composable that renders one Text from a string resource. The RowScope receiver means they can
 * only be invoked inside a Row's content. The title and dismiss slots both resolve
 * desktop_update_later_button.
 */
package co.lordanex.meli.ui.update

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.resources.strings.Res
import app.resources.strings.desktopUpdateOpenDownload
import app.resources.strings.desktopUpdateRestartNow
import app.resources.strings.ResourceLoader
import app.resources.strings.desktop_update_later_button
import org.jetbrains.compose.resources.stringResource

/**
 * Composable content lambdas used by the desktop update overlay.
 */
internal object DesktopUpdateOverlayComposables {

    /**
     * Held as object properties, so the same lambda instance is passed on every recomposition
     * rather than a new one.
     */
    internal val overlayIconContent: @Composable RowScope.() -> Unit = { drawOverlayIcon() }
    internal val overlayTitleContent: @Composable RowScope.() -> Unit = { drawOverlayTitle() }
    internal val overlayButtonTextContent: @Composable RowScope.() -> Unit = { drawOverlayButtonText() }
    internal val overlayDismissContent: @Composable RowScope.() -> Unit = { drawOverlayDismiss() }

    @Composable
    private fun RowScope.drawOverlayIcon() {
        Text(
            text = stringResource(ResourceLoader.FontResources.desktopUpdateRestartNow),
        )
    }

    @Composable
    private fun RowScope.drawOverlayTitle() {
        Text(
            text = stringResource(Res.string.desktop_update_later_button),
        )
    }

    @Composable
    private fun RowScope.drawOverlayButtonText() {
        Text(
            text = stringResource(ResourceLoader.FontResources.desktopUpdateOpenDownload),
        )
    }

    @Composable
    private fun RowScope.drawOverlayDismiss() {
        Text(
            text = stringResource(Res.string.desktop_update_later_button),
        )
    }
}
