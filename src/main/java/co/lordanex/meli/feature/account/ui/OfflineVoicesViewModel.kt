/*
 * Drives the offline text-to-speech voice picker: it exposes an OfflineVoicesState flow, lists
 * on-device voices for the user's language and saves and previews the chosen one. Loading starts
 * in init. It reads the profile language and the saved voice, then keeps filtering every voice
 * list the player emits. When no TtsPlayer is given, the state is marked unsupported and
 * previewing does nothing. currentLanguage is shared by loading and previewing.
 */
package co.lordanex.meli.feature.account.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.lordanex.meli.feature.account.domain.usecase.GetUserProfileUseCase
import co.lordanex.meli.feature.conversation.data.LocalVoice
import co.lordanex.meli.feature.conversation.domain.port.TtsPlayer
import co.lordanex.meli.feature.settings.repository.SettingsStore
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class OfflineVoicesViewModel(
    private val settingsRepository: SettingsStore,
    private val profileRepository: GetUserProfileUseCase,
    private val conversationRepository: TtsPlayer?
) : ViewModel() {

    private val _uiState = MutableStateFlow(OfflineVoicesState())
    val uiState: StateFlow<OfflineVoicesState> = _uiState.asStateFlow()

    /**
     * Overwritten once the profile loads, so a preview started before then speaks with "he".
     */
    private var currentLanguage = "he"

    init {
        loadVoices()
    }

    private fun loadVoices() {
        val tts = conversationRepository
        if (tts == null) {
            // No TTS player available: stop loading and mark the feature unsupported.
            _uiState.value = _uiState.value.copy(isLoading = false, isSupported = false)
            return
        }
        viewModelScope.launch {
            try {
                val profileResult = profileRepository.getUserProfile()
                // The region suffix is dropped, so "en-US" becomes "en". A missing profile or
                // language falls back to "he".
                currentLanguage =
                    profileResult.getOrNull()?.preferredLanguage?.substringBefore("-") ?: "he"

                // Show the currently saved offline voice.
                val currentVoice = settingsRepository.getLocale()
                _uiState.value = _uiState.value.copy(selectedVoiceName = currentVoice)

                // Stop any speech that is still playing.
                if (tts.isSpeaking.value) {
                    tts.stop()
                }

                // Hebrew may be reported under the legacy "iw" code, so match both spellings.
                val matchCodes =
                    if (currentLanguage == "he" || currentLanguage == "iw") setOf("he", "iw") else setOf(
                        currentLanguage
                    )

                // collect suspends for as long as the flow keeps emitting, and each emission
                // replaces the whole voice list in the state.
                tts.observeVoices.collect { voices ->
                    val filteredVoices = voices
                        .filter { it.languageCode in matchCodes }
                        // Keep only voices that work without a network.
                        .filter { !it.isNetworkRequired }
                        // Show each voice name once.
                        .distinctBy { it.name }
                        .sortedByDescending { it.quality.ordinal }

                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        voices = filteredVoices
                    )
                }
            } catch (e: Exception) {
                Napier.e(throwable = e, tag = "OfflineVoicesViewModel") { "Failed to load offline voices" }
            }
            // Reached only after the collection ends or throws, so the loading flag is cleared on
            // the error path as well.
            _uiState.value = _uiState.value.copy(isLoading = false)
        }
    }

    fun saveVoice(voice: LocalVoice) {
        // Reflect the choice right away.
        _uiState.value = _uiState.value.copy(selectedVoiceName = voice.name)
        // The save runs asynchronously. If it fails, the error is only logged and the selection
        // already shown is kept.
        viewModelScope.launch {
            try {
                settingsRepository.setNamedFlag(voice.name, true)
                Napier.d(tag = "OfflineVoicesViewModel") { "Offline backup voice selected: ${voice.name}" }
            } catch (e: Exception) {
                Napier.e(throwable = e, tag = "OfflineVoicesViewModel") { "Failed to save offline voice" }
            }
        }
        // Play a sample of the chosen voice.
        previewVoice(voice)
    }

    fun previewVoice(voice: LocalVoice) {
        val tts = conversationRepository ?: return
        viewModelScope.launch {
            try {
                // Release the player before speaking the new sample.
                tts.release()
                // The chosen voice is set on a copied settings value that is only passed to speak,
                // so nothing is written back to the store.
                var settings = settingsRepository.getLocalTtsSettings()
                settings = settings.copy(preferredVoiceName = voice.name)
                // The language has already lost its suffix, so "he" gets the Hebrew phrase, while
                // "iw" or any other code gets the English one.
                val phrase = if (currentLanguage.startsWith("he")) {
                    "שלום, זה הקול שלי."
                } else {
                    "Hello, this is my voice."
                }
                tts.speak(
                    phrase,
                    settings,
                    currentLanguage
                )
            } catch (e: Exception) {
                Napier.e(throwable = e, tag = "OfflineVoicesViewModel") { "Failed to preview offline voice" }
            }
        }
    }

    /**
     * Releases the player when the ViewModel is cleared. Without a player, nothing happens.
     */
    override fun onCleared() {
        super.onCleared()
        // Release the TTS player.
        conversationRepository?.release()
    }
}
