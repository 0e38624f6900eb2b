package co.lordanex.meli.feature.auth.signout

/**
 * Hook invoked during sign out, just before [AuthProvider.deleteAccount].
 * A failure of the hook is logged and does not abort the sign out.
 */
fun interface PreSignOutHook {
  /**
   * Called once per sign out; an Exception thrown here is only logged.
   */
  suspend fun run()
}
