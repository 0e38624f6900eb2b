/*
 * Passes the email and password straight to the provider; without an override, the interface
 * default returns an UnsupportedOperationException failure.
 */
package co.lordanex.meli.feature.auth.signout

import co.lordanex.meli.feature.auth.provider.AuthProvider
import dev.gitlive.firebase.auth.FirebaseUser

internal class EmailSignInUseCase(
    private val authProvider: AuthProvider
) {
    suspend operator fun invoke(email: String, password: String): Result<FirebaseUser> {
        return authProvider.signInWithEmail(email, password)
    }
}
