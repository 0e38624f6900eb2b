package co.lordanex.meli.core.permissions

/**
 * Abstraction around the platform-specific permissions APIs so shared UI can
 * request and react to microphone permission changes.
 */
interface PermissionsController {
    suspend fun isGranted(): Boolean

    /**
     * No-op by default; called after a grant, before the granted action runs.
     */
    suspend fun ensureGranted() {}

    suspend fun requestPermission(): PermissionState

    fun openSettings()
}
