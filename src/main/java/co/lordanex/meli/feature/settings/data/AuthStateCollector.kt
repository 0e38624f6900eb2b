/*
 * Resets settings state on each user id from the auth flow: it cancels both listener jobs, clears
 * the loaded flags and seeds defaults, then starts the global and platform listeners only when an
 * id is present.
 */
package co.lordanex.meli.feature.settings.data

import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.FlowCollector

internal class AuthStateCollector(private val repository: SettingsRepository) :
    FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // Cancelling first stops a previous session's listeners from writing into the newly reset
        // state.
        repository.globalJob?.cancel()
        repository.platformJob?.cancel()
        repository.globalLoaded.value = false
        repository.platformLoaded.value = false
        repository.seedDefaults()

        if (value != null) {
            Napier.d(tag = "SettingsRepository") { "Auth state: signed in as $value — starting listeners" }
            repository.startGlobalListener()
            repository.startPlatformListener()
        } else {
            Napier.d(tag = "SettingsRepository") { "Auth state: signed out — listeners cancelled, state reset" }
        }
    }
}
