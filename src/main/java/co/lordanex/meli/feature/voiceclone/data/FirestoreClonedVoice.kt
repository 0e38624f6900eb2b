package co.lordanex.meli.feature.voiceclone.data

import co.lordanex.meli.feature.voiceclone.domain.models.ClonedVoiceProviderEntry
import kotlinx.serialization.Serializable

/**
 * Firestore document mirror for a cloned voice (provider-keyed).
 */
@Serializable
internal data class FirestoreClonedVoice(
    val status: String = "",
    val version: Int? = null,
    val displayName: String? = null,
    val samplePath: String? = null,
    val sampleLanguage: String? = null,
    val providers: Map<String, ClonedVoiceProviderEntry> = emptyMap(),
    val error: String? = null,
)
