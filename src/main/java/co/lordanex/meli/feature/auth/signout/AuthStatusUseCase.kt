/*
 * Holds an AuthProvider in a class that declares no members or body.
 */
package co.lordanex.meli.feature.auth.signout

import co.lordanex.meli.feature.auth.provider.AuthProvider

@Suppress("TooManyFunctions")
/**
 * Consumes the AuthProvider abstraction.
 */
internal class AuthStatusUseCase(private val authProvider: AuthProvider)
