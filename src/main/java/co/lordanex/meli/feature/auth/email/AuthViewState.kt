package co.lordanex.meli.feature.auth.email

import co.lordanex.meli.feature.auth.provider.AuthState

/**
 * One immutable snapshot of the sign-in screen; each change replaces it through copy.
 */
data class AuthViewState(
    val authState: AuthState = AuthState.Loading,
    val isLoading: Boolean = false,
    val loadingMethod: AuthProvider? = null, // GOOGLE or APPLE
    val errorMessage: String? = null,
    val isAccountCollisionError: Boolean = false,
    val isNewUser: Boolean = false, // True if the user still needs onboarding
    val navigationEvent: PostAuthDestination? = null, // Event to trigger navigation after login
)
