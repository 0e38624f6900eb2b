/*
 * Loads the voices offered for the user's profile gender and keeps only those the saved TTS model
 * supports, then publishes them through a single state flow together with the saved selection.
 * After publishing, it starts prefetching samples for that list. Construction starts two
 * independent flows: the voice load and, when a clone repository is supplied, the observers for
 * clone versions and the subtitles setting. The languageCode field links them: the load sets it,
 * and both prefetching and sample playback read it. Selecting a voice updates state at once, then
 * saves it and plays its sample in separate coroutines.
 */
package co.lordanex.meli.feature.account.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.lordanex.meli.core.entitlements.access.EntitlementGuard
import co.lordanex.meli.feature.account.domain.usecase.GetUserProfileUseCase
import co.lordanex.meli.feature.account.domain.models.getLocaleTag
import co.lordanex.meli.feature.conversation.data.OpenAiTtsVoice
import co.lordanex.meli.feature.conversation.domain.toLocalGender
import co.lordanex.meli.feature.importmode.voice.PlayVoiceSampleUseCase
import co.lordanex.meli.feature.importmode.voice.PreFetchVoiceSamplesUseCase
import co.lordanex.meli.feature.importmode.voice.VoiceCatalog
import co.lordanex.meli.feature.settings.repository.SettingsStore
import co.lordanex.meli.feature.voiceclone.domain.repository.VoiceCloneRepository
import co.lordanex.meli.feature.voiceclone.domain.models.VoiceCloneStatus
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class VoiceSelectionViewModel(
    private val settingsRepository: SettingsStore,
    private val profileRepository: GetUserProfileUseCase,
    private val voiceListSource: VoiceCatalog,
    private val voiceSamplePlayer: PlayVoiceSampleUseCase,
    private val voiceBatchSaver: PreFetchVoiceSamplesUseCase,
    private val voiceCloneRepository: VoiceCloneRepository?,
    private val entitlementRepository: EntitlementGuard?
) : ViewModel() {

    /**
     * Every update goes through copy on the current value, so each writer replaces only the fields
     * it owns.
     */
    private val _state = MutableStateFlow(VoiceSelectionState())
    val state: StateFlow<VoiceSelectionState> = _state.asStateFlow()

    /**
     * This is the initial default until loadVoices sets it from the profile, so a sample played
     * before loading finishes uses this value.
     */
    private var languageCode: String = "he"

    companion object {}

    init {
        loadVoices()
        observeVoiceClone()
    }

    /**
     * Only showPaywall is cleared; the voice list and selection are kept.
     */
    fun resetState() {
        _state.value = _state.value.copy(showPaywall = false)
    }

    private fun loadVoices() {
        viewModelScope.launch {
            try {
                val selectedVoice = settingsRepository.getConversationConfig()
                val profileResult = profileRepository.getUserProfile().getOrNull()
                val gender = profileResult?.gender
                // Runs even when the profile failed to load, since the extension is called on the
                // nullable result.
                languageCode = profileResult.getLocaleTag()
                val selectedModel = settingsRepository.getVoiceSettings()
                // The catalog order is kept: if the catalog gives [a, b, c] and the model supports
                // {c, a}, the list becomes [a, c].
                val availableForModel = OpenAiTtsVoice.voicesFor(selectedModel).toSet()
                val voices = voiceListSource.listVoicesForGender(gender)
                    .filter { it in availableForModel }

                _state.value = _state.value.copy(
                    isLoading = false,
                    availableVoices = voices,
                    selectedVoice = selectedVoice
                )

                // Runs after the list is published, so the UI can show voices while samples are
                // fetched.
                prefetchVoices(voices)
            } catch (e: Exception) {
                Napier.e(e, "VoiceSelectionViewModel") { "Failed to load voices" }
                // On failure only the loading flag clears, and availableVoices keeps its default.
                _state.value = _state.value.copy(isLoading = false)
            }
        }
    }

    private fun observeVoiceClone() {
        // With no repository, the subtitles collector below is skipped as well.
        val repo = voiceCloneRepository ?: return
        viewModelScope.launch {
            repo.versions.collect { result ->
                val activeCount = result.versions.count { it.status != VoiceCloneStatus.FAILED }
                _state.value = _state.value.copy(
                    cloneVersions = result.versions,
                    activeCloneId = result.activeCloneId ?: result.activeVersion?.id,
                    canAddCloneVersion = activeCount < 3
                )
            }
        }
        viewModelScope.launch {
            settingsRepository.observeSubtitles().collect { enabled ->
                _state.value = _state.value.copy(useClonedVoice = enabled)
            }
        }
    }

    private fun prefetchVoices(voices: List<OpenAiTtsVoice>) {
        viewModelScope.launch {
            _state.value = _state.value.copy(isPreFetching = true)

            try {
                voiceBatchSaver.prefetch(voices, languageCode)
            } catch (e: Exception) {
                Napier.w(e, "VoiceSelectionViewModel") { "Pre-fetch failed" }
            } finally {
                _state.value = _state.value.copy(isPreFetching = false)
            }
        }
    }

    fun selectVoice(voice: OpenAiTtsVoice) {
        // The selection is shown before it is saved and is not rolled back if saving throws.
        _state.value = _state.value.copy(selectedVoice = voice)
        viewModelScope.launch {
            try {
                // Subtitles are switched off before the new voice is stored, which also feeds
                // useClonedVoice through the collector above.
                if (settingsRepository.getSubtitles()) {
                    settingsRepository.setSubtitles(false)
                }
                settingsRepository.setConversationConfig(voice)
                Napier.d(tag = "VoiceSelectionViewModel") { "Voice saved: ${voice.voiceName}" }
                // Runs only after the config save succeeds; its own errors are caught inside.
                persistSelectedVoice(voice)
            } catch (e: Exception) {
                Napier.e(e, "VoiceSelectionViewModel") { "Failed to save voice" }
            }
        }
        // Playback starts in its own coroutine, so it does not wait for the save.
        playVoiceSample(voice)
    }

    private suspend fun persistSelectedVoice(voice: OpenAiTtsVoice) {
        val diagnostics = settingsRepository.getDiagnostics()
        // When diagnostics is set, the gender theme and named flag are left unchanged.
        if (diagnostics) {
            Napier.d(tag = "VoiceSelectionViewModel") { "Backup voice manually selected, skipping auto-match" }
            return
        }
        try {
            val gender = toLocalGender(voice)
            settingsRepository.setTheme(gender)
            settingsRepository.setNamedFlag(null, false)
            Napier.d(tag = "VoiceSelectionViewModel") { "Auto-matched backup voice gender: $gender" }
        } catch (e: Exception) {
            Napier.w(e, "VoiceSelectionViewModel") { "Failed to auto-match backup voice" }
        }
    }

    /**
     * Each call launches a new coroutine, and earlier playback is not cancelled here.
     */
    fun playVoiceSample(voice: OpenAiTtsVoice) {
        viewModelScope.launch {
            try {
                voiceSamplePlayer.playSample(voice, languageCode)
            } catch (e: Exception) {
                Napier.e(e, "VoiceSelectionViewModel") { "Failed to play voice sample" }
            }
        }
    }
}
