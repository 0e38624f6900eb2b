/*
 * Serializable provider status; a status field missing from decoded input becomes "failed".
 */
package co.lordanex.meli.feature.voiceclone.data

import kotlinx.serialization.Serializable

@Serializable
data class CloneProviderStatus(
    val status: String = "failed",
)
