package co.lordanex.meli.feature.voiceclone.ui

import androidx.compose.runtime.MutableState
import co.lordanex.meli.core.permissions.PermissionState
import co.lordanex.meli.core.permissions.PermissionsController
import kotlinx.coroutines.CoroutineScope

/**
 * Captures the scope, controller, view model and permission state so a plain click can call
 * requestMicThenRecord.
 */
private class RequestMicThenRecordRef(private val scope: CoroutineScope, private val permissionsController: PermissionsController, private val viewModel: VoiceCloneViewModel, private val permissionState: MutableState<PermissionState>) : () -> Unit {
    override fun invoke() {
        requestMicThenRecord(scope, permissionsController, viewModel, permissionState)
    }
}
