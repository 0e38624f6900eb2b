/*
 * Tokens from a successful exchange; accessToken is null when absent.
 */
package co.lordanex.meli.feature.auth.google

data class GoogleSignInResult(
    val idToken: String,
    val accessToken: String?
)
