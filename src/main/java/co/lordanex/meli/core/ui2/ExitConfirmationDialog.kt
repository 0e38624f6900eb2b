/*
 * An AlertDialog with a message and two buttons and no title. Its strings are looked up with
 * stringResource during composition, so they follow the current locale.
 */
package co.lordanex.meli.core.ui2

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.resources.strings.Res
import app.resources.strings.ResourceLoader
import app.resources.strings.common_close
import app.resources.strings.exitAppCancel
import app.resources.strings.exitAppConfirm
import org.jetbrains.compose.resources.stringResource

/**
 * Asks before the app closes. Closing runs [onConfirm]; staying, or dismissing the dialog, runs
 * [onDismiss].
 */
@Composable
fun ExitConfirmationDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // The back gesture, a tap outside and the stay button all run onDismiss. The confirm label
    // reuses common_close, while the message and the stay label come from
    // ResourceLoader.FontResources.
    AlertDialog(
        onDismissRequest = onDismiss,
        text = { Text(stringResource(ResourceLoader.FontResources.exitAppConfirm)) },
        confirmButton = {
            TextButton(onClick = onConfirm) { Text(stringResource(Res.string.common_close)) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(ResourceLoader.FontResources.exitAppCancel)) }
        },
    )
}
