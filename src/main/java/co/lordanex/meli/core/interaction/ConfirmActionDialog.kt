package co.lordanex.meli.core.interaction

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import co.lordanex.meli.core.dwell.DwellSuppressedWhile

/**
 * Confirmation dialog whose Confirm/Cancel actions are [AccessibleButton]s
 * with the [InteractionKind.Confirmation] and [InteractionKind.Cancel] roles.
 *
 * Dwell activation is suppressed while the dialog is composed.
 */
@Composable
fun ConfirmActionDialog(
    message: String,
    confirmText: String,
    dismissText: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    title: String? = null,
    /** Prefix of the dwell ids of the Confirm/Cancel buttons. */
    dwellIdPrefix: String = "confirm_dialog",
) {
    // Called unconditionally, so dwell stays suppressed for as long as the dialog is in
    // composition, and dwell cannot trigger Confirm or Cancel.
    DwellSuppressedWhile(true)
    // Dismissing from outside the buttons calls onDismiss, the same callback as Cancel.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            AccessibleButton(
                role = InteractionKind.Confirmation,
                onClick = onConfirm,
                onClickLabel = confirmText,
                dwellId = "${dwellIdPrefix}_confirm",
            ) {
                Text(confirmText)
            }
        },
        dismissButton = {
            AccessibleButton(
                role = InteractionKind.Cancel,
                onClick = onDismiss,
                onClickLabel = dismissText,
                dwellId = "${dwellIdPrefix}_cancel",
            ) {
                Text(dismissText)
            }
        },
        title = title?.let { { Text(it) } },
        text = { Text(message) }
    )
}
