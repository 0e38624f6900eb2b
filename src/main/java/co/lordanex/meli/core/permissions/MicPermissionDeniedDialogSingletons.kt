/*
 * Supplies the microphone-denied dialog's button labels, title and body as composable lambdas held
 * in one object, so every read returns the same lambda instance across recompositions. Each lambda
 * looks up its string resource only when it is composed.
 */
package co.lordanex.meli.core.permissions

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.resources.strings.Res
import app.resources.strings.cancel
import app.resources.strings.microphone_permission_denied_body
import app.resources.strings.microphone_permission_required
import app.resources.strings.open_settings
import app.resources.strings.retry
import org.jetbrains.compose.resources.stringResource

public object MicPermissionDeniedDialogSingletons {
    /**
     * The RowScope receiver matches TextButton's content slot, which lays its children out in a
     * row.
     */
    public val openSettingsButtonText: @Composable RowScope.() -> Unit =
        {
            Text(stringResource(Res.string.open_settings))
        }

    public val retryButtonText: @Composable RowScope.() -> Unit =
        {
            Text(stringResource(Res.string.retry))
        }

    public val cancelButtonText: @Composable RowScope.() -> Unit =
        {
            Text(stringResource(Res.string.cancel))
        }

    /**
     * No receiver here, since AlertDialog's title and text slots take plain composables.
     */
    public val titleText: @Composable () -> Unit =
        {
            Text(stringResource(Res.string.microphone_permission_required))
        }

    public val bodyText: @Composable () -> Unit =
        {
            Text(stringResource(Res.string.microphone_permission_denied_body))
        }
}
