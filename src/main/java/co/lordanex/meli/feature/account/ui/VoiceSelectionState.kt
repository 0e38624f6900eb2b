/*
 * Immutable UI state for choosing a speech voice, combining available voices and the current
 * selection with cloned-voice versions, the active clone and paywall visibility; it starts out
 * loading.
 */
package co.lordanex.meli.feature.account.ui

import co.lordanex.meli.feature.conversation.data.OpenAiTtsVoice
import co.lordanex.meli.feature.voiceclone.domain.models.ClonedVoice

data class VoiceSelectionState(
    val isLoading: Boolean = true,
    val availableVoices: List<OpenAiTtsVoice> = emptyList(),
    val selectedVoice: OpenAiTtsVoice? = null,
    val isPreFetching: Boolean = false,
    // cloning
    val cloneVersions: List<ClonedVoice> = emptyList(),
    val activeCloneId: String? = null,
    val canAddCloneVersion: Boolean = true,
    val useClonedVoice: Boolean = false,
    val showPaywall: Boolean = false
)
