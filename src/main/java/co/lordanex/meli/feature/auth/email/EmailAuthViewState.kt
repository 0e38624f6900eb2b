/*
 * Immutable email sign-in screen state, defaulting to sign-in mode, unauthenticated, empty fields
 * and no navigation event.
 */
package co.lordanex.meli.feature.auth.email

import co.lordanex.meli.feature.auth.provider.AuthState

internal data class EmailAuthViewState(
    val email: String = "",
    val password: String = "",
    val mode: AuthMode = AuthMode.SignIn,
    val authState: AuthState = AuthState.NotAuthenticated,
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val isNewUser: Boolean = false,
    val navigationEvent: PostAuthDestination? = null
) {
    /**
     * A whitespace-only email or password counts as blank, and loading also makes this false.
     */
    val canSubmit: Boolean
        get() = email.isNotBlank() && password.isNotBlank() && !isLoading
}
