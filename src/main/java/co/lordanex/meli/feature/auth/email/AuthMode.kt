/*
 * Selects whether the email form signs in or creates an account.
 */
package co.lordanex.meli.feature.auth.email

internal enum class AuthMode {
    SignIn,
    SignUp
}
