/*
 * Backs the settings screen: one StateFlow of SettingsState is built by combining many
 * SettingsStore streams with local mutable flags, and toggle and setter methods write changes back
 * to the store. Construction starts three jobs: loading stored timings into local fields and
 * _uiState, loading and then observing the user profile, and collectors that mirror single store
 * streams into local flags. Many setters only persist and let the observed streams carry the new
 * value back into uiState. Others write the local flag first so the screen changes at once. Sign
 * out and account deletion run on the application scope and report failures through
 * NotificationBus.
 */
package co.lordanex.meli.feature.settings.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.lordanex.meli.core.ui2.NotificationBus
import co.lordanex.meli.domain.usecase.ProfileNameUseCase
import co.lordanex.meli.feature.account.domain.models.getLocaleTag
import co.lordanex.meli.feature.account.domain.repository.UserProfileRepository
import co.lordanex.meli.feature.auth.signout.DeleteAccountUseCase
import co.lordanex.meli.feature.auth.signout.SignOutUseCase
import co.lordanex.meli.feature.conversation.data.LocalTtsVoiceGender
import co.lordanex.meli.feature.conversation.data.LocalVoice
import co.lordanex.meli.feature.conversation.data.PromptService
import co.lordanex.meli.feature.conversation.domain.port.TtsPlayer
import co.lordanex.meli.feature.conversation.domain.tts.FixedResponseTtsManager
import co.lordanex.meli.feature.notifications.device.usecase.PushRegistrar
import co.lordanex.meli.feature.notifications.device.usecase.PushUnregistrar
import co.lordanex.meli.feature.realtimeAgent.MicrophonePlacement
import co.lordanex.meli.feature.realtimeAgent.NoiseSuppressionLevel
import co.lordanex.meli.feature.realtimeAgent.TurnDetectionMode
import co.lordanex.meli.feature.settings.data.TranscriptionModel
import co.lordanex.meli.feature.settings.repository.SettingsStore
import io.github.aakira.napier.Napier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Settings ViewModel - UI bridge to the settings repository
 */
