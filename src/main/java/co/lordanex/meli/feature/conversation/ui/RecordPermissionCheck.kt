/*
 * Reports whether the permission is held, asking for it only when it is not already granted.
 */
package co.lordanex.meli.feature.conversation.ui

import co.lordanex.meli.core.permissions.PermissionState
import co.lordanex.meli.core.permissions.PermissionsController

internal class RecordPermissionCheck(
    private val permissions: PermissionsController,
) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean {
        if (permissions.isGranted()) {
            return true
        }
        // Only a GRANTED answer counts, and then ensureGranted runs before true is returned.
        val requested = permissions.requestPermission() == PermissionState.GRANTED
        if (requested) {
            permissions.ensureGranted()
        }
        return requested
    }
}
