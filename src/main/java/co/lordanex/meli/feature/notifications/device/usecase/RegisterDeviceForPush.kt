/*
 * Runs the push registration sequence. Each guard ends early with success, so a disabled toggle,
 * an absent user or a refused permission counts as nothing to do rather than as an error. Only a
 * token fetch failure or a caught exception produces a failure here; otherwise the result is
 * whatever the registry returns.
 */
package co.lordanex.meli.feature.notifications.device.usecase

import co.lordanex.meli.feature.auth.provider.AuthProvider
import co.lordanex.meli.feature.notifications.device.DesktopPushSupport
import co.lordanex.meli.feature.notifications.device.DeviceIdentity
import co.lordanex.meli.feature.notifications.device.PushPermission
import co.lordanex.meli.feature.notifications.device.remote.PushRegistry
import co.lordanex.meli.feature.settings.repository.SettingsStore
import io.github.aakira.napier.Napier

/**
 * Handles device-level push notification registration.
 *
 * Checks the user's notification toggle (stored in Settings), skips registration
 * when no user is signed in, checks push permission, fetches the push token,
 * and registers it with the [PushRegistry].
 *
 * Exceptions are caught, logged and returned as a failed [Result].
 */
class RegisterDeviceForPush(
    private val support: DesktopPushSupport,
    private val registry: PushRegistry,
    private val deviceIdentity: DeviceIdentity,
    private val settings: SettingsStore,
    private val auth: AuthProvider
) : PushRegistrar {

    override suspend fun registerDevice(): Result<Unit> {
        // The early returns sit inside this try, so an exception thrown while reading settings,
        // resolving the user or checking permission is still caught below.
        return try {
            // Registration continues only when the notifications toggle is on.
            if (!settings.getNotifications()) {
                Napier.d(tag = TAG) { toggleOffMessage() }
                return Result.success(Unit)
            }
            val userId = auth.currentUserId()
            if (userId.isNullOrBlank()) {
                Napier.d(tag = TAG) { noUserMessage() }
                return Result.success(Unit)
            }
            val permission = support.checkPermission()
            if (permission is PushPermission.Denied) {
                Napier.w(tag = TAG) { permissionDeniedMessage() }
                return Result.success(Unit)
            }
            // Because fold is inline, the return inside onFailure exits registerDevice itself. On
            // desktop, fetchToken always fails, so this path ends every run that gets past the
            // guards.
            val token = support.fetchToken().fold(
                onSuccess = { it },
                onFailure = { e ->
                    Napier.w(tag = TAG) { tokenFailureMessage(e) }
                    return Result.failure(e)
                }
            )
            // The registry's Result is returned as is, so a failed registration is passed up
            // without being logged here. The device id is created and persisted on first use.
            registry.register(
                userId = userId,
                deviceId = deviceIdentity.getOrCreateDeviceId(),
                token = token,
                deviceInfo = deviceIdentity.buildDeviceInfo()
            )
        } catch (e: Exception) {
            Napier.e(tag = TAG, throwable = e) { registerFailureMessage(e) }
            Result.failure(e)
        }
    }

    companion object {
        private const val TAG = "RegisterDeviceForPush"
        private fun toggleOffMessage() = "Skip: notifications toggle is OFF"
        private fun noUserMessage() = "Skip: no authenticated user"
        private fun permissionDeniedMessage() = "Permission denied — not registering"
        private fun tokenFailureMessage(e: Throwable) = "Token fetch failed: ${e.message}"
        private fun registerFailureMessage(e: Exception) = "Register failed: ${e.message}"
    }
}
