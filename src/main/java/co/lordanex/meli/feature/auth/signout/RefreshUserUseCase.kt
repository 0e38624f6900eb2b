/*
 * Forwards one suspending call to the auth provider and returns its Google sign-in result
 * unchanged.
 */
package co.lordanex.meli.feature.auth.signout

import co.lordanex.meli.feature.auth.provider.AuthProvider
import dev.gitlive.firebase.auth.FirebaseUser

/**
 * Use case for refreshing user data.
 */
class RefreshUserUseCase(private val authRepository: AuthProvider) {
  /**
   * Failures and a null user pass through exactly as the provider reports them.
   */
  suspend fun refreshUser(): Result<FirebaseUser?> {
    return authRepository.signInWithGoogle()
  }
}
