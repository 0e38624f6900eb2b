// Not built: another copy of SettingsViewModel (Local/RemoteSettingsRepository, TtsPlayer, remote
// sync); the view model is built from SettingsViewModel.2.kt, which the screens and DI follow.
// Kept out of the build (pom.xml).
package co.lordanex.meli.feature.settings.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.lordanex.meli.feature.conversation.data.LocalTtsVoiceGender
import co.lordanex.meli.feature.conversation.data.LocalVoice
import co.lordanex.meli.feature.conversation.data.OpenAiTtsModel
import co.lordanex.meli.feature.conversation.data.OpenAiTtsVoice
import co.lordanex.meli.feature.conversation.data.TtsPreference
import co.lordanex.meli.feature.conversation.domain.port.TtsPlayer
import co.lordanex.meli.feature.realtimeAgent.MicrophonePlacement
import co.lordanex.meli.feature.realtimeAgent.NoiseSuppressionLevel
import co.lordanex.meli.feature.realtimeAgent.TurnDetectionMode
import co.lordanex.meli.feature.settings.data.LlmModel
import co.lordanex.meli.feature.settings.data.RealtimeModel
import co.lordanex.meli.feature.settings.data.TranscriptionModel
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Backs the settings screen: it merges persisted local settings, remote model choices and the
 * developer flag, local TTS engine data and short-lived dialog state into one StateFlow, and it
 * turns user edits into repository writes. Each setter launches a coroutine in viewModelScope that
 * writes to LocalSettingsRepository or syncs through RemoteSettingsRepository, and the screen sees
 * the new value only through the repository flows that feed state. Part of the TTS settings are
 * first copied by init collectors into private MutableStateFlows, and those are then combined as
 * well. Sign-out, account deletion and the prompt test keep their progress and dialog flags in
 * _state, and they report one-off results through actions.
 */
