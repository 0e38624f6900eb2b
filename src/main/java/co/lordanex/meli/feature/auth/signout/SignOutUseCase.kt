package co.lordanex.meli.feature.auth.signout

import co.lordanex.meli.feature.auth.provider.AuthProvider
import co.lordanex.meli.feature.conversation.domain.port.TtsCache
import co.lordanex.meli.feature.notifications.device.usecase.PushUnregistrar
import co.lordanex.meli.feature.settings.actions.CacheClearer
import co.lordanex.meli.prompts.PromptManager
import io.github.aakira.napier.Napier
import kotlin.coroutines.cancellation.CancellationException

/**
 * Use case for signing out users.
 *
 * - Unregisters the device from push via [PushUnregistrar] (failures are non-fatal).
 * - Invokes [PreSignOutHook] before delegating to the auth repository (failures are non-fatal).
 * - Delegates to [AuthProvider] for auth sign out.
 * - On success, clears per-user runtime state via [SessionStateCleaner].
 * - Clears cached prompt via [PromptManager].
 * - Clears user settings via [CacheClearer].
 * - Clears the TTS cache via [TtsCache] and purges expired entries.
 */
class SignOutUseCase(
  private val authRepository: AuthProvider,
  private val promptCache: PromptManager,
  private val settingsRepository: CacheClearer,
  private val conversationRepository: TtsCache,
  private val sessionState: SessionStateCleaner,
  private val pushRepository: PushUnregistrar,
  private val preSignOutHook: PreSignOutHook,
) {
  /**
   * Sign out the current user.
   *
   * @return Result indicating success or failure
   */
  suspend fun signOut(): Result<Unit> {
    return try {
      Napier.d(tag = "SignOutUseCase") { "🚪 Starting sign out process..." }

      // Runs before the hook and deleteAccount; a failed Result is only logged, so sign out goes
      // on.
      val unregisterResult = pushRepository.unregisterDevice()
      unregisterResult.exceptionOrNull()?.let { e ->
        Napier.w(tag = "SignOutUseCase") { "Push unregister failed (non-fatal): ${e.message}" }
      }

      // A failing hook is logged but does not abort the sign out.
      try {
        preSignOutHook.run()
      } catch (e: Exception) {
        Napier.w(tag = "SignOutUseCase") { "⚠️ Pre-sign-out hook failed: ${e.message}" }
      }

      // Sign out from auth (this may throw)
      val result = authRepository.deleteAccount()

      // Clear all caches after successful sign out
      if (result.isSuccess) {
        // Runs only when deleteAccount succeeded. Steps run in order; an exception skips the
        // remaining steps, but the result stays a success.
        try {
          Napier.d(tag = "SignOutUseCase") { "🗑️ Clearing per-user session state..." }
          sessionState.clearSessionState()

          Napier.d(tag = "SignOutUseCase") { "🗑️ Clearing cached prompt..." }
          promptCache.clearPrompt()

          Napier.d(tag = "SignOutUseCase") { "🗑️ Resetting user settings..." }
          settingsRepository.clear()

          Napier.d(tag = "SignOutUseCase") { "🗑️ Clearing TTS cache..." }
          conversationRepository.clear()
          // Runs after clear, so it only sees entries that clear left behind.
          conversationRepository.purgeExpired()

          Napier.d(tag = "SignOutUseCase") { "✅ Sign out complete - all caches cleared" }
        } catch (e: Exception) {
          Napier.w(tag = "SignOutUseCase") { "⚠️ Signed out, but cache cleanup failed: ${e.message}" }
        }
      }

      // The deleteAccount Result is returned as is; a failed Result skips cleanup and is not
      // logged here.
      result
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      Napier.e(tag = "SignOutUseCase") { "❌ Sign out failed: ${e.message}" }
      // Exceptions thrown outside the inner try blocks, such as by deleteAccount, are returned as
      // a failed Result.
      Result.failure(e)
    }
  }
}
