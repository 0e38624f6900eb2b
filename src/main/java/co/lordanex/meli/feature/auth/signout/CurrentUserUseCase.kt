/*
 * Gives callers the provider's current FirebaseUser through a synchronous invoke, passing a null
 * result through unchanged.
 */
package co.lordanex.meli.feature.auth.signout

import co.lordanex.meli.feature.auth.provider.AuthProvider
import dev.gitlive.firebase.auth.FirebaseUser

/**
 * Returns current Firebase user or null.
 */
class CurrentUserUseCase(
    private val authProvider: AuthProvider
) {
    operator fun invoke(): FirebaseUser? = authProvider.currentUser()
}
