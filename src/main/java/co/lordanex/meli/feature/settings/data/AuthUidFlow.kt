/*
 * Wraps an auth-state flow as a cold flow of user ids; each collection subscribes to the source
 * again and converts every state through AuthUidCollector.
 */
package co.lordanex.meli.feature.settings.data

import co.lordanex.meli.feature.auth.provider.AuthState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AuthUidFlow(
    private val source: Flow<AuthState>,
    private val repository: SettingsRepository
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(AuthUidCollector(collector, repository))
    }
}
