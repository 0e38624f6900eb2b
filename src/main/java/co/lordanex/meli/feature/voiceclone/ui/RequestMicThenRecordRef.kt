package co.lordanex.meli.feature.voiceclone.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import co.lordanex.meli.core.permissions.PermissionState
import co.lordanex.meli.core.permissions.PermissionsController
import co.lordanex.meli.core.permissions.requestMicThenRun
import kotlinx.coroutines.CoroutineScope

/**
 * Captures the scope, controller, view model and permission state so a plain click can call
 * requestMicThenRun with the view model's startRecording.
 */
private class RequestMicThenRecordRef(private val scope: CoroutineScope, private val permissionsController: PermissionsController, private val viewModel: VoiceCloneViewModel, private val permissionState: MutableState<PermissionState?>) : () -> Unit {
    override fun invoke() {
        requestMicThenRun(scope, mutableStateOf({}), permissionsController, permissionState, viewModel::startRecording)
    }
}
