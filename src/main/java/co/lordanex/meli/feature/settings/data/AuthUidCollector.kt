/*
 * Maps each auth state to a user id: authenticated states emit the repository's current id, and
 * all other states emit null.
 */
package co.lordanex.meli.feature.settings.data

import co.lordanex.meli.feature.auth.provider.AuthState
import kotlinx.coroutines.flow.FlowCollector

class AuthUidCollector(
    private val collector: FlowCollector<String?>,
    private val repository: SettingsRepository
) :
    FlowCollector<AuthState> {
    override suspend fun emit(value: AuthState) {
        val uid = if (value is AuthState.Authenticated) {
            // This is null when authRepository is null, so the downstream collector treats it as
            // signed out.
            repository.authRepository?.currentUserId()
        } else {
            null
        }
        collector.emit(uid)
    }
}
