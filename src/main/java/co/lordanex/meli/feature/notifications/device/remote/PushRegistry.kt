/*
 * Remote contract that records or removes a user's device push token and reports each outcome as a
 * Result.
 */
package co.lordanex.meli.feature.notifications.device.remote

interface PushRegistry {
    suspend fun register(
        userId: String,
        deviceId: String,
        token: String,
        deviceInfo: DeviceInfo
    ): Result<Unit>

    suspend fun unregister(
        userId: String,
        deviceId: String
    ): Result<Unit>
}
