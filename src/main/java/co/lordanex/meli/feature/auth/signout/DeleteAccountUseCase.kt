/*
 * Deletes the account and returns a Result<Unit> whose outcome rests only on the provider's remote
 * deletion. The hook runs before that call, and the SignOutUseCase cleanup runs only after it
 * succeeds, so a failed remote deletion leaves local state untouched. Unexpected exceptions become
 * failures, while coroutine cancellation is rethrown.
 */
package co.lordanex.meli.feature.auth.signout

import co.lordanex.meli.feature.auth.provider.AuthProvider
import io.github.aakira.napier.Napier
import kotlin.coroutines.cancellation.CancellationException

/**
 * Orchestrates full account deletion lifecycle:
 * 1) Pre-delete hook (failures are logged and ignored)
 * 2) Remote deletion via AuthProvider
 * 3) Local cleanup (failures are logged and ignored)
 */
class DeleteAccountUseCase(
    private val authProvider: AuthProvider,
    private val localCleanup: SignOutUseCase,
    private val preDeleteHook: PreSignOutHook
) {
    suspend operator fun invoke(reason: String?): Result<Unit> {
        return try {
            Napier.d(tag = TAG) { "🗑️ Starting account deletion (reason=${reason ?: "not given"})..." }

            try {
                preDeleteHook.run()
            } catch (e: Exception) {
                Napier.w(tag = TAG) { "⚠️ Pre-delete hook failed: ${e.message}" }
            }

            val remote = authProvider.deleteAccountWithReason(reason)
            if (remote.isFailure) {
                Napier.e(tag = TAG) { "❌ Account deletion failed: ${remote.exceptionOrNull()?.message}" }
                // Returns the provider's own failure unchanged and skips local cleanup.
                return remote
            }

            try {
                localCleanup.signOut()
            } catch (e: Exception) {
                Napier.w(tag = TAG) { "⚠️ Account deleted, but local cleanup failed: ${e.message}" }
            }

            Napier.d(tag = TAG) { "✅ Account deleted and local state cleared" }
            Result.success(Unit)
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the calling coroutine is not turned into a failed
            // Result.
            throw e
        } catch (e: Exception) {
            Napier.e(tag = TAG) { "❌ Account deletion failed: ${e.message}" }
            Result.failure(e)
        }
    }

    companion object {
        private const val TAG = "DeleteAccountUseCase"
    }
}
