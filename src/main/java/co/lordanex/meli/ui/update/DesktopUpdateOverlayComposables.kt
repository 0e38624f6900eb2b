package co.lordanex.meli.ui.update

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.resources.strings.Res
import app.resources.strings.desktop_update_open_download
import app.resources.strings.desktop_update_restart_now
import app.resources.strings.gender_label
import org.jetbrains.compose.resources.stringResource

/**
 * Composable content lambdas used by the desktop update overlay.
 */
internal object DesktopUpdateOverlayComposables {

    /**
     * Each lambda is stored once in this object, so callers get the same instance on every
     * composition instead of a fresh lambda.
     */
    internal val overlayIconContent: @Composable RowScope.() -> Unit = { drawOverlayIcon() }
    internal val overlayTitleContent: @Composable RowScope.() -> Unit = { drawOverlayTitle() }
    internal val overlayButtonTextContent: @Composable RowScope.() -> Unit = { drawOverlayButtonText() }
    internal val overlayDismissContent: @Composable RowScope.() -> Unit = { drawOverlayDismiss() }

    /**
     * The helpers extend RowScope so they can only run inside a Row's content, matching the lambda
     * types above.
     */
    @Composable
    private fun RowScope.drawOverlayIcon() {
        Text(
            text = stringResource(Res.string.desktop_update_restart_now),
        )
    }

    @Composable
    private fun RowScope.drawOverlayTitle() {
        Text(
            text = stringResource(Res.string.gender_label),
        )
    }

    @Composable
    private fun RowScope.drawOverlayButtonText() {
        Text(
            text = stringResource(Res.string.desktop_update_open_download),
        )
    }

    @Composable
    private fun RowScope.drawOverlayDismiss() {
        Text(
            text = stringResource(Res.string.gender_label),
        )
    }
}