class SettingsViewModel(
    private val localSettingsRepository: LocalSettingsRepository,
    private val remoteSettingsRepository: RemoteSettingsRepository,
    private val authRepository: AuthRepository,
    private val ttsPlayer: TtsPlayer,
    private val preferencesDataSource: PreferencesDataSource,
) : ViewModel() {

    // Holds the UI-only fields (dialogs, progress flags, errors); merged into [state] below.
    private val _state = MutableStateFlow(SettingsState())

    /**
     * Each mirror starts at the SettingsState default. State shows that default until the matching
     * init collector copies the first value from localSettingsRepository, or for engines and
     * voices, from ttsPlayer.
     */
    private val _dwellHeadMode = MutableStateFlow(SettingsState().dwellHeadMode)
    private val _monsterMode = MutableStateFlow(SettingsState().monsterMode)
    private val _localTtsTimeoutMs = MutableStateFlow(SettingsState().localTtsTimeoutMs)
    private val _localTtsDefault = MutableStateFlow(SettingsState().localTtsDefault)
    private val _localTtsOfflineDetection = MutableStateFlow(SettingsState().localTtsOfflineDetection)
    private val _ttsEngineMode = MutableStateFlow(SettingsState().ttsEngineMode)
    private val _ttsPitch = MutableStateFlow(SettingsState().ttsPitch)
    private val _ttsSpeechRate = MutableStateFlow(SettingsState().ttsSpeechRate)
    private val _ttsVolume = MutableStateFlow(SettingsState().ttsVolume)
    private val _preferredTtsEngine = MutableStateFlow(SettingsState().preferredTtsEngine)
    private val _ttsStreaming = MutableStateFlow(SettingsState().ttsStreaming)
    private val _textInputModeEnabled = MutableStateFlow(SettingsState().textInputModeEnabled)
    private val _customVocabulary = MutableStateFlow(SettingsState().customVocabulary)
    private val _availableEngines = MutableStateFlow(SettingsState().availableEngines)
    private val _availableVoices = MutableStateFlow(SettingsState().availableVoices)

    /**
     * Combine emits only after every one of its 43 sources has emitted at least once; until then
     * state holds the SettingsState() passed to stateIn. SharingStarted.Eagerly starts collecting
     * when the view model is created, whether or not a screen observes state. A change in any
     * single source rebuilds the whole SettingsState.
     */
    val state: StateFlow<SettingsState> =
        combine(
            localSettingsRepository.notificationsEnabled,
            localSettingsRepository.darkModeEnabled,
            localSettingsRepository.autoPlayEnabled,
            localSettingsRepository.preFetchTtsEnabled,
            localSettingsRepository.ttsPreference,
            localSettingsRepository.openAiTtsModel,
            localSettingsRepository.openAiTtsVoice,
            localSettingsRepository.openAiTtsInstructions,
            localSettingsRepository.autoMuteMicOnDialog,
            localSettingsRepository.muteMicDuringAudio,
            remoteSettingsRepository.llmModel,
            remoteSettingsRepository.realtimeModel,
            remoteSettingsRepository.transcriptionModel,
            localSettingsRepository.turnDetectionMode,
            localSettingsRepository.noiseSuppressionLevel,
            localSettingsRepository.vadPrefixPaddingMs,
            localSettingsRepository.silenceDurationMs,
            localSettingsRepository.duckingVolume,
            localSettingsRepository.autoSendOnSilence,
            localSettingsRepository.bargeInEnabled,
            localSettingsRepository.maxRecordingDurationMs,
            localSettingsRepository.minSpeechDurationMs,
            localSettingsRepository.responseTimeoutMs,
            localSettingsRepository.localTtsFallback,
            localSettingsRepository.microphonePlacement,
            remoteSettingsRepository.isDeveloper,
            _state,
            localSettingsRepository.responseTimeoutEnabled,
            _dwellHeadMode,
            _monsterMode,
            _localTtsTimeoutMs,
            _localTtsDefault,
            _localTtsOfflineDetection,
            _ttsEngineMode,
            _ttsPitch,
            _ttsSpeechRate,
            _ttsVolume,
            _preferredTtsEngine,
            _ttsStreaming,
            _textInputModeEnabled,
            _availableEngines,
            _customVocabulary,
            _availableVoices,
        ) { values ->
            val uiState = values[26] as SettingsState
            // Indexes follow the argument order of combine above, not the field order of
            // SettingsState. For example, values[26] is _state, values[27] is
            // responseTimeoutEnabled, values[40] is _availableEngines and values[41] is
            // _customVocabulary. Adding or moving a source shifts every later index, and a wrong
            // index fails at runtime with a ClassCastException rather than at compile time.
            // Dialog, progress and error fields come from uiState, so only _state updates change
            // them.
            @Suppress("UNCHECKED_CAST")
            SettingsState(
                notificationsEnabled = values[0] as Boolean,
                darkModeEnabled = values[1] as Boolean,
                autoPlayEnabled = values[2] as Boolean,
                preFetchTtsEnabled = values[3] as Boolean,
                ttsPreference = values[4] as TtsPreference,
                openAiTtsModel = values[5] as OpenAiTtsModel,
                openAiTtsVoice = values[6] as OpenAiTtsVoice,
                openAiTtsInstructions = values[7] as String?,
                autoMuteMicOnDialog = values[8] as Boolean,
                muteMicDuringAudio = values[9] as Boolean,
                llmModel = values[10] as LlmModel,
                realtimeModel = values[11] as RealtimeModel,
                transcriptionModel = values[12] as TranscriptionModel,
                isDeveloper = values[25] as Boolean,
                showSignOutDialog = uiState.showSignOutDialog,
                signingOut = uiState.signingOut,
                showDeleteAccountDialog = uiState.showDeleteAccountDialog,
                deletingAccount = uiState.deletingAccount,
                responseTimeoutEnabled = values[27] as Boolean,
                testingPrompt = uiState.testingPrompt,
                promptTestResult = uiState.promptTestResult,
                showPromptTestDialog = uiState.showPromptTestDialog,
                errorMessage = uiState.errorMessage,
                turnDetectionMode = values[13] as TurnDetectionMode,
                noiseSuppressionLevel = values[14] as NoiseSuppressionLevel,
                vadPrefixPaddingMs = values[15] as Int,
                silenceDurationMs = values[16] as Int,
                duckingVolume = values[17] as Float,
                microphonePlacement = values[24] as MicrophonePlacement,
                autoSendOnSilence = values[18] as Boolean,
                bargeInEnabled = values[19] as Boolean,
                maxRecordingDurationMs = values[20] as Long,
                minSpeechDurationMs = values[21] as Long,
                responseTimeoutMs = values[22] as Long,
                localTtsFallback = values[23] as Boolean,
                dwellHeadMode = values[28] as Boolean,
                monsterMode = values[29] as Boolean,
                localTtsTimeoutMs = values[30] as Long,
                localTtsDefault = values[31] as Boolean,
                localTtsOfflineDetection = values[32] as Boolean,
                ttsEngineMode = values[33] as LocalTtsVoiceGender,
                ttsPitch = values[34] as Float,
                ttsSpeechRate = values[35] as Float,
                ttsVolume = values[36] as Float,
                preferredTtsEngine = values[37] as String?,
                ttsStreaming = values[38] as Boolean,
                textInputModeEnabled = values[39] as Boolean,
                customVocabulary = values[41] as String?,
                availableEngines = values[40] as List<String>,
                availableVoices = values[42] as List<LocalVoice>,
            )
        }.stateIn(viewModelScope, SharingStarted.Eagerly, SettingsState())

    /**
     * There is no replay and there is a one-slot extra buffer, so emitAction never suspends. An
     * action emitted while nothing collects actions is dropped and is not delivered to a later
     * collector.
     */
    private val _actions = MutableSharedFlow<SettingsAction>(extraBufferCapacity = 1)
    val actions: SharedFlow<SettingsAction> = _actions.asSharedFlow()

    /**
     * Property initializers and init run in declaration order, so state is already collecting
     * eagerly when these collectors start. Each collector lives as long as viewModelScope.
     */
    init {
        // Mirror the local TTS preferences into the view-model flows combined into [state].
        viewModelScope.launch { localSettingsRepository.dwellHeadMode.collect { _dwellHeadMode.value = it } }
        viewModelScope.launch { localSettingsRepository.monsterMode.collect { _monsterMode.value = it } }
        viewModelScope.launch { localSettingsRepository.ttsStreaming.collect { _ttsStreaming.value = it } }
        viewModelScope.launch {
            localSettingsRepository.textInputModeEnabled.collect { _textInputModeEnabled.value = it }
        }
        viewModelScope.launch { localSettingsRepository.customVocabulary.collect { _customVocabulary.value = it } }

        viewModelScope.launch {
            // Warm-up runs only when the player reports it is not initialized. A failed warm-up is
            // only logged and does not stop the engine listing below.
            if (!ttsPlayer.isInitialized.value) {
                val initResult = ttsPlayer.warmUp()
                if (initResult.isFailure) {
                    Napier.w(tag = "SettingsViewModel", message = { "⚠️ Local TTS init failed: ${initResult.exceptionOrNull()?.message}" })
                }
            }
            // The engine list is read once, after the optional warm-up has finished, and nothing
            // else in this class refreshes it.
            _availableEngines.value = ttsPlayer.listEngines()
        }

        // Every voice list the player publishes replaces _availableVoices. listAvailableVoices
        // writes the same flow on demand, and whichever write comes last is what state shows.
        viewModelScope.launch {
            ttsPlayer.observeVoices().collect { voices ->
                _availableVoices.value = voices
                Napier.d(tag = "SettingsViewModel", message = { "📢 Available local voices: ${voices.size}" })
            }
        }

        // These mirrors work like the ones at the top of init. Each runs in its own coroutine, so
        // their order inside init does not matter.
        viewModelScope.launch { localSettingsRepository.localTtsTimeoutMs.collect { _localTtsTimeoutMs.value = it } }
        viewModelScope.launch { localSettingsRepository.localTtsDefault.collect { _localTtsDefault.value = it } }
        viewModelScope.launch {
            localSettingsRepository.localTtsOfflineDetection.collect { _localTtsOfflineDetection.value = it }
        }
        viewModelScope.launch { localSettingsRepository.ttsEngineMode.collect { _ttsEngineMode.value = it } }
        viewModelScope.launch { localSettingsRepository.ttsPitch.collect { _ttsPitch.value = it } }
        viewModelScope.launch { localSettingsRepository.ttsSpeechRate.collect { _ttsSpeechRate.value = it } }
        viewModelScope.launch { localSettingsRepository.ttsVolume.collect { _ttsVolume.value = it } }
        viewModelScope.launch { localSettingsRepository.preferredTtsEngine.collect { _preferredTtsEngine.value = it } }
    }

    /**
     * Synchronizes with the remote backend when the Settings screen becomes visible. Best-effort.
     */
    fun onScreenVisible() {
        // A failure is only logged and never reaches errorMessage, so the screen shows nothing
        // when this sync fails.
        viewModelScope.launch {
            remoteSettingsRepository.syncToServer().onFailure { error ->
                Napier.w(tag = "SettingsViewModel", message = { "Remote settings sync on resume failed: ${error.message}" })
            }
        }
    }

    /**
     * The plain setters from here on only write to localSettingsRepository. State changes once the
     * matching repository flow emits the stored value.
     */
    fun toggleNotifications(enabled: Boolean) {
        viewModelScope.launch { localSettingsRepository.setNotificationsEnabled(enabled) }
    }

    fun toggleDarkMode(enabled: Boolean) {
        viewModelScope.launch { localSettingsRepository.setDarkModeEnabled(enabled) }
    }

    fun toggleAutoPlay(enabled: Boolean) {
        viewModelScope.launch { localSettingsRepository.setAutoPlayEnabled(enabled) }
    }

    fun togglePreFetchTts(enabled: Boolean) {
        viewModelScope.launch { localSettingsRepository.setPreFetchTtsEnabled(enabled) }
    }

    fun selectTtsPreference(preference: TtsPreference) {
        viewModelScope.launch { localSettingsRepository.setTtsPreference(preference) }
    }

    /**
     * The model is written locally first and then pushed to the remote repository. Nothing here
     * reads what sync returns.
     */
    fun selectOpenAiTtsModel(model: OpenAiTtsModel) {
        viewModelScope.launch {
            localSettingsRepository.setOpenAiTtsModel(model)
            remoteSettingsRepository.sync(openaiTtsModel = model)
        }
    }

    /**
     * This uses the same local-then-remote order as selectOpenAiTtsModel.
     */
    fun selectOpenAiTtsVoice(voice: OpenAiTtsVoice) {
        viewModelScope.launch {
            localSettingsRepository.setOpenAiTtsVoice(voice)
            remoteSettingsRepository.sync(openaiTtsVoice = voice)
        }
    }

    fun updateOpenAiTtsInstructions(instructions: String) {
        viewModelScope.launch { localSettingsRepository.setOpenAiTtsInstructions(instructions) }
    }

    fun toggleAutoMute(enabled: Boolean) {
        viewModelScope.launch { localSettingsRepository.setAutoMuteMicOnDialog(enabled) }
    }

    fun toggleMuteMicDuringAudio(enabled: Boolean) {
        viewModelScope.launch { localSettingsRepository.setMuteMicDuringAudio(enabled) }
    }

    /**
     * The LLM, realtime and transcription models are only synced remotely; state reads them back
     * from remoteSettingsRepository flows, not from local storage.
     */
    fun selectLlmModel(model: LlmModel) {
        viewModelScope.launch { remoteSettingsRepository.sync(llmModel = model) }
    }

    /**
     * Sync runs first and the clear runs after it in the same coroutine. If sync throws, the
     * coroutine ends before the cache is cleared.
     */
    fun selectRealtimeModel(model: RealtimeModel) {
        viewModelScope.launch {
            remoteSettingsRepository.sync(realtimeModel = model)
            // Invalidate the cached audio config so the next connection fetches a fresh one.
            preferencesDataSource.clearCachedAudioConfig()
        }
    }

    fun selectTranscriptionModel(model: TranscriptionModel) {
        viewModelScope.launch { remoteSettingsRepository.sync(transcriptionModel = model) }
    }

    fun selectTurnDetectionMode(mode: TurnDetectionMode) {
        viewModelScope.launch { localSettingsRepository.setTurnDetectionMode(mode) }
    }

    fun selectNoiseSuppressionLevel(level: NoiseSuppressionLevel) {
        viewModelScope.launch { localSettingsRepository.setNoiseSuppressionLevel(level) }
    }

    fun selectMicrophonePlacement(placement: MicrophonePlacement) {
        viewModelScope.launch { localSettingsRepository.setMicrophonePlacement(placement) }
    }

    fun toggleAutoSend(enabled: Boolean) {
        viewModelScope.launch { localSettingsRepository.setAutoSendOnSilence(enabled) }
    }

    fun toggleBargeIn(enabled: Boolean) {
        viewModelScope.launch { localSettingsRepository.setBargeInEnabled(enabled) }
    }

    fun updateDuckingVolume(volume: Float) {
        viewModelScope.launch { localSettingsRepository.setDuckingVolume(volume) }
    }

    fun updateVadPrefixPadding(ms: Int) {
        viewModelScope.launch { localSettingsRepository.setVadPrefixPaddingMs(ms) }
    }

    fun updateSilenceDuration(ms: Int) {
        viewModelScope.launch { localSettingsRepository.setSilenceDurationMs(ms) }
    }

    fun updateMaxRecordingDuration(ms: Long) {
        viewModelScope.launch { localSettingsRepository.setMaxRecordingDurationMs(ms) }
    }

    fun updateMinSpeechDuration(ms: Long) {
        viewModelScope.launch { localSettingsRepository.setMinSpeechDurationMs(ms) }
    }

    fun updateResponseTimeout(ms: Long) {
        viewModelScope.launch { localSettingsRepository.setResponseTimeoutMs(ms) }
    }

    fun toggleResponseTimeout(enabled: Boolean) {
        viewModelScope.launch { localSettingsRepository.setResponseTimeoutEnabled(enabled) }
    }

    /**
     * The flag is persisted and also pushed straight to ttsPlayer, so the player's fallback
     * setting changes without waiting for anything to read the stored value.
     */
    fun toggleLocalTtsFallback(enabled: Boolean) {
        viewModelScope.launch {
            localSettingsRepository.setLocalTtsFallback(enabled)
            ttsPlayer.setAllowLocalFallback(enabled)
        }
    }

    fun toggleDwellHeadMode(enabled: Boolean) {
        viewModelScope.launch { localSettingsRepository.setDwellHeadMode(enabled) }
    }

    fun toggleMonsterMode(enabled: Boolean) {
        viewModelScope.launch { localSettingsRepository.setMonsterMode(enabled) }
    }

    fun updateLocalTtsTimeout(ms: Long) {
        viewModelScope.launch { localSettingsRepository.setLocalTtsTimeoutMs(ms) }
    }

    fun selectLocalTtsDefault(enabled: Boolean) {
        viewModelScope.launch { localSettingsRepository.setLocalTtsDefault(enabled) }
    }

    fun toggleLocalTtsOfflineDetection(enabled: Boolean) {
        viewModelScope.launch { localSettingsRepository.setLocalTtsOfflineDetection(enabled) }
    }

    fun updateTtsEngineMode(mode: LocalTtsVoiceGender) {
        viewModelScope.launch { localSettingsRepository.setTtsEngineMode(mode) }
    }

    fun updateTtsPitch(pitch: Float) {
        viewModelScope.launch { localSettingsRepository.setTtsPitch(pitch) }
    }

    fun updateTtsSpeechRate(rate: Float) {
        viewModelScope.launch { localSettingsRepository.setTtsSpeechRate(rate) }
    }

    fun updateTtsVolume(volume: Float) {
        viewModelScope.launch { localSettingsRepository.setTtsVolume(volume) }
    }

    fun selectPreferredTtsEngine(engineName: String?) {
        viewModelScope.launch { localSettingsRepository.setPreferredTtsEngine(engineName) }
    }

    /**
     * This pulls a fresh list from ttsPlayer once and overwrites whatever observeVoices last
     * delivered.
     */
    fun listAvailableVoices() {
        viewModelScope.launch {
            val voices = ttsPlayer.listVoices()
            _availableVoices.value = voices
            Napier.d(
                tag = "SettingsViewModel",
                message = { "📢 Available local voices: ${voices.size}" },
            )
        }
    }

    fun toggleTtsStreaming(enabled: Boolean) {
        viewModelScope.launch { localSettingsRepository.setTtsStreaming(enabled) }
    }

    fun toggleTextInputMode(enabled: Boolean) {
        viewModelScope.launch { localSettingsRepository.setTextInputModeEnabled(enabled) }
    }

    fun updateCustomVocabulary(vocabulary: String) {
        viewModelScope.launch { localSettingsRepository.setCustomVocabulary(vocabulary) }
    }

    fun testTtsPrompt() {
        val currentState = state.value
        // The guards read the combined state. A test already running, or a vocabulary that is
        // null, empty or only whitespace such as "  ", returns without launching anything.
        if (currentState.testingPrompt || currentState.customVocabulary.isNullOrBlank()) return

        viewModelScope.launch {
            // This clears any earlier result and hides the dialog before the request, so no stale
            // result is shown while testingPrompt is true.
            _state.update { it.copy(testingPrompt = true, promptTestResult = null, showPromptTestDialog = false) }

            // Test with the user's custom vocabulary as input
            val testPrompt = currentState.customVocabulary.orEmpty().trim()

            // On success the result is stored and the dialog opened in a single update. On failure
            // only errorMessage is set and the dialog stays hidden. Both paths reset
            // testingPrompt.
            remoteSettingsRepository.testPrompt(testPrompt)
                .onSuccess { result ->
                    _state.update {
                        it.copy(
                            testingPrompt = false,
                            promptTestResult = result,
                            showPromptTestDialog = true,
                        )
                    }
                    Napier.d(
                        tag = "SettingsViewModel",
                        message = { "✅ TTS prompt test successful. Result length: ${result.length} chars" },
                    )
                }
                .onFailure { error ->
                    _state.update {
                        it.copy(
                            testingPrompt = false,
                            errorMessage = "Prompt test failed: ${error.message}",
                        )
                    }
                    Napier.e(
                        throwable = error,
                        tag = "SettingsViewModel",
                        message = { "❌ TTS prompt test failed: ${error.message}" },
                    )
                }
        }
    }

    /**
     * The result text is dropped together with the dialog, so reopening needs a new test.
     */
    fun dismissPromptTestDialog() {
        _state.update { it.copy(showPromptTestDialog = false, promptTestResult = null) }
    }

    fun requestSignOut() {
        _state.update { it.copy(showSignOutDialog = true) }
    }

    fun dismissSignOutDialog() {
        _state.update { it.copy(showSignOutDialog = false) }
    }

    fun signOut() {
        val currentState = _state.value
        // This reads _state directly. A repeat call while signingOut is true does nothing.
        if (currentState.signingOut) return

        viewModelScope.launch {
            // The dialog is hidden and the progress flag set in one update, so the screen goes
            // straight from dialog to progress.
            _state.update { it.copy(signingOut = true, showSignOutDialog = false) }

            // Stop TTS and reset local settings to defaults
            ttsPlayer.stop()
            // Playback stops and local settings are reset before the auth call. They stay at
            // defaults whatever signOut below returns.
            localSettingsRepository.resetToDefaults()

            // Success emits SignedOut through actions. Failure keeps the screen with errorMessage
            // set. signingOut is cleared on both paths.
            authRepository.signOut()
                .onSuccess {
                    _state.update { it.copy(signingOut = false) }
                    emitAction(SettingsAction.SignedOut)
                    Napier.i(tag = "SettingsViewModel", message = { "✅ Sign-out successful" })
                }
                .onFailure { error ->
                    _state.update {
                        it.copy(
                            signingOut = false,
                            errorMessage = "Sign-out failed: ${error.message}",
                        )
                    }
                    Napier.e(
                        throwable = error,
                        tag = "SettingsViewModel",
                        message = { "❌ Sign-out failed: ${error.message}" },
                    )
                }
        }
    }

    fun requestDeleteAccount() {
        _state.update { it.copy(showDeleteAccountDialog = true) }
    }

    fun dismissDeleteAccountDialog() {
        _state.update { it.copy(showDeleteAccountDialog = false) }
    }

    fun deleteAccount() {
        val currentState = _state.value
        // A repeat call while deletingAccount is true does nothing, as in signOut.
        if (currentState.deletingAccount) return

        viewModelScope.launch {
            // The dialog is hidden and deletingAccount set together, as in signOut.
            _state.update { it.copy(deletingAccount = true, showDeleteAccountDialog = false) }

            // Stop TTS and reset local settings to defaults
            ttsPlayer.stop()
            // As in signOut, local settings are reset before any remote call, whether or not
            // deletion succeeds.
            localSettingsRepository.resetToDefaults()

            // Sign-out runs only after remote deletion succeeds. All three outcomes end with
            // deletingAccount false. Full success emits AccountDeleted. A sign-out failure after
            // deletion sets a message saying the remote data is gone. A deletion failure skips
            // sign-out entirely.
            remoteSettingsRepository.deleteAccount()
                .onSuccess {
                    // After deleting remote data, sign out
                    authRepository.signOut()
                        .onSuccess {
                            _state.update { it.copy(deletingAccount = false) }
                            emitAction(SettingsAction.AccountDeleted)
                            Napier.i(
                                tag = "SettingsViewModel",
                                message = { "✅ Account deletion successful (remote data deleted and signed out)" },
                            )
                        }
                        .onFailure { signOutError ->
                            _state.update {
                                it.copy(
                                    deletingAccount = false,
                                    errorMessage = "Account deleted remotely, but sign-out failed: ${signOutError.message}",
                                )
                            }
                            Napier.e(
                                throwable = signOutError,
                                tag = "SettingsViewModel",
                                message = {
                                    "⚠️ Account deleted remotely but sign-out failed: ${signOutError.message}"
                                },
                            )
                        }
                }
                .onFailure { error ->
                    _state.update {
                        it.copy(
                            deletingAccount = false,
                            errorMessage = "Account deletion failed: ${error.message}",
                        )
                    }
                    Napier.e(
                        throwable = error,
                        tag = "SettingsViewModel",
                        message = { "❌ Account deletion failed: ${error.message}" },
                    )
                }
        }
    }

    /**
     * This clears the message set by the prompt test, sign-out or account-deletion failure paths;
     * no other field is touched.
     */
    fun clearError() {
        _state.update { it.copy(errorMessage = null) }
    }

    private fun emitAction(action: SettingsAction) {
        // tryEmit returns false instead of suspending when the single buffer slot is full, and
        // that return value is not checked here.
        _actions.tryEmit(action)
    }
}
