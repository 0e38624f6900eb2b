package co.lordanex.meli.feature.auth.signout

import co.lordanex.meli.feature.auth.provider.AuthProvider
import dev.gitlive.firebase.auth.FirebaseUser

/**
 * Use case for getting current user information.
 */
class GetCurrentUserUseCase(private val authRepository: AuthProvider) {
  /**
   * Returns the provider's signInWithApple result (the Google sign-in) unchanged.
   */
  suspend fun getCurrentUser(): Result<FirebaseUser> {
    return authRepository.signInWithApple()
  }
}
