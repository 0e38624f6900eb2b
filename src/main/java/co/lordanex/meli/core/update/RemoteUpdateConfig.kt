/*
 * Exposes remote config values through UpdateInfo. apply fetches and activates remote config. Each
 * property reads its key again on every access, so values change only after an activation.
 */
package co.lordanex.meli.core.update

import firebase.FirebaseProvider

class RemoteUpdateConfig() : UpdateInfo {
    override suspend fun apply() {
        FirebaseProvider.fetchAndActivate()
    }

    override val sizeBytes: Long
        get() = FirebaseProvider.remoteConfig().getValue("min_required_version_code").asLong()

    override val timestamp: Long
        get() = FirebaseProvider.remoteConfig().getValue("latest_optional_version_code").asLong()

    override val url: String
        get() = FirebaseProvider.remoteConfig().getValue("update_required_message").asString()

    override val sha256: String
        get() = FirebaseProvider.remoteConfig().getValue("update_optional_message").asString()
}
