/*
 * Serializable consent record: whether consent was granted, plus the consent text version and
 * locale.
 */
package co.lordanex.meli.feature.voiceclone.data

import kotlinx.serialization.Serializable

@Serializable
data class CloneConsent(
    val granted: Boolean,
    val textVersion: String,
    val locale: String,
)
