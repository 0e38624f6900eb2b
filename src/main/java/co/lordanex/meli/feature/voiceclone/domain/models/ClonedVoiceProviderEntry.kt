/*
 * Serializable per-provider clone result; a missing status deserializes as "failed".
 */
package co.lordanex.meli.feature.voiceclone.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class ClonedVoiceProviderEntry(
    val providerVoiceId: String? = null,
    val status: String = "failed",
    val error: String? = null
)
