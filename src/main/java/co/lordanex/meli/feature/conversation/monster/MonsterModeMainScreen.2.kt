/*
 * Renders the monster-mode call tile, a full-width clickable box whose background, icon, label and
 * click action are chosen from the connecting, connected or idle state. Any click made while not
 * connected first goes through a microphone permission check, launched on a remembered coroutine
 * scope. A denied result is written into one remembered MutableState, which drives
 * MicPermissionDeniedDialog. The dialog's retry re-enters the same check, and its settings path
 * clears that state and opens settings. A click while connected runs the action at once, with no
 * permission check.
 */
package co.lordanex.meli.feature.conversation.monster

import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.CallEnd
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import co.lordanex.meli.core.interaction.InteractionKind
import co.lordanex.meli.core.interaction.interactiveClick
import co.lordanex.meli.core.permissions.BindPermissionsEffect
import co.lordanex.meli.core.permissions.MicPermissionDeniedDialog
import co.lordanex.meli.core.permissions.PermissionState
import co.lordanex.meli.core.permissions.PermissionsController
import co.lordanex.meli.core.permissions.rememberPermissionsController
import co.lordanex.meli.theme.AppTheme
import co.lordanex.meli.theme.extraOne
import co.lordanex.meli.theme.extraThree
import co.lordanex.meli.theme.extraTwo
import app.resources.strings.Res
import app.resources.strings.connection_button_connecting
import app.resources.strings.connection_button_end_conversation
import app.resources.strings.connection_button_start_conversation
import org.jetbrains.compose.resources.stringResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun MonsterConnectionTile(
    isConnected: Boolean,
    isConnecting: Boolean,
    isContactSelected: Boolean,
    onConnect: () -> Unit,
    onDisconnect: () -> Unit,
    onNoContactSelected: () -> Unit,
    dwellEnabled: Boolean,
    modifier: Modifier = Modifier,
) {
    val scope = rememberCoroutineScope()
    val permissionsController = rememberPermissionsController()
    BindPermissionsEffect(permissionsController)
    val connectingGray = Color(0xFF4A5568)
    val disconnectRed = Color(0xFFE53E3E)
    // The gradient is used only in the idle branch, where it replaces a solid color.
    val skeletonBrush = Brush.linearGradient(
        listOf(
            extraOne,
            extraTwo,
            extraThree,
        ),
    )
    val bgColor: Color?
    val bgSkeleton: Brush?
    val icon: ImageVector
    val onClick: () -> Unit
    val interactionLabel: String
    val enabled: Boolean
    // The order of the branches matters. isConnecting is tested first, so a call with both
    // isConnecting and isConnected true shows the disabled connecting state, not the end-call
    // state.
    when {
        isConnecting -> {
            bgSkeleton = null
            bgColor = connectingGray
            interactionLabel = stringResource(Res.string.connection_button_connecting)
            icon = Icons.Default.CallEnd
            enabled = false
            // Wrapping the reference in remember keeps the same function object across
            // recompositions. The remember blocks below that are keyed on onClick are therefore
            // not rebuilt on every frame while connecting.
            onClick = remember { ::noOp }
        }
        isConnected -> {
            bgSkeleton = null
            bgColor = disconnectRed
            interactionLabel = stringResource(Res.string.connection_button_end_conversation)
            icon = Icons.Default.CallEnd
            enabled = true
            onClick = onDisconnect
        }
        else -> {
            bgSkeleton = skeletonBrush
            bgColor = null
            interactionLabel = stringResource(Res.string.connection_button_start_conversation)
            icon = Icons.Default.Call
            enabled = true
            onClick = if (isContactSelected) onConnect else onNoContactSelected
        }
    }

    // Dialog for a denied microphone permission, driven by the last reported permission state.
    val micPermissionState = remember { mutableStateOf<PermissionState?>(null) }
    val currentPermissionState = readPermissionStatus(micPermissionState)
    // This is keyed on onClick, so a retry from the dialog runs the action chosen for the current
    // state, such as onConnect after a contact has been picked.
    val launchPermissionAwareConnect = remember(scope, permissionsController, onClick) {
        { requestPermissionThenRun(onClick, micPermissionState, scope, permissionsController) }
    }
    // This lambda captures no action, so going to settings never starts the call. The user has to
    // tap the tile again afterwards.
    val launchPermissionAwareDisconnect = remember(permissionsController) {
        { resetPermissionThenRun(permissionsController, micPermissionState) }
    }
    // This has no keys because the state holder it captures is itself remembered, so the lambda
    // stays valid for the life of the composable.
    val clearMicPermissionState = remember {
        { clearPermissionState(micPermissionState) }
    }
    // Retry reuses the connect path, while opening settings goes through resetPermissionThenRun
    // instead.
    MicPermissionDeniedDialog(
        deniedKind = currentPermissionState,
        onRetry = launchPermissionAwareConnect,
        onOpenSettings = launchPermissionAwareDisconnect,
        onDismiss = clearMicPermissionState,
    )

    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(MaterialTheme.shapes.large)
            .then(
                if (bgSkeleton != null) {
                    Modifier.background(bgSkeleton)
                } else if (bgColor != null) {
                    Modifier.background(bgColor)
                } else {
                    Modifier
                },
            )
            .interactiveClick(
                role = InteractionKind.Primary,
                enabled = enabled,
                onClickLabel = interactionLabel,
                dwellId = if (dwellEnabled) "monster_connection" else null,
                shape = MaterialTheme.shapes.large,
                onClick = remember(scope, permissionsController, onClick, isConnected) {
                    {
                        if (isConnected) {
                            onClick()
                        } else {
                            launchPermissionRequest(onClick, scope, permissionsController, micPermissionState)
                        }
                    }
                },
            ),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The spinner uses the same 56dp size as the white circle it replaces, so the label
            // below does not shift when the state changes.
            if (isConnecting) {
                CircularProgressIndicator(
                    modifier = Modifier.size(56.dp),
                    color = Color.White,
                    strokeWidth = 4.dp,
                )
            } else {
                // Connected shows a 20dp filled square in disconnectRed. Idle shows a 40dp ring in
                // extraTwo with a 4dp border.
                val indicatorSize = if (isConnected) 20.dp else 40.dp
                val indicatorColor = if (isConnected) disconnectRed else extraTwo
                Box(
                    modifier = Modifier
                        .size(56.dp)
                        .background(Color.White, CircleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    if (isConnected) {
                        // Square "stop" mark while a connection is active.
                        Box(
                            Modifier
                                .size(indicatorSize)
                                .background(indicatorColor, RoundedCornerShape(4.dp)),
                        )
                    } else {
                        Box(
                            Modifier
                                .size(indicatorSize)
                                .border(4.dp, indicatorColor, CircleShape),
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
            // The same label also serves as the click label passed to interactiveClick, so the
            // visible text and the accessibility action always match.
            Text(
                text = interactionLabel,
                style = AppTheme.monsterTypography.titleMedium,
                color = Color.White,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
    }
}

private fun noOp() {}

private fun readPermissionStatus(state: MutableState<PermissionState?>): PermissionState? = state.value

private fun clearPermissionState(state: MutableState<PermissionState?>) {
    state.value = null
}

/**
 * Runs [onClick] once the microphone is granted (asking for it if needed); a denial is kept in
 * [state] for the dialog and the action does not run.
 */
private fun launchPermissionRequest(
    onClick: () -> Unit,
    scope: CoroutineScope,
    controller: PermissionsController,
    state: MutableState<PermissionState?>,
) {
    scope.launch {
        // When the permission is already granted, no request is made. Otherwise the coroutine
        // suspends until requestPermission returns a PermissionState.
        val result = if (controller.isGranted()) PermissionState.GRANTED else controller.requestPermission()
        if (result == PermissionState.GRANTED) {
            // ensureGranted is called just before the action on both the already-granted path and
            // the freshly granted path.
            controller.ensureGranted()
            onClick()
        } else {
            // Any result other than GRANTED is stored, which shows the dialog. The action is
            // dropped here, not queued, and runs only through a later retry or tap.
            state.value = result
        }
    }
}

/** Retry from the dialog: closes it and asks again. */
private fun requestPermissionThenRun(
    onClick: () -> Unit,
    state: MutableState<PermissionState?>,
    scope: CoroutineScope,
    controller: PermissionsController,
) {
    // Clearing the state first hides the dialog while the new request is pending. Another denial
    // writes the state again and reopens the dialog.
    clearPermissionState(state)
    launchPermissionRequest(onClick, scope, controller, state)
}

/** Open settings from the dialog: closes it; the action has to be asked for again. */
private fun resetPermissionThenRun(controller: PermissionsController, state: MutableState<PermissionState?>) {
    clearPermissionState(state)
    // Nothing is run after opening settings. Returning from settings does not resume the action by
    // itself.
    controller.openSettings()
}
