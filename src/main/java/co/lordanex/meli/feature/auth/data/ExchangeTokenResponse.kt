/*
 * Serializable token-exchange reply; every field has a default, so absent keys still decode,
 * leaving success false and the rest null.
 */
package co.lordanex.meli.feature.auth.data

import kotlinx.serialization.Serializable

@Serializable
internal data class ExchangeTokenResponse(
    val success: Boolean = false,
    val customToken: String? = null,
    val uid: String? = null,
    val email: String? = null,
    val displayName: String? = null
)
