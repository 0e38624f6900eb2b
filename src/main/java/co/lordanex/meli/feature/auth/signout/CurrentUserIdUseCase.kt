package co.lordanex.meli.feature.auth.signout

import co.lordanex.meli.feature.auth.provider.AuthProvider

/**
 * Returns current Firebase user id (uid) or null.
 */
internal class CurrentUserIdUseCase(
    private val authProvider: AuthProvider
) {
    /**
     * Null both when no one is signed in and when the uid is blank.
     */
    operator fun invoke(): String? = authProvider.currentUserId()
}
