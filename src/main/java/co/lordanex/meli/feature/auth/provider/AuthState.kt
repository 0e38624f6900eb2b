/*
 * Four states an auth flow can emit: loading, signed out, signed in with a user, or an error
 * message.
 */
package co.lordanex.meli.feature.auth.provider

import dev.gitlive.firebase.auth.FirebaseUser

sealed class AuthState {
    data object Loading : AuthState()
    data object NotAuthenticated : AuthState()
    data class Authenticated(val user: FirebaseUser) : AuthState()
    data class Error(val message: String) : AuthState()
}