class SettingsViewModel(
    private val settingsRepository: SettingsStore,
    private val signOutUseCase: SignOutUseCase,
    private val authRepository: DeleteAccountUseCase,
    private val appConfig: ProfileNameUseCase,
    private val accountRepository: UserProfileRepository,
    private val conversationStore: PromptService,
    private val conversationRepository: FixedResponseTtsManager,
    // Scope that outlives the screen; used for sign out and account deletion
    private val applicationScope: CoroutineScope,
    // Optional TTS player whose streams feed the voice and engine lists
    private val conversationUseCase: TtsPlayer? = null,
    private val notificationManager: PushRegistrar,
    private val notificationChannels: PushUnregistrar
) : ViewModel() {
    
    // Internal state
    private val _isLoading = MutableStateFlow(false)
    /**
     * Holds the screen fields that no repository stream supplies directly: profile data, dialog
     * and progress flags, dwell and recording timings, and the mirrored monster-mode and
     * eye-tracking flags. It is one of the flows combined into uiState, so every copy written here
     * reaches the screen.
     */
    internal val _uiState = MutableStateFlow(SettingsState())
    /**
     * Default locale tag used until loadInitialProfile reads a profile; after that it follows
     * getLocaleTag of each non-null profile.
     */
    internal val _language = MutableStateFlow("he")
    private val language: StateFlow<String> = _language
    /**
     * Defaults from here down to the ducking volume hold only until loadInitialSettings overwrites
     * them with stored values. The combined screen state reads the same settings through the
     * repository's observe streams, not through these fields.
     */
    private val _turnDetectionMode = MutableStateFlow(TurnDetectionMode.SERVER)
    private val turnDetectionMode = _turnDetectionMode.asStateFlow()
    private val _noiseReductionMode = MutableStateFlow(MicrophonePlacement.FAR_FIELD)
    private val noiseReductionMode = _noiseReductionMode.asStateFlow()
    /**
     * Default silence duration of 600 ms. It is replaced by getTimeout once settings load and
     * updated by setSilenceTimeoutMs.
     */
    private val _vadSilenceDurationMs = MutableStateFlow(600)
    private val vadSilenceDurationMs = _vadSilenceDurationMs.asStateFlow()
    /**
     * Default barge-in delay of 300 ms. It is stored through the repository's retry-count slot, so
     * load reads it with getRetryCount.
     */
    private val _bargeInDelayMs = MutableStateFlow(300)
    private val bargeInDelayMs = _bargeInDelayMs.asStateFlow()
    private val _duckingVolume = MutableStateFlow(1.0f)
    private val duckingVolume = _duckingVolume.asStateFlow()
    private val _appLocalTtsFallbackEnabled = MutableStateFlow(true)
    /**
     * This flag and the ones below it are combined into uiState and kept current by the collectors
     * in startCollectors. The local TTS toggles also write them directly before persisting.
     */
    private val _localTtsTimeoutMs = MutableStateFlow(500L)
    private val _localTtsDefaultMode = MutableStateFlow(false)
    private val _localTtsOfflineDetection = MutableStateFlow(true)
    /**
     * Filled from the name of the theme stream, parsed as a LocalTtsVoiceGender, with AUTO as the
     * fallback.
     */
    private val _ttsEngine = MutableStateFlow(LocalTtsVoiceGender.AUTO)
    private val _localTtsPitch = MutableStateFlow(1.0f)
    private val _localTtsSpeechRate = MutableStateFlow(1.0f)
    internal val _localTtsVolume = MutableStateFlow(1.0f)
    /**
     * Mirrors the repository's current session id; null until the store emits one.
     */
    internal val _currentSessionId = MutableStateFlow<String?>(null)
    private val _muteMicDuringAudio = MutableStateFlow(false)
    // Dwell mode (separate from local TTS fallback) - its own state
    private val _dwellModeEnabled = MutableStateFlow(false)
    // Preferred local TTS engine package name (nullable)
    private val _localTtsPreferredEngine = MutableStateFlow<String?>(null)
    // Voice history (observed)
    private val _voiceHistory = MutableStateFlow<List<LocalVoice>>(emptyList())
    // Available local TTS engines (observed)
    private val _availableTtsEngines = MutableStateFlow<List<String>>(emptyList())

    /**
     * Kotlin runs initializers in textual order, so every state flow used by these calls must stay
     * declared above this block. viewModelScope launches on the main dispatcher immediately, so a
     * coroutine may start touching those fields before the constructor returns.
     */
    init {
        loadInitialSettings()
        loadInitialProfile()
        startCollectors()
    }

    // Public state combining all settings
    val uiState: StateFlow<SettingsState> = combine(
        settingsRepository.observeAgentState(),
        settingsRepository.observeAutoPlay(),
        settingsRepository.observeFavoriteIds(),
        settingsRepository.observeDarkMode(),
        settingsRepository.observeNotifications(),
        settingsRepository.observeHaptics(),
        settingsRepository.observeCallFlow(),
        settingsRepository.observeVoiceInput(),
        settingsRepository.observeUserProfile(),
        settingsRepository.observeVoiceSettings(),
        settingsRepository.observeServerUrl(),
        settingsRepository.observeConversationConfig(),
        settingsRepository.observeSubtitles(),
        settingsRepository.observeDeveloperSettings(),
        settingsRepository.observeSyncState(),
        settingsRepository.observeRemoteConfig(),
        settingsRepository.observeBetaFeatures(),
        settingsRepository.observeDebugLogging(),
        settingsRepository.observeLowDataMode(),
        settingsRepository.observeCompactView(),
        settingsRepository.observeAnalytics(),
        settingsRepository.observeRetryCount(),
        settingsRepository.observeVolume(),
        settingsRepository.observeRealtimeAgent(),
        settingsRepository.observeAgentConfig(),
        _isLoading,
        _uiState,
        settingsRepository.observeTimeout(),
        settingsRepository.observeTelemetry(),
        _appLocalTtsFallbackEnabled,
        _localTtsTimeoutMs,
        _localTtsDefaultMode,
        _localTtsOfflineDetection,
        _ttsEngine,
        _localTtsPitch,
        _localTtsSpeechRate,
        _localTtsVolume,
        _currentSessionId,
        _muteMicDuringAudio,
        _dwellModeEnabled,
        _voiceHistory,
        _localTtsPreferredEngine,
        _availableTtsEngines
    ) { values ->
        // Maps the combined values, in the order above, onto the screen state
        SettingsState.from(values)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = SettingsState(isLoading = true)
    )

    /**
     * Each launch below collects one repository stream for the life of viewModelScope and copies
     * it into a local flow that uiState combines. Several store slots carry values whose names
     * differ from the setting they hold.
     */
    private fun startCollectors() {
        // Sync local flags with repository flows
        viewModelScope.launch {
            // Only the enum name of the theme is used, so any theme whose name matches a
            // LocalTtsVoiceGender constant selects that gender.
            settingsRepository.observeTheme().map { it.name }.collect { engineName ->
                try {
                    // valueOf throws IllegalArgumentException for an unmatched name; runCatching
                    // turns that into null and the elvis picks AUTO. For example, "AUTO" maps to
                    // AUTO, and a name matching no constant also ends as AUTO.
                    val gender = engineName?.let { runCatching { LocalTtsVoiceGender.valueOf(it) }.getOrNull() }
                        ?: LocalTtsVoiceGender.AUTO
                    _ttsEngine.value = gender
                } catch (_: Exception) {
                    _ttsEngine.value = LocalTtsVoiceGender.AUTO
                }
            }
        }
        viewModelScope.launch {
            settingsRepository.observeReadAloud().collect { enabled ->
                _localTtsDefaultMode.value = enabled
            }
        }
        // The stored auto-retry flag backs the local TTS fallback switch, and
        // toggleLocalTtsFallback writes the same slot.
        viewModelScope.launch {
            settingsRepository.observeAutoRetry().collect { enabled ->
                _appLocalTtsFallbackEnabled.value = enabled
            }
        }
        // The stored poll interval backs the local TTS fallback timeout, in milliseconds, written
        // by setLocalTtsTimeoutMs.
        viewModelScope.launch {
            settingsRepository.observePollInterval().collect { timeoutMs ->
                _localTtsTimeoutMs.value = timeoutMs
            }
        }
        viewModelScope.launch {
            settingsRepository.observeSecureMode().collect { enabled ->
                _localTtsOfflineDetection.value = enabled
            }
        }
        viewModelScope.launch {
            settingsRepository.observePitch().collect { pitch ->
                _localTtsPitch.value = pitch
            }
        }
        viewModelScope.launch {
            settingsRepository.observeSpeechRate().collect { speechRate ->
                _localTtsSpeechRate.value = speechRate
            }
        }
        viewModelScope.launch {
            settingsRepository.observeSpeechVolume().collect { volume ->
                _localTtsVolume.value = volume
            }
        }
        viewModelScope.launch {
            // The stored API key slot holds the preferred local TTS engine package name; null
            // means none is chosen.
            settingsRepository.observeApiKey().collect { engine ->
                _localTtsPreferredEngine.value = engine
            }
        }
        viewModelScope.launch {
            settingsRepository.observeCurrentSessionId().collect { sessionId ->
                _currentSessionId.value = sessionId
            }
        }
        viewModelScope.launch {
            settingsRepository.observeMuted().collect { enabled ->
                _muteMicDuringAudio.value = enabled
            }
        }
        viewModelScope.launch {
            // Telemetry stores dwell mode. The same stream also sits directly in the uiState
            // combine.
            settingsRepository.observeTelemetry().collect { enabled ->
                _dwellModeEnabled.value = enabled
            }
        }
        viewModelScope.launch {
            // Each emission copies the current _uiState with the new flag, and that write flows
            // into uiState through the combine.
            settingsRepository.observeKeepScreenOn().collect { _uiState.value = _uiState.value.copy(monsterModeEnabled = it) }
        }
        viewModelScope.launch {
            settingsRepository.observeShowHints().collect { _uiState.value = _uiState.value.copy(showEyeTrackingDebug = it) }
        }
        // Keep in-memory lists for the settings UI by subscribing to the conversation player's streams
        conversationUseCase?.let { useCase ->
            viewModelScope.launch {
                // When no TtsPlayer is injected, neither collector starts and both lists stay
                // empty.
                useCase.observeVoices.collect { voices -> _voiceHistory.value = voices }
            }
            viewModelScope.launch {
                // Uses the file-level observeEngines extension, which re-emits on every voices
                // emission.
                useCase.observeEngines().collect { engines -> _availableTtsEngines.value = engines }
            }
        }
    }
    
    /**
     * A one-shot fetch sets only the language. The observation that follows fills both the
     * language and the profile fields of _uiState on every non-null emission.
     */
    private fun loadInitialProfile() {
        viewModelScope.launch {
            try {
                // A failed fetch is logged and does not stop the observation below from starting.
                accountRepository.getUserProfile().fold(
                    onSuccess = { profile ->
                        if (profile != null) {
                            _language.value = profile.getLocaleTag()
                            Napier.d(tag = "SettingsViewModel") { "📋 Initial profile loaded. Lang: ${_language.value}" }
                        }
                    },
                    onFailure = { e ->
                        Napier.e(tag = "SettingsViewModel") { "❌ Failed to load initial profile: ${e.message}" }
                    }
                )
                
                // Observe for changes
                accountRepository.observeUserProfile().collect { updatedProfile ->
                    if (updatedProfile != null) {
                        // Null profiles are skipped, so the screen keeps the last known user
                        // fields. The display name prefers preferredName and falls back to
                        // displayName.
                        _language.value = updatedProfile.getLocaleTag()
                        _uiState.value = _uiState.value.copy(
                            userUid = updatedProfile.uid,
                            userDisplayName = updatedProfile.preferredName ?: updatedProfile.displayName,
                            userEmail = updatedProfile.email,
                            userGender = updatedProfile.gender,
                            userPreferredLanguage = updatedProfile.getLocaleTag()
                        )
                    }
                }
            } catch (e: Exception) {
                // One try wraps both the fetch and the collection, so an exception from the
                // observed stream ends profile updates for this ViewModel.
                Napier.e(tag = "SettingsViewModel") { "❌ Failed to observe profile: ${e.message}" }
            }
        }
    }
    
    /**
     * Loads the stored voice and timing settings into the local state.
     */
    private fun loadInitialSettings() {
        // The isLoading flag is combined into uiState. It is true while the store is read and
        // reset in finally, so it clears even when a read throws.
        viewModelScope.launch {
            _isLoading.value = true
            try {
                // Runs before any getter so the store is ready before values are read.
                settingsRepository.initialize()
                // Null stored modes fall back to the same defaults the fields start with: SERVER
                // and FAR_FIELD.
                _turnDetectionMode.value = settingsRepository.getRealtimeAgent() ?: TurnDetectionMode.SERVER
                _noiseReductionMode.value = settingsRepository.getAgentConfig() ?: MicrophonePlacement.FAR_FIELD
                _vadSilenceDurationMs.value = settingsRepository.getTimeout()
                _bargeInDelayMs.value = settingsRepository.getRetryCount()
                _duckingVolume.value = settingsRepository.getVolume()
                // These timings are read only here. Their setters write the repository without
                // touching _uiState, so _uiState keeps the values read at load.
                _uiState.value = _uiState.value.copy(
                    responseTimeoutMs = settingsRepository.getResponseTimeoutMs(),
                    maxRecordingMs = settingsRepository.getMaxRecordingMs(),
                    minSpeechMs = settingsRepository.getMinSpeechMs()
                )
                // Dwell timings live in the last-sync, cache-expiry and session-timeout slots.
                // Missing start delay and exit grace default to 400 ms and 150 ms.
                _uiState.value = _uiState.value.copy(
                    dwellStartDelayMs = settingsRepository.getLastSync() ?: 400L,
                    dwellTimeMs = settingsRepository.getCacheExpiry(),
                    dwellExitGraceMs = settingsRepository.getSessionTimeout() ?: 150L
                )
                
                Napier.d(tag = "SettingsViewModel") { "Initial settings loaded successfully" }
            } catch (e: Exception) {
                Napier.e(tag = "SettingsViewModel") { "Failed to load initial settings: ${e.message}" }
            } finally {
                _isLoading.value = false
            }
        }
    }
    
    // ========== Authentication & Session Management ==========
    
    /**
     * Sign out current user
     */
    fun signOut(onComplete: () -> Unit) {
        // The dialog is closed and the progress flag set synchronously, before the coroutine
        // starts, so the screen shows progress at once.
        _uiState.value = _uiState.value.copy(showSignOutDialog = false, isSigningOut = true)
        // The application scope keeps the sign out running even if the screen closes and
        // viewModelScope is cancelled.
        applicationScope.launch {
            try {
                val result = signOutUseCase.signOut()
                // Both a failed Result and a thrown exception clear the progress flag and emit the
                // same error message. onComplete runs only on success.
                if (result.isSuccess) {
                    Napier.d(tag = "SettingsViewModel") { "Sign out successful" }
                    _uiState.value = _uiState.value.copy(isSigningOut = false)
                    onComplete()
                } else {
                    Napier.e(tag = "SettingsViewModel") { "Sign out failed: ${result.exceptionOrNull()?.message}" }
                    _uiState.value = _uiState.value.copy(isSigningOut = false)
                    NotificationBus.emitError("ההתנתקות נכשלה, נסה שוב")
                }
            } catch (e: Exception) {
                Napier.e(tag = "SettingsViewModel") { "Exception during sign out: ${e.message}" }
                _uiState.value = _uiState.value.copy(isSigningOut = false)
                NotificationBus.emitError("ההתנתקות נכשלה, נסה שוב")
            }
        }
    }
    
    /**
     * Delete user account
     */
    fun deleteAccount(reason: String?, onComplete: () -> Unit) {
        // Same sequence as signOut: close the dialog, show progress, then run the deletion on the
        // application scope.
        _uiState.value = _uiState.value.copy(showDeleteAccountDialog = false, isDeletingAccount = true)
        applicationScope.launch {
            try {
                // The use case is invoked directly with the optional reason, which may be null.
                val result = authRepository(reason)
                if (result.isSuccess) {
                    Napier.d(tag = "SettingsViewModel") { "Account deletion successful" }
                    _uiState.value = _uiState.value.copy(isDeletingAccount = false)
                    onComplete()
                } else {
                    Napier.e(tag = "SettingsViewModel") { "Account deletion failed: ${result.exceptionOrNull()?.message}" }
                    _uiState.value = _uiState.value.copy(isDeletingAccount = false)
                    NotificationBus.emitError("מחיקת החשבון נכשלה, נסה שוב")
                }
            } catch (e: Exception) {
                Napier.e(tag = "SettingsViewModel") { "Exception during account deletion: ${e.message}" }
                _uiState.value = _uiState.value.copy(isDeletingAccount = false)
                NotificationBus.emitError("מחיקת החשבון נכשלה, נסה שוב")
            }
        }
    }
    
    // ========== Notification Settings ==========
    
    fun toggleNotifications() {
        // Reads the stored value rather than screen state, flips it and saves it before the device
        // call. If registration or unregistration throws, the new value is already stored.
        viewModelScope.launch {
            val currentValue = settingsRepository.getNotifications()
            val enabled = !currentValue
            settingsRepository.setNotifications(enabled)
            // Register or unregister the device for push to match the new setting
            if (enabled) {
                notificationManager.registerDevice()
            } else {
                notificationChannels.unregisterDevice()
            }
        }
    }
    
    /**
     * Like the toggles below, this reads the current stored value and writes its negation. The
     * change reaches the screen through the matching observe stream in the uiState combine.
     */
    fun toggleAutoTts() {
        viewModelScope.launch {
            val currentValue = settingsRepository.getAutoPlay()
            settingsRepository.setAutoPlay(!currentValue)
        }
    }
    
    // ========== Voice Settings ==========
    
    fun toggleBargeIn() {
        // Barge-in is stored in the haptics slot.
        viewModelScope.launch {
            val currentValue = settingsRepository.getHaptics()
            settingsRepository.setHaptics(!currentValue)
        }
    }
    
    fun toggleVoiceMode() {
        viewModelScope.launch {
            val currentValue = settingsRepository.getVoiceInput()
            settingsRepository.setVoiceInput(!currentValue)
        }
    }
    
    /**
     * Flips only prepareScreenEnabled inside the call-flow object; copy keeps its other fields
     * unchanged.
     */
    fun toggleAutoSend() {
        viewModelScope.launch {
            val currentValue = settingsRepository.getCallFlow()
            settingsRepository.setCallFlow(currentValue.copy(prepareScreenEnabled = !currentValue.prepareScreenEnabled))
        }
    }
    
    fun toggleMuteMicDuringAudio() {
        viewModelScope.launch {
            // The store flips mute; the collector on observeMuted then updates the local flag that
            // the screen reads.
            val currentValue = settingsRepository.getMuted()
            settingsRepository.setMuted(!currentValue)
            Napier.d(tag = "SettingsViewModel") { "🎤 Mute mic during audio toggled to: ${!currentValue}" }
        }
    }
    
    fun toggleAutoPlay() {
        viewModelScope.launch {
            val currentValue = settingsRepository.getAutoPlayEnabled()
            settingsRepository.setAutoPlayEnabled(!currentValue)
        }
    }
    
    /**
     * The current value comes from the combined screen state, not the store. uiState holds
     * SettingsState(isLoading = true) until something subscribes, so the flip starts from whatever
     * the screen last received. The result is stored in the subtitles slot.
     */
    fun toggleTtsEnabled() {
        viewModelScope.launch {
            val currentValue = uiState.value.ttsEnabled
            settingsRepository.setSubtitles(!currentValue)
        }
    }
    
    fun toggleDwellMode() {
        viewModelScope.launch {
            // Stored through telemetry; the collector on observeTelemetry mirrors the result into
            // the dwell flag.
            val currentValue = settingsRepository.getTelemetry()
            settingsRepository.setTelemetry(!currentValue)
            Napier.d(tag = "SettingsViewModel") { "👁️ Dwell mode toggled to: ${!currentValue}" }
        }
    }
    
    // ========== Developer Settings ==========
    
    fun toggleMonsterMode() {
        // No local state is written here; the collector on observeKeepScreenOn copies the stored
        // value into monsterModeEnabled.
        viewModelScope.launch {
            val currentValue = settingsRepository.getKeepScreenOn()
            settingsRepository.setKeepScreenOn(!currentValue)
            Napier.d(tag = "SettingsViewModel") { "👹 Monster Mode toggled to: ${!currentValue}" }
        }
    }

    /** Flips the eye-tracking debug overlay (stored as showHints), from the value the screen shows. */
    fun toggleShowEyeTrackingDebug() {
        viewModelScope.launch {
            // The screen changes only when observeShowHints emits the stored value and its
            // collector copies it into _uiState.
            settingsRepository.setShowHints(!_uiState.value.showEyeTrackingDebug)
        }
    }

    fun toggleLocalTtsFallback() {
        viewModelScope.launch {
            // The local flag is set before persisting so the switch moves at once; the auto-retry
            // collector later re-emits the stored value.
            val newValue = !_appLocalTtsFallbackEnabled.value
            _appLocalTtsFallbackEnabled.value = newValue
            settingsRepository.setAutoRetry(newValue)
            Napier.d(tag = "SettingsViewModel") { "📱 Local TTS Fallback toggled to: $newValue" }
        }
    }

    fun toggleLocalTtsDefault() {
        viewModelScope.launch {
            // Same pattern: flip locally, then persist to the read-aloud slot that the collector
            // mirrors.
            val newValue = !_localTtsDefaultMode.value
            _localTtsDefaultMode.value = newValue
            settingsRepository.setReadAloud(newValue)
            Napier.d(tag = "SettingsViewModel") { "📱 Local TTS as default: $newValue" }
        }
    }

    fun toggleLocalTtsOfflineDetection() {
        viewModelScope.launch {
            val newValue = !_localTtsOfflineDetection.value
            _localTtsOfflineDetection.value = newValue
            settingsRepository.setSecureMode(newValue)
            Napier.d(tag = "SettingsViewModel") { "📴 Local TTS offline detection: $newValue" }
        }
    }

    /**
     * Passing null clears the preference in both the local flow and the store.
     */
    fun setPreferredTtsEngine(engine: String?) {
        viewModelScope.launch {
            _localTtsPreferredEngine.value = engine
            settingsRepository.setApiKey(engine)
            Napier.d(tag = "SettingsViewModel") { "🔧 Local TTS preferred engine: $engine" }
        }
    }
    
    fun setTranscriptionModel(model: TranscriptionModel) {
        viewModelScope.launch {
            settingsRepository.setRemoteConfig(model)
            Napier.d(tag = "SettingsViewModel") { "📝 Transcription Model changed to: ${model.modelId}" }
        }
    }

    /**
     * Stores the turn detection mode in the realtime-agent slot that loadInitialSettings reads
     * back.
     */
    fun setServerMode(mode: TurnDetectionMode) {
        viewModelScope.launch {
            _turnDetectionMode.value = mode
            settingsRepository.setRealtimeAgent(mode)
            resetTransientState()
        }
    }

    fun setNoiseReductionMode(mode: MicrophonePlacement) {
        viewModelScope.launch {
            _noiseReductionMode.value = mode
            settingsRepository.setAgentConfig(mode)
            resetTransientState()
        }
    }

    /**
     * Only persisted. The agent-state stream in the uiState combine carries the new level to the
     * screen.
     */
    fun setVadEagerness(mode: NoiseSuppressionLevel) {
        viewModelScope.launch {
            settingsRepository.setAgentState(mode)
            Napier.d(tag = "SettingsViewModel") { "🔊 VAD Eagerness changed to: $mode" }
        }
    }

    /**
     * Persisted through the timeout slot, whose stream is also part of the uiState combine.
     */
    fun setSilenceTimeoutMs(timeoutMs: Int) {
        viewModelScope.launch {
            _vadSilenceDurationMs.value = timeoutMs
            settingsRepository.setTimeout(timeoutMs)
            resetTransientState()
        }
    }

    fun setBargeInDelayMs(delayMs: Int) {
        viewModelScope.launch {
            _bargeInDelayMs.value = delayMs
            settingsRepository.setRetryCount(delayMs)
            resetTransientState()
        }
    }

    /**
     * Persisted through the volume slot; the local field holds the last value set or loaded.
     */
    fun setDuckingVolume(volume: Float) {
        viewModelScope.launch {
            _duckingVolume.value = volume
            settingsRepository.setVolume(volume)
            resetTransientState()
        }
    }

    /**
     * Only the store is written here, as described in loadInitialSettings.
     */
    fun setResponseTimeoutMs(timeoutMs: Long) {
        viewModelScope.launch {
            settingsRepository.setResponseTimeoutMs(timeoutMs)
        }
    }

    fun setMaxRecordingMs(maxRecordingMs: Long) {
        viewModelScope.launch {
            settingsRepository.setMaxRecordingMs(maxRecordingMs)
        }
    }

    fun setMinSpeechMs(minSpeechMs: Long) {
        viewModelScope.launch {
            settingsRepository.setMinSpeechMs(minSpeechMs)
        }
    }

    /**
     * Sets the local flag first, then the poll-interval slot that the collector mirrors back.
     */
    fun setLocalTtsTimeoutMs(timeoutMs: Long) {
        viewModelScope.launch {
            _localTtsTimeoutMs.value = timeoutMs
            settingsRepository.setPollInterval(timeoutMs)
            Napier.d(tag = "SettingsViewModel") { "⏱️ Local TTS Fallback timeout: ${timeoutMs}ms" }
        }
    }

    /**
     * Local flag first for an immediate update, then the pitch slot watched by its collector.
     */
    fun setTtsPitch(pitch: Float) {
        viewModelScope.launch {
            _localTtsPitch.value = pitch
            settingsRepository.setPitch(pitch)
            Napier.d(tag = "SettingsViewModel") { "🎵 Local TTS pitch: $pitch" }
        }
    }

    fun setTtsSpeechRate(speechRate: Float) {
        viewModelScope.launch {
            _localTtsSpeechRate.value = speechRate
            settingsRepository.setSpeechRate(speechRate)
            Napier.d(tag = "SettingsViewModel") { "⏩ Local TTS speech rate: $speechRate" }
        }
    }


    private fun resetTransientState() {
        // Intentionally empty
    }

    // ========== Dialogs ==========
    
    fun requestSignOut() {
        // Dialog flags are held in memory only and never persisted.
        _uiState.value = _uiState.value.copy(showSignOutDialog = true)
    }
    
    fun dismissSignOutDialog() {
        _uiState.value = _uiState.value.copy(showSignOutDialog = false)
    }
    
    fun requestDeleteAccount() {
        _uiState.value = _uiState.value.copy(showDeleteAccountDialog = true)
    }
    
    fun dismissDeleteAccountDialog() {
        _uiState.value = _uiState.value.copy(showDeleteAccountDialog = false)
    }

    // ========== Appearance & dwell timing ==========

    fun toggleDarkMode() {
        // Reads the stored dark mode and writes its negation in one step; the change returns
        // through observeDarkMode in the combine.
        viewModelScope.launch {
            settingsRepository.setDarkMode(!settingsRepository.getDarkMode())
        }
    }

    fun setDwellStartDelay(delayMs: Long) {
        // No collector feeds dwell timings back from the store, so _uiState is updated here first
        // and the write is persisted afterwards.
        _uiState.value = _uiState.value.copy(dwellStartDelayMs = delayMs)
        viewModelScope.launch { settingsRepository.setLastSync(delayMs) }
    }

    /**
     * Selection time is stored in the cache-expiry slot.
     */
    fun setDwellSelectionTime(timeMs: Long) {
        _uiState.value = _uiState.value.copy(dwellTimeMs = timeMs)
        viewModelScope.launch { settingsRepository.setCacheExpiry(timeMs) }
    }

    /**
     * Exit grace is stored in the session-timeout slot; loadInitialSettings falls back to 150 ms
     * when it is missing.
     */
    fun setDwellExitGrace(graceMs: Long) {
        _uiState.value = _uiState.value.copy(dwellExitGraceMs = graceMs)
        viewModelScope.launch { settingsRepository.setSessionTimeout(graceMs) }
    }
}

/** The player speaks through one local engine; it is listed once the player reports ready. */
private fun TtsPlayer.observeEngines() = observeVoices.map { if (isReady()) listOf(LOCAL_TTS_ENGINE) else emptyList() }

/**
 * The single engine name that observeEngines lists. isReady() is checked only when observeVoices
 * emits, so a change in readiness shows only on the next voices emission. For example, two voices
 * emitted while ready give ["espeak-ng"], and the same emission while not ready gives an empty
 * list.
 */
private const val LOCAL_TTS_ENGINE = "espeak-ng"
