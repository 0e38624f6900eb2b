/*
 * Shows a sign-out confirm or cancel dialog whose behaviour is driven entirely by the caller's
 * isLoading flag. While isLoading is true, outside taps and back presses are dropped by
 * dismissUnlessLoading, the cancel button is removed, and the confirm button is disabled and shows
 * a small spinner in place of its label. The dialog never hides itself; the caller decides when to
 * stop composing it, typically after onConfirm's work finishes.
 */
package co.lordanex.meli.core.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.resources.strings.Res
import app.resources.strings.account_sign_out
import app.resources.strings.account_sign_out_cancel
import app.resources.strings.account_sign_out_confirm
import app.resources.strings.account_sign_out_confirm_button
import org.jetbrains.compose.resources.stringResource

@Composable
fun SignOutConfirmationDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    isLoading: Boolean,
    modifier: Modifier = Modifier,
) {
    // The modifier is wrapped by applyPredicateFilter, so key events it matches are consumed
    // before the dialog's children receive them.
    AlertDialog(
        onDismissRequest = { dismissUnlessLoading(isLoading, onDismiss) },
        modifier = applyPredicateFilter(modifier),
        confirmButton = { ConfirmDialogContent(onConfirm, isLoading) },
        dismissButton = { DismissButtonContent(isLoading, onDismiss) },
        title = { Text(stringResource(Res.string.account_sign_out)) },
        text = { Text(stringResource(Res.string.account_sign_out_confirm)) },
    )
}

private fun dismissUnlessLoading(isLoading: Boolean, onDismiss: () -> Unit) {
    // Guard for outside taps and back presses: with isLoading true the request is dropped, so the
    // dialog stays up while loading.
    if (!isLoading) onDismiss()
}

@Composable
private fun ConfirmDialogContent(onConfirm: () -> Unit, isLoading: Boolean) {
    // Error colours mark confirmation as the destructive choice; enabled = !isLoading blocks
    // further onConfirm calls while loading.
    Button(
        onClick = onConfirm,
        enabled = !isLoading,
        colors =
            ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.error,
                contentColor = MaterialTheme.colorScheme.onError,
            ),
    ) {
        LoadingOrLabel(isLoading)
    }
}

@Composable
private fun DismissButtonContent(isLoading: Boolean, onDismiss: () -> Unit) {
    // Removed entirely rather than disabled while loading, leaving the spinner button as the only
    // button shown.
    if (!isLoading) {
        Button(
            onClick = onDismiss,
            colors =
                ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.surfaceVariant,
                    contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
                ),
        ) {
            Text(stringResource(Res.string.account_sign_out_cancel))
        }
    }
}

@Composable
private fun RowScope.LoadingOrLabel(isLoading: Boolean) {
    if (isLoading) {
        val color = MaterialTheme.colorScheme.onError
        // 16 dp with a 2 dp stroke keeps the spinner inside the button's height; onError matches
        // the button's contentColor on the error container.
        CircularProgressIndicator(
            modifier = Modifier.size(16.dp),
            color = color,
            strokeWidth = 2.dp,
        )
    } else {
        Text(stringResource(Res.string.account_sign_out_confirm_button))
    }
}
