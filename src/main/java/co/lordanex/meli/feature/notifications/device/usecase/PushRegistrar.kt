/*
 * Use-case contract that registers this device for push and reports the outcome as a Result.
 */
package co.lordanex.meli.feature.notifications.device.usecase

interface PushRegistrar {
    suspend fun registerDevice(): Result<Unit>
}
