/*
 * Gives this machine a stable random identifier kept in user-level Java preferences, and describes
 * the host for registration using JVM system properties and the default locale.
 */
package co.lordanex.meli.feature.notifications.device

import co.lordanex.meli.feature.notifications.device.remote.DeviceInfo
import java.util.Locale
import java.util.UUID
import java.util.prefs.Preferences

class DeviceIdentity {

    private val prefs: Preferences = Preferences.userRoot().node("co.lordanex.meli.device")

    /**
     * The first call stores a fresh random UUID under device_id, and later calls return that
     * stored value, including calls from later processes.
     */
    suspend fun getOrCreateDeviceId(): String {
        val existing = prefs.get("device_id", null)
        if (existing != null) return existing
        val newId = UUID.randomUUID().toString()
        prefs.put("device_id", newId)
        return newId
    }

    fun buildDeviceInfo(): DeviceInfo = DeviceInfo(
        platform = "desktop",
        appVersion = "unknown",
        osVersion = "${System.getProperty("os.name")} ${System.getProperty("os.version")}",
        deviceLanguage = Locale.getDefault().toLanguageTag(),
        deviceModel = System.getProperty("os.arch") ?: "unknown"
    )

    companion object
}
