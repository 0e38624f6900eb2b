package co.lordanex.meli.feature.auth.signout

/**
 * Hook for clearing per-user runtime session state on sign-out.
 */
fun interface SessionStateCleaner {
  /**
   * Called first in sign-out cleanup, and only after deleteAccount succeeds.
   */
  fun clearSessionState()
}
