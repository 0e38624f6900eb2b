package co.lordanex.meli.feature.notifications.device.usecase

import co.lordanex.meli.feature.auth.provider.AuthProvider
import co.lordanex.meli.feature.notifications.device.DesktopPushSupport
import co.lordanex.meli.feature.notifications.device.DeviceIdentity
import co.lordanex.meli.feature.notifications.device.remote.PushRegistry
import io.github.aakira.napier.Napier

/**
 * Tears down device-level push registration.
 *
 * Sequence:
 *  1. Remove the device registration from the [PushRegistry] (skipped without a user)
 *  2. Delete the local push token
 *
 * Failures of the individual steps are logged and do not stop the later step.
 * Exceptions are caught, logged and returned as a failed [Result].
 */
class UnregisterDeviceForPush(
    private val support: DesktopPushSupport,
    private val registry: PushRegistry,
    private val deviceIdentity: DeviceIdentity,
    private val auth: AuthProvider
) : PushUnregistrar {

    /**
     * This returns success whenever nothing throws, even if both steps report failure.
     */
    override suspend fun unregisterDevice(): Result<Unit> {
        return try {
            val userId = auth.currentUserId()
            // This runs before the user check, so a device ID is created and stored even when no
            // one is signed in.
            val deviceId = deviceIdentity.getOrCreateDeviceId()

            if (userId.isNullOrBlank()) {
                Napier.d(tag = TAG) {
                    skipNoUserIdMessage()
                }
            } else {
                // This call is made only for a non-blank user. Its failure is logged and does not
                // affect the result.
                registry.unregister(userId = userId, deviceId = deviceId)
                    .onFailure { e ->
                        Napier.w(tag = TAG) { firestoreFailureMessage(e) }
                    }
            }

            // This runs whether or not the registry call succeeded.
            support.deleteToken()
                .onFailure { e ->
                    Napier.w(tag = TAG) { fcmFailureMessage(e) }
                }

            Result.success(Unit)
        } catch (e: Exception) {
            // A thrown exception, for example from getOrCreateDeviceId, skips deleteToken.
            Napier.e(tag = TAG, throwable = e) { unregisterFailureMessage(e) }
            Result.failure(e)
        }
    }

    companion object {
        private const val TAG = "UnregisterDeviceForPush"
        private fun skipNoUserIdMessage() = "Skipping Firestore delete — no userId"
        private fun firestoreFailureMessage(e: Throwable) = "Firestore delete failed: ${e.message}"
        private fun fcmFailureMessage(e: Throwable) = "FCM deleteToken failed: ${e.message}"
        private fun unregisterFailureMessage(e: Exception) = "Unregister failed: ${e.message}"
    }
}
