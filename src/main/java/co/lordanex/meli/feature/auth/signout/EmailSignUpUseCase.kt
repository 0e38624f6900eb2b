/*
 * Forwards the sign-up credentials unchanged to the provider, whose default implementation returns
 * an UnsupportedOperationException failure unless overridden.
 */
package co.lordanex.meli.feature.auth.signout

import co.lordanex.meli.feature.auth.provider.AuthProvider
import dev.gitlive.firebase.auth.FirebaseUser

internal class EmailSignUpUseCase(
    private val authProvider: AuthProvider
) {
    suspend operator fun invoke(email: String, password: String): Result<FirebaseUser> {
        return authProvider.signUpWithEmail(email, password)
    }
}
