package co.lordanex.meli.feature.notifications.device.usecase

/**
 * Contract for the "unregister device for push" use case.
 */
interface PushUnregistrar {
    /**
     * Tears down the device's push registration.
     */
    suspend fun unregisterDevice(): Result<Unit>
}
