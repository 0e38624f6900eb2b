/*
 * Calls signInWithAppleDefault rather than signInWithApple, so it fails with
 * UnsupportedOperationException unless a provider overrides that default.
 */
package co.lordanex.meli.feature.auth.signout

import co.lordanex.meli.feature.auth.provider.AuthProvider
import dev.gitlive.firebase.auth.FirebaseUser

class AppleSignInUseCase(
    private val authProvider: AuthProvider
) {
    suspend operator fun invoke(): Result<FirebaseUser> {
        return authProvider.signInWithAppleDefault()
    }
}
