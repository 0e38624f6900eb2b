package co.lordanex.meli.core.permissions

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/**
 * AlertDialog prompting the user to retry or open app settings after a denied microphone permission.
 *
 * @param deniedKind The specific denial state that triggers this dialog; nothing is shown for other states.
 * @param onRetry Callback to re-attempt the microphone permission request.
 * @param onOpenSettings Callback to open the app's system settings page.
 * @param onDismiss Callback when the dialog is dismissed.
 */
@Composable
public fun MicPermissionDeniedDialog(
    deniedKind: PermissionState?,
    onRetry: () -> Unit,
    onOpenSettings: () -> Unit,
    onDismiss: () -> Unit,
) {
    // A null deniedKind also falls into the else branch, so no dialog is composed for it.
    val isDeniedAlways =
        when (deniedKind) {
            PermissionState.DENIED -> false
            PermissionState.DENIED_ALWAYS -> true
            // Any other state shows no dialog
            else -> return
        }

    // Tapping outside the dialog, pressing back and pressing Cancel all call the same onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            PermissionActionContent(
                isDeniedAlways = isDeniedAlways,
                onOpenSettings = onOpenSettings,
                onRetry = onRetry,
            )
        },
        dismissButton = {
            DismissButtonContent(onDismiss = onDismiss)
        },
        title = MicPermissionDeniedDialogSingletons.titleText,
        text = MicPermissionDeniedDialogSingletons.bodyText,
    )
}

@Composable
private fun PermissionActionContent(
    isDeniedAlways: Boolean,
    onOpenSettings: () -> Unit,
    onRetry: () -> Unit,
) {
    // Exactly one confirm action is shown. DENIED_ALWAYS offers only settings, and a plain denial
    // offers only retry.
    if (isDeniedAlways) {
        TextButton(
            onClick = onOpenSettings,
            content = MicPermissionDeniedDialogSingletons.openSettingsButtonText,
        )
    } else {
        TextButton(
            onClick = onRetry,
            content = MicPermissionDeniedDialogSingletons.retryButtonText,
        )
    }
}

@Composable
private fun DismissButtonContent(onDismiss: () -> Unit) {
    TextButton(
        onClick = onDismiss,
        content = MicPermissionDeniedDialogSingletons.cancelButtonText,
    )
}
