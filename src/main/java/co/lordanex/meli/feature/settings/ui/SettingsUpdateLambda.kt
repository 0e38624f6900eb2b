package co.lordanex.meli.feature.settings.ui

import co.lordanex.meli.feature.settings.repository.SettingsStore
import kotlinx.coroutines.CoroutineScope

/**
 * Reads the stored call-flow settings, replaces the provider value and saves them back.
 */
internal class SettingsUpdateLambda(
    private val store: SettingsStore,
    private val provider: String
) {
    /** Runs the update; the scope itself is not used. */
    internal suspend fun runWithScope(scope: CoroutineScope) {
        // Reading the stored value first lets copy keep every other call-flow field intact.
        val current = store.getCallFlow()
        // Only callVoiceProvider changes, and the provider string is stored as given, unchecked.
        store.setCallFlow(current.copy(callVoiceProvider = provider))
    }
}
