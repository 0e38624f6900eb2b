/*
 * Serializable record pairing a terms-of-service version string with a Long acceptance timestamp.
 */
package co.lordanex.meli.feature.account.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class LegalAcceptance(
    val tosVersion: String,
    val acceptedAt: Long,
)
