package co.lordanex.meli.feature.voiceclone.data

import co.lordanex.meli.feature.voiceclone.domain.models.ClonedVoice
import co.lordanex.meli.feature.voiceclone.domain.models.VoiceCloneStatus

/**
 * Maps a [FirestoreClonedVoice] DTO to the domain [ClonedVoice] model.
 */
internal fun FirestoreClonedVoice.toVoiceModel(id: String): ClonedVoice = toClonedVoice(id)

private fun FirestoreClonedVoice.toClonedVoice(id: String): ClonedVoice {
  // Without a stored version, the legacy id counts as 1, otherwise the number after "_" is used
  val versionNumber = version ?: if (id == LEGACY_ID) 1 else id.substringAfter(VERSION_PREFIX).toIntOrNull() ?: 1
  return ClonedVoice(
    id = id,
    version = versionNumber,
    status = VoiceCloneStatus.fromWireValue(status),
    displayName = displayName,
    providers = providers,
    samplePath = samplePath,
    sampleLanguage = sampleLanguage,
    error = error
  )
}

private const val LEGACY_ID = "clone"
private const val VERSION_PREFIX = "_"
