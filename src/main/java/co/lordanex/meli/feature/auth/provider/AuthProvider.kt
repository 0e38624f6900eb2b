/*
 * Declares the sign-in, sign-up and account-deletion calls that the use cases forward to, with
 * failures returned as Result values. The user id and email are read from currentUser(), and the
 * optional methods fail with UnsupportedOperationException unless a platform overrides them.
 */
package co.lordanex.meli.feature.auth.provider

import dev.gitlive.firebase.auth.FirebaseUser
import kotlinx.coroutines.flow.Flow

@Suppress("TooManyFunctions")
interface AuthProvider {

    // Reactive auth state
    fun observeAuthState(): Flow<AuthState>

    fun currentUser(): FirebaseUser?
    fun currentUserId(): String? = currentUser()?.uid?.takeIf { it.isNotBlank() }
    fun currentUserEmail(): String? = currentUser()?.email

    fun observeSignedIn(): Flow<Boolean>

    suspend fun signInWithGoogle(): Result<FirebaseUser>

    suspend fun signInWithApple(): Result<FirebaseUser>

    suspend fun signInWithAppleDefault(): Result<FirebaseUser> =
        Result.failure(UnsupportedOperationException("Apple sign-in is not supported on this platform"))

    suspend fun signInWithEmail(email: String, password: String): Result<FirebaseUser> =
        Result.failure(UnsupportedOperationException("Email sign-in is not supported on this platform"))

    suspend fun signUpWithEmail(email: String, password: String): Result<FirebaseUser> =
        Result.failure(UnsupportedOperationException("Email sign-up is not supported on this platform"))

    suspend fun deleteAccount(): Result<Unit>

    /**
     * DeleteAccountUseCase calls this variant, not deleteAccount, so deletion there fails unless
     * this default is overridden.
     */
    suspend fun deleteAccountWithReason(reason: String?): Result<Unit> =
        Result.failure(UnsupportedOperationException("Account deletion is not supported on this platform"))
}
