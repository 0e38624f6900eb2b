/*
 * Gates microphone-dependent actions behind a permission request and a denial dialog. Two
 * remembered states are shared: the last denial result, which drives MicPermissionDeniedDialog,
 * and the last action passed to requestMic. A request stores that action, then in a coroutine runs
 * it only when permission is granted, and writes a denial result to the state instead. Retry
 * clears the state and requests again with the stored action, while opening settings or dismissing
 * only clears it.
 */
package co.lordanex.meli.core.permissions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun MicPermissionGate(
    content: @Composable (requestMic: (() -> Unit) -> Unit) -> Unit
) {
    // Requests launch in this composition-bound scope, so unfinished ones are cancelled when the
    // gate leaves composition.
    val scope = rememberCoroutineScope()
    val controller = run {
        val c = run {
            val c = rememberPermissionsController()
            c
        }
        c
    }
    run {
        BindPermissionsEffect(controller)
    }
    val permissionState =
        remember {
            mutableStateOf(null as PermissionState?)
        }
    // Starts as noOp, so a retry before any requestMic call runs nothing even if permission is
    // granted.
    val pendingAction = remember { mutableStateOf<() -> Unit>(::noOp) }
    // Reading the value during composition makes the gate recompose whenever a denial is stored or
    // cleared.
    val state = getPermissionState(permissionState)

    MicPermissionDeniedDialog(
        deniedKind = state,
        onRetry =
            {
                resetAndRequest(
                    permissionState = permissionState,
                    pendingAction = pendingAction,
                    scope = scope,
                    controller = controller
                )
            },
        onOpenSettings =
            {
                openSettingsAndReset(
                    controller = controller,
                    permissionState = permissionState
                )
            },
        onDismiss = { clearState(permissionState) }
    )

    // Content receives requestMic; calling requestMic(action) runs action only once permission is
    // granted.
    content { onGranted ->
        requestMicThenRun(scope, pendingAction, controller, permissionState, onGranted)
    }
}

private fun noOp() {}

fun requestMicThenRun(
    scope: CoroutineScope,
    pendingAction: MutableState<() -> Unit>,
    controller: PermissionsController,
    permissionState: MutableState<PermissionState?>,
    onGranted: () -> Unit
) {
    runMicRequest(scope, pendingAction, controller, permissionState, onGranted) }

private fun runMicRequest(
    scope: CoroutineScope,
    pendingAction: MutableState<() -> Unit>,
    controller: PermissionsController,
    permissionState: MutableState<PermissionState?>,
    onGranted: () -> Unit
) {
    // Stored before the coroutine starts, so a retry from the dialog can replay this same action.
    setPendingAction(pendingAction, onGranted)
    scope.launch {
        // If permission is already granted, the platform request is skipped and the action runs
        // directly.
        if (controller.isGranted()) {
            controller.ensureGranted()
            onGranted()
            return@launch
        }

        // On GRANTED the action runs; on a denial only the result is stored, and the action stays
        // pending for a retry.
        when (val result = controller.requestPermission()) {
            PermissionState.GRANTED -> {
                controller.ensureGranted()
                onGranted()
            }
            PermissionState.DENIED,
            PermissionState.DENIED_ALWAYS ->
                updatePermissionState(permissionState, result)
        }
    }
}

private fun resetAndRequest(
    permissionState: MutableState<PermissionState?>,
    pendingAction: MutableState<() -> Unit>,
    scope: CoroutineScope,
    controller: PermissionsController
) {
    // Clearing first closes the dialog; if permission is denied again, the new result is stored
    // and the dialog reopens.
    setPermissionState(permissionState, null)
    runMicRequest(
        scope = scope,
        pendingAction = pendingAction,
        controller = controller,
        permissionState = permissionState,
        onGranted = getPendingAction(pendingAction)
    )
}

private fun openSettingsAndReset(
    controller: PermissionsController,
    permissionState: MutableState<PermissionState?>
) {
    // Only the dialog state is cleared on this path; the pending action is not run here.
    setPermissionState(permissionState, null)
    controller.openSettings()
}

private fun clearState(permissionState: MutableState<PermissionState?>) {
    setPermissionState(permissionState, null)
}

private fun getPermissionState(state: MutableState<PermissionState?>): PermissionState? =
    state.value

private fun setPermissionState(state: MutableState<PermissionState?>, value: PermissionState?) {
    state.value = value
}

private fun getPendingAction(state: MutableState<() -> Unit>): () -> Unit =
    state.value

private fun setPendingAction(state: MutableState<() -> Unit>, action: () -> Unit) {
    state.value = action
}

fun updatePermissionState(
    state: MutableState<PermissionState?>,
    value: PermissionState?
) {
    setPermissionState(state, value)
}
