package co.lordanex.meli.feature.notifications.device.remote

/**
 * What a push registration stores about the device (DeviceIdentity builds it); [locale] and
 * [model] are the language tag and hardware name under the names the device document uses.
 */
data class DeviceInfo(
    val platform: String,
    val appVersion: String,
    val osVersion: String,
    val deviceLanguage: String,
    val deviceModel: String,
    val fcmProjectId: String? = null,
) {
    val locale: String get() = deviceLanguage
    val model: String get() = deviceModel
}
