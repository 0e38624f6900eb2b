/*
 * Keeps one Firestore document per user device at users/{userId}/devices/{deviceId}, holding its
 * push token and device details. register reads any stored document first so a repeat registration
 * keeps its first createdAt, then overwrites the whole document. Every remote call has its own
 * timeout, and any exception, a timeout included, is logged and returned as Result.failure instead
 * of thrown.
 */
package co.lordanex.meli.feature.notifications.data

import co.lordanex.meli.feature.auth.provider.AuthProvider
import co.lordanex.meli.feature.notifications.device.remote.DeviceInfo
import co.lordanex.meli.feature.notifications.device.remote.PushRegistry
import dev.gitlive.firebase.firestore.FirebaseFirestore
import dev.gitlive.firebase.firestore.ServerTimestampBehavior
import io.github.aakira.napier.Napier
import io.ktor.util.date.getTimeMillis
import kotlinx.coroutines.withTimeout

class DeviceTokenRepository(
    private val firestore: FirebaseFirestore,
    private val authRepository: AuthProvider
) : PushRegistry {
    override suspend fun register(
        userId: String,
        deviceId: String,
        token: String,
        info: DeviceInfo
    ): Result<Unit> {
        return try {
            val ref = deviceDocument(userId, deviceId)
            // Reading before writing lets createdAt carry over; for a missing document the
            // snapshot reports exists as false.
            val existing = withTimeout(PUSH_OPERATION_TIMEOUT_MS) { ref.get() }
            // The same instant becomes lastSeen and, for a new device, createdAt, so a first
            // registration stores equal values.
            val now = getTimeMillis()
            // Keep the original creation time if the device was stored before and can be decoded
            val createdAt = existing
                .takeIf { it.exists }
                ?.let {
                    // A stored document that no longer decodes is treated as missing, so createdAt
                    // falls back to now instead of failing registration.
                    try {
                        it.data<FirestoreDevice>(ServerTimestampBehavior.NONE)
                    } catch (e: Exception) {
                        null
                    }
                }
                ?.createdAt
                ?: now
            val payload = FirestoreDevice(
                token = token,
                platform = info.platform,
                appVersion = info.appVersion,
                osVersion = info.osVersion,
                locale = info.locale,
                model = info.model,
                fcmProjectId = info.fcmProjectId,
                createdAt = createdAt,
                lastSeen = now
            )
            withTimeout(PUSH_OPERATION_TIMEOUT_MS) {
                // merge = false replaces the whole document; createdAt survives only because it
                // was copied in above.
                ref.set(payload, merge = false)
            }
            Napier.d(tag = TAG) { "Device registered: $userId / $deviceId (platform=${info.platform})" }
            Result.success(Unit)
        } catch (e: Exception) {
            Napier.e(e, tag = TAG) { "Failed to register device: ${e.message}" }
            Result.failure(e)
        }
    }

    override suspend fun unregister(userId: String, deviceId: String): Result<Unit> {
        return try {
            withTimeout(PUSH_OPERATION_TIMEOUT_MS) {
                // Firestore does not fail on deleting an absent document, so a repeated unregister
                // still succeeds.
                deviceDocument(userId, deviceId).delete()
            }
            Napier.d(tag = TAG) { "Device unregistered: $userId / $deviceId" }
            Result.success(Unit)
        } catch (e: Exception) {
            Napier.e(e, tag = TAG) { "Failed to unregister device: ${e.message}" }
            Result.failure(e)
        }
    }

    private fun deviceDocument(userId: String, deviceId: String) =
        firestore.collection(USERS_COLLECTION)
            .document(userId)
            .collection(DEVICES_COLLECTION)
            .document(deviceId)

    companion object {
        private const val TAG = "DeviceTokenRepository"
        private const val USERS_COLLECTION = "users"
        private const val DEVICES_COLLECTION = "devices"
        // Each call gets its own 5 s limit, so register's read plus write can take up to about 10
        // s.
        private const val PUSH_OPERATION_TIMEOUT_MS = 5000L
    }
}
