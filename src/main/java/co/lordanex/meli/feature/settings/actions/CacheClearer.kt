/*
 * Forwards cache clearing to the injected SettingsStore, adding no state or logic.
 */
package co.lordanex.meli.feature.settings.actions

import co.lordanex.meli.feature.settings.repository.SettingsStore

/** Clears cached data. */
class CacheClearer(private val store: SettingsStore) {
    suspend fun clear() = store.clearCache()
}
