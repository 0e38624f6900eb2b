/*
 * Answers microphone permission calls on Desktop without prompting the user: checks and requests
 * always report granted, opening settings does nothing, and each call only logs a debug line.
 */
package co.lordanex.meli.core.permissions

import io.github.aakira.napier.Napier

/**
 * Desktop implementation of [PermissionsController].
 */
public class DesktopPermissionsController : PermissionsController {
    private val tag: String = "PermissionsController.Desktop"

    override suspend fun isGranted(): Boolean {
        Napier.d(tag = tag) { "Microphone permission check - always granted on Desktop" }
        return true
    }

    /**
     * Returns GRANTED without any request, matching isGranted returning true.
     */
    override suspend fun requestPermission(): PermissionState {
        Napier.d(tag = tag) {
            "Microphone permission request - no-op on Desktop (treated as granted)"
        }
        return PermissionState.GRANTED
    }

    override fun openSettings() {
        Napier.d(tag = tag) { "openAppSettings - no-op on Desktop" }
    }
}
