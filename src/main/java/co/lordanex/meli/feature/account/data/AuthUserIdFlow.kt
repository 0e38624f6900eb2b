/*
 * Turns a stream of auth states into a stream of user ids: each authenticated state asks the
 * repository's auth repository for the current id, and any other state gives null.
 */
package co.lordanex.meli.feature.account.data

import co.lordanex.meli.feature.auth.provider.AuthState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each auth state to the current user id, or null when not authenticated.
internal class AuthUserIdFlow(
    private val upstream: Flow<AuthState>,
    private val repository: ProfileRepositoryImpl,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect { authState ->
            val userId =
                if (authState is AuthState.Authenticated) {
                    repository.authRepository.currentUserId()
                } else {
                    null
                }
            // Every upstream state causes one emission, so repeated states give repeated ids.
            collector.emit(userId)
        }
    }
}
