/*
 * When run as a coroutine, adds the fixed value string to the settings store's favorites; the
 * scope argument goes unused.
 */
package co.lordanex.meli.feature.conversation.ui

import co.lordanex.meli.feature.settings.repository.SettingsStore
import kotlinx.coroutines.CoroutineScope

internal class SendMessageLambda(
    private val settingsStore: SettingsStore,
    private val value: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        settingsStore.addFavorite(value)
    }
}
