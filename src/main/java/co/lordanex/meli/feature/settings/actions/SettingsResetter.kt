/*
 * Forwards a settings reset to the injected SettingsStore, adding no state or logic.
 */
package co.lordanex.meli.feature.settings.actions

import co.lordanex.meli.feature.settings.repository.SettingsStore

/** Restores default settings. */
class SettingsResetter(private val store: SettingsStore) {
    suspend fun reset() = store.resetSettings()
}
