/*
 * Runs one realtime voice conversation and exposes its state as flows. connect builds a session
 * config from the user's settings, fetches a realtime token and starts a transcription engine;
 * after that, the listener's callbacks drive the UI state, the transcript draft and the event
 * stream. Alongside the engine it holds an audio session (audio focus plus a notification stop
 * callback), taken before connecting and released on disconnect, error or sign-out. A collector on
 * the foreground state runs a two-minute grace timer while the app is backgrounded during an
 * active audio session. When that timer expires, or focus is lost for good, the manager only emits
 * a stop request for whoever collects events. Final transcripts pass through a filter pipeline
 * before they are emitted, while partial ones build up in the draft.
 */
package co.lordanex.meli.feature.conversation.domain.agent

import co.lordanex.meli.core.analytics.EventTracker
import co.lordanex.meli.core.audio.AudioFocusController
import co.lordanex.meli.core.audio.AudioFocusEvent
import co.lordanex.meli.core.audio.AudioFocusRequester
import co.lordanex.meli.core.audio.AudioPlayer
import co.lordanex.meli.core.config.LanguageController
import co.lordanex.meli.core.flags.StateSource
import co.lordanex.meli.core.format.formatDecimal
import co.lordanex.meli.feature.account.domain.repository.UserProfileRepository
import co.lordanex.meli.feature.conversation.data.RealtimeTokenProvider
import co.lordanex.meli.feature.conversation.domain.models.Voice
import co.lordanex.meli.feature.conversation.ui.ConversationUiState
import co.lordanex.meli.feature.realtimeAgent.IvritSessionListener
import co.lordanex.meli.feature.realtimeAgent.MicrophonePlacement
import co.lordanex.meli.feature.realtimeAgent.TranscriberFactory
import co.lordanex.meli.feature.realtimeAgent.TranscriptionEngine
import co.lordanex.meli.feature.realtimeAgent.TurnDetectionMode
import co.lordanex.meli.feature.realtimeAgent.VadEagerness
import co.lordanex.meli.feature.realtimeAgent.domain.FilterResult
import co.lordanex.meli.feature.realtimeAgent.domain.TranscriptionFilterConfig
import co.lordanex.meli.feature.realtimeAgent.domain.TranscriptionPipeline
import co.lordanex.meli.feature.realtimeAgent.domain.TranscriptionResult
import co.lordanex.meli.feature.settings.data.RealtimeModel
import co.lordanex.meli.feature.settings.data.TranscriptionModel
import co.lordanex.meli.feature.settings.repository.SettingsStore
import io.github.aakira.napier.Napier
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The current engine is kept in activeSession; connect, disconnect and clearStateOnSignOut are the
 * public lifecycle calls, and engine results come back only through the listener built by
 * createListener.
 */
class ConversationAgentManager(
    private val realtimeTokenProvider: RealtimeTokenProvider,
    private val audioPlayer: AudioPlayer,
    private val userProfileRepository: UserProfileRepository,
    private val settingsRepository: SettingsStore,
    private val analytics: EventTracker,
    private val ivritTranscriberFactory: TranscriberFactory,
    private val languageController: LanguageController,
    private val scope: CoroutineScope,
    private val audioFocusController: AudioFocusController,
    private val audioFocusRequester: AudioFocusRequester,
    private val stateSource: StateSource,
) {
    companion object {
        private const val TAG = "ConversationAgentManager"

        // How long to keep the session alive after the app backgrounds (2 min).
        private const val GRACE_PERIOD_MS = 120_000L
    }

    /**
     * Current conversation UI state.
     */
    private val _conversationState = MutableStateFlow(ConversationUiState())
    /**
     * Every write in this class replaces the whole value, either through copy or a fresh
     * ConversationUiState, so collectors always see a complete snapshot.
     */
    val conversationState: StateFlow<ConversationUiState> = _conversationState.asStateFlow()

    /**
     * Currently selected voice.
     */
    private val _voiceFlow = MutableStateFlow(Voice.ALLOY)
    /**
     * Read only in buildSessionConfig, so choosing a voice affects the next connect, not a running
     * engine.
     */
    val voiceFlow: StateFlow<Voice> = _voiceFlow.asStateFlow()

    private val _micEnabledFlow = MutableStateFlow(false)
    /**
     * In this class it is only ever set to false, by selectVoice and on sign-out; the mic state
     * that setMicEnabled and toggleMic change is isMicEnabled inside conversationState.
     */
    val micEnabledFlow: StateFlow<Boolean> = _micEnabledFlow.asStateFlow()

    /**
     * Current transcript draft text (in progress).
     */
    private val _transcriptDraft = MutableStateFlow("")
    /**
     * Partial transcripts are appended here; it is cleared by a final transcript, by the engine's
     * stop callback and on sign-out.
     */
    val transcriptDraftFlow: StateFlow<String> = _transcriptDraft.asStateFlow()

    /**
     * Events stream for the agent lifecycle and transcription updates.
     */
    private val _events = MutableSharedFlow<ConversationEvent>(
        replay = 1,
        extraBufferCapacity = 64
    )
    /**
     * With replay = 1, a new subscriber receives the most recent event; extraBufferCapacity lets
     * tryEmit succeed without suspending while there is buffer room, and when the buffer is full
     * tryEmit returns false and the event is dropped.
     */
    val events: SharedFlow<ConversationEvent> = _events.asSharedFlow()

    /**
     * Loaded once when the manager is built and applied only to final transcripts in onTranscript.
     */
    private val transcriptionFilter: TranscriptionPipeline = TranscriptionFilterConfig.load()

    /**
     * Assigned in connectAgent before start is called, so disconnect can stop an engine that is
     * still starting; setMicEnabled forwards to it when it is set.
     */
    private var activeSession: TranscriptionEngine? = null
    /**
     * The snapshot used for the latest connect; cleared on sign-out.
     */
    @Volatile
    private var currentConfig: SessionConfig? = null
    // Set once the session is being torn down; reset on the next connect.
    @Volatile
    private var sessionEnding: Boolean = false
    /**
     * Cancelled and set to null by clearState.
     */
    @Volatile
    private var connectJob: Job? = null
    /**
     * Reset to 0 by clearState and when the engine reports it is listening.
     */
    @Volatile
    private var connectAttempt = 0
    /**
     * Guard that makes startAudioSession and stopAudioSession safe to call twice; it also decides
     * whether backgrounding starts the grace timer.
     */
    @Volatile
    private var audioSessionActive = false
    /**
     * Null means no transient focus loss is pending; otherwise it holds the mic state from before
     * the first loss, so a second loss does not overwrite it with the already-paused false.
     */
    @Volatile
    private var micStateBeforeFocusLoss: Boolean? = null

    // While set, the next disconnect callback is treated as coming from a stale engine and
    // ignored; cleared when the agent becomes ready.
    @Volatile
    private var reconnecting: Boolean = false
    // Background grace job
    @Volatile
    private var graceJob: Job? = null

    init {
        // Collects for the life of the scope; the foreground state is true while the app is in the
        // foreground.
        scope.launch {
            stateSource.state.collect { inForeground ->
                if (inForeground) {
                    // A non-null graceJob here means the user came back before the timer fired.
                    if (graceJob != null) {
                        Napier.d(tag = TAG) { "↩️ App foregrounded within grace window — session continues" }
                    }
                    graceJob?.cancel()
                    graceJob = null
                } else {
                    // App is backgrounding: only keep the grace timer for an active audio session.
                    if (audioSessionActive) {
                        // Backgrounding with no active audio session does nothing; if a session
                        // starts later while still backgrounded, startAudioSession starts the
                        // timer itself.
                        startGraceTimer()
                    }
                }
            }
        }
    }

    /**
     * Built fresh on each connect, so settings changed mid-session reach the engine only after the
     * next connect.
     */
    private data class SessionConfig(
        val language: String,
        val voice: Voice,
        val realtimeModel: RealtimeModel,
        val transcriptionModel: TranscriptionModel,
        val vadMode: TurnDetectionMode,
        val vadEagerness: VadEagerness,
        val vadMinSilenceMs: Int,
        val vadPrefixPaddingMs: Int,
        val vadNoiseResilience: Float,
        val noiseReductionMode: MicrophonePlacement
    )

    /**
     * Fetches a realtime token and connects the agent.
     * Further state updates arrive through the session listener callbacks.
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun connect() {
        val state = _conversationState.value
        /**
         * Any of these three flags means an attempt is already under way or live; going on would
         * fetch a second token and create a second engine.
         */
        if (state.isConnecting || state.isAgentReady || state.isReconnecting) {
            Napier.w(tag = TAG) { "⚠️ Connection already in progress or active, ignoring connect request" }
            return
        }
        /**
         * Set before the first suspension point, so a second caller sees isConnecting; clearState
         * below only copies isReconnecting, so this flag survives it.
         */
        _conversationState.value = _conversationState.value.copy(isConnecting = true)

        clearState()
        /**
         * Reset so callbacks from the new engine are handled normally and not skipped as coming
         * from an old one.
         */
        sessionEnding = false
        reconnecting = false
        /**
         * Focus is taken before the token fetch so it is held during connecting; the catch block
         * releases it if anything fails.
         */
        startAudioSession()

        try {
            val config = buildSessionConfig()
            currentConfig = config
            connectAgent(config)
        } catch (e: Exception) {
            // Covers failures from building the config, fetching the token and starting the
            // engine.
            Napier.e(e, tag = TAG) { "❌ Failed to connect: ${e.message}" }
            _conversationState.value = _conversationState.value.copy(
                isAgentReady = false,
                isConnecting = false
            )
            // Runs before CancellationException is rethrown, so a cancelled connect still resets
            // state and releases focus.
            stopAudioSession()
            if (e is CancellationException) throw e
            _events.tryEmit(
                ConversationEvent.Error("Failed to get connection token: ${e.message}")
            )
        }
    }

    @Suppress("TooGenericExceptionCaught")
    private suspend fun buildSessionConfig(): SessionConfig {
        val userProfile = userProfileRepository.getUserProfile().getOrNull()
        // The language is read from the controller at connect time, not from the saved session
        // settings.
        val language = languageController.language.code

        // Deprecated models are replaced and the replacement is written back to settings.
        val storedRealtimeModel = settingsRepository.getSyncState() ?: RealtimeModel.DEFAULT
        // A missing setting falls back to DEFAULT; resolveNonDeprecated swaps a deprecated model
        // for its replacement.
        val realtimeModel = storedRealtimeModel.resolveNonDeprecated()
        // The replacement is written back only when the stored model was deprecated; a failed
        // write is just logged, so connect goes on with the resolved model.
        if (storedRealtimeModel.deprecated) {
            Napier.w(tag = TAG) {
                "🔧 Coercing deprecated realtime model ${storedRealtimeModel.name} -> ${realtimeModel.name} and self-healing Firestore"
            }
            try {
                settingsRepository.setSyncState(realtimeModel)
            } catch (e: Exception) {
                Napier.w(tag = TAG) { "Self-heal write of realtime model failed: ${e.message}" }
            }
        }

        val storedTranscriptionModel = settingsRepository.getRemoteConfig() ?: TranscriptionModel.DEFAULT
        // Same fallback-then-resolve path as the realtime model, this time through resolve().
        val transcriptionModel = storedTranscriptionModel.resolve()
        if (storedTranscriptionModel.deprecated) {
            Napier.w(tag = TAG) {
                "🔧 Coercing deprecated transcription model ${storedTranscriptionModel.name} -> ${transcriptionModel.name} and self-healing Firestore"
            }
            try {
                settingsRepository.setRemoteConfig(transcriptionModel)
            } catch (e: Exception) {
                Napier.w(tag = TAG) { "Self-heal write of transcription model failed: ${e.message}" }
            }
        }

        val voice = _voiceFlow.value
        // Unset enum settings fall back to SERVER, AUTO and FAR_FIELD; the numeric values are
        // passed on as read, with no range check here.
        val vadMode = settingsRepository.getRealtimeAgent() ?: TurnDetectionMode.SERVER
        val vadEagerness = settingsRepository.getAgentState() ?: VadEagerness.AUTO
        val vadMinSilenceMs = settingsRepository.getTimeout()
        val vadPrefixPaddingMs = settingsRepository.getRetryCount()
        val vadNoiseResilience = settingsRepository.getVolume()
        val noiseReductionMode = settingsRepository.getAgentConfig() ?: MicrophonePlacement.FAR_FIELD

        return SessionConfig(
            language = language,
            voice = voice,
            realtimeModel = realtimeModel,
            transcriptionModel = transcriptionModel,
            vadMode = vadMode,
            vadEagerness = vadEagerness,
            vadMinSilenceMs = vadMinSilenceMs,
            vadPrefixPaddingMs = vadPrefixPaddingMs,
            vadNoiseResilience = vadNoiseResilience,
            noiseReductionMode = noiseReductionMode
        )
    }

    private suspend fun connectAgent(config: SessionConfig) {
        // Sets the connecting state again; isAgentReady becomes true only in onListening.
        _conversationState.value = _conversationState.value.copy(
            isAgentReady = false,
            isConnecting = true,
        )
        Napier.d(tag = TAG) { "🔐 Fetching ephemeral token from server..." }
        // The voice goes over as its lowercased enum name, for example Voice.ALLOY becomes
        // "alloy".
        val tokenResult = realtimeTokenProvider.fetchRealtimeToken(
            config.realtimeModel.modelId,
            config.voice.name.lowercase()
        )
        // Rethrowing sends a token failure to connect's catch block, which resets state and emits
        // the error.
        val realtimeToken = tokenResult.getOrElse { e ->
            Napier.e(e, tag = TAG) { "❌ Failed to get ephemeral token: ${e.message}" }
            throw e
        }
        Napier.d(tag = TAG) { "✅ Ephemeral token received, connecting agent..." }

        // Each engine gets its own listener, but all listeners write the same manager state.
        val agent = ivritTranscriberFactory.createTranscriber(config.transcriptionModel, createListener())
        activeSession = agent

        // The token is passed as instructions; vadEagerness goes in as noiseSuppression and
        // noiseReductionMode as placement.
        agent.start(
            instructions = realtimeToken.token,
            voice = config.voice,
            language = config.language,
            model = config.realtimeModel,
            transcriptionModel = config.transcriptionModel,
            turnDetection = config.vadMode,
            noiseSuppression = config.vadEagerness,
            minSilenceMs = config.vadMinSilenceMs,
            prefixPaddingMs = config.vadPrefixPaddingMs,
            noiseResilience = config.vadNoiseResilience,
            placement = config.noiseReductionMode,
        )
        Napier.d(tag = TAG) { "🔗 Connecting agent with voice: ${config.voice}, language: ${config.language}, realtime: ${config.realtimeModel.modelId}, transcription: ${config.transcriptionModel.modelId}" }
        Napier.d(tag = TAG) {
            "🎛️ VAD Config: mode=${config.vadMode}, eagerness=${config.vadEagerness}, " +
                    "silence=${config.vadMinSilenceMs}ms, padding=${config.vadPrefixPaddingMs}ms, " +
                    "resilience=${config.vadNoiseResilience}, noiseReduction=${config.noiseReductionMode}"
        }
    }

    /**
     * Disconnect from the transcriber.
     */
    fun disconnect() {
        // Set before stopping the engine, and reset only by the next connect.
        sessionEnding = true
        clearState()
        _conversationState.value = _conversationState.value.copy(
            isAgentReady = false,
            isConnecting = false,
            isReconnecting = false
        )
        // Stopping the engine may trigger onSessionStop, which resets the UI state and emits the
        // disconnect events.
        activeSession?.stop()
        activeSession = null
        // Releases focus and cancels any grace timer.
        stopAudioSession()
        Napier.d(tag = TAG) { "🔌 Agent disconnecting..." }
    }

    /**
     * Leaves isConnecting and isAgentReady alone; each caller sets those itself.
     */
    private fun clearState() {
        connectJob?.cancel()
        connectJob = null
        connectAttempt = 0
        _conversationState.value = _conversationState.value.copy(
            isReconnecting = false
        )
    }

    /** Starts the background grace countdown — called when the app backgrounds. */
    private fun startGraceTimer() {
        // Don't start a second timer if one is already running.
        if (graceJob?.isActive == true) return
        Napier.d(tag = TAG) { "⏳ App backgrounded with active session — closing in 120s unless the user returns" }
        // Replaces any finished job; the check just above stops a second timer from starting while
        // one is running.
        graceJob = scope.launch {
            delay(GRACE_PERIOD_MS)
            // Cleared before the check, so a later backgrounding can start a new timer.
            graceJob = null
            // Timer fired without the user returning → stop the session if it is still active.
            if (audioSessionActive && !stateSource.state.value) {
                Napier.i(tag = TAG) { "⏱️ Background grace window expired — ending session" }
                // Does not disconnect by itself; the session ends only if an event collector acts
                // on this.
                _events.tryEmit(ConversationEvent.StopRequestedExternally)
            }
        }
    }

    /**
     * Starts the foreground session and requests audio focus; starts the grace timer
     * if the app is already in the background.
     */
    private fun startAudioSession() {
        if (audioSessionActive) return
        audioSessionActive = true
        // A stop from the notification goes to onStopRequested.
        audioFocusController.setCallback { onStopRequested() }
        // Focus changes are then delivered to onAudioFocusEvent; if focus is denied, the session
        // still runs.
        val hasFocus = audioFocusRequester.request(::onAudioFocusEvent)
        if (!hasFocus) {
            Napier.w(tag = TAG) { "⚠️ Audio focus denied — session continues without focus events" }
        }
        // The init collector reacts only to changes, so a session that starts while already
        // backgrounded must start the timer here.
        if (!stateSource.state.value) {
            startGraceTimer()
        }
    }

    /**
     * Releases the foreground session and audio focus.
     */
    private fun stopAudioSession() {
        if (!audioSessionActive) {
            return
        }
        // Cleared first, so a grace timer that is about to fire sees no active session.
        audioSessionActive = false
        // Drops any saved mic state so it cannot leak into the next session.
        micStateBeforeFocusLoss = null
        audioFocusRequester.abandon()
        audioFocusController.release()
        graceJob?.cancel()
        graceJob = null
    }

    /**
     * Enable/disable microphone for speech input.
     */
    fun setMicEnabled(enabled: Boolean) {
        // The UI state updates even with no engine; the engine is told only if one exists.
        _conversationState.value = _conversationState.value.copy(
            isMicEnabled = enabled
        )
        activeSession?.setMicEnabled(enabled)
        Napier.d(tag = TAG) { "🎤 Mic set to ${if (enabled) "enabled" else "disabled"}" }
    }

    /**
     * Toggle microphone state.
     */
    fun toggleMic() {
        // The new value comes from conversationState, not from the engine.
        val newMicState = !_conversationState.value.isMicEnabled
        _conversationState.value = _conversationState.value.copy(
            isMicEnabled = newMicState
        )
        activeSession?.setMicEnabled(newMicState)
        Napier.d(tag = TAG) { "🎤 Mic ${if (newMicState) "enabled" else "disabled"}" }
    }

    /**
     * Check if microphone is enabled.
     */
    fun isMicEnabled(): Boolean = _conversationState.value.isMicEnabled

    /**
     * Select a specific voice for the agent.
     */
    fun selectVoice(voice: Voice) {
        _voiceFlow.value = voice
        // Turns off micEnabledFlow but leaves a running engine's mic and voice as they are.
        _micEnabledFlow.value = false
        Napier.d(tag = TAG) { "🎵 Voice selected: $voice" }
    }

    /**
     * Clear all conversation state on sign out.
     * Disconnects from the realtime session and resets all state.
     */
    fun clearStateOnSignOut() {
        // Clean up session state
        if (!_conversationState.value.isAgentReady && !_conversationState.value.isConnecting && !_conversationState.value.isReconnecting) {
            // Idle path: no engine is stopped, but any audio session still held is released.
            sessionEnding = true
            clearState()
            stopAudioSession()
        } else {
            // A live or connecting session goes through the full disconnect.
            disconnect()
        }

        // Reset all flows
        _conversationState.value = ConversationUiState()
        _voiceFlow.value = Voice.ALLOY
        _micEnabledFlow.value = false
        _transcriptDraft.value = ""
        currentConfig = null

        // Clear any pending events via resetReplayCache
        _events.resetReplayCache()

        Napier.d(tag = TAG) { "🧹 Agent state cleared on sign-out" }
    }

    private fun createListener(): IvritSessionListener = object : IvritSessionListener {
        override fun onSessionStart() {
            Napier.d(tag = TAG) { "🔗 Agent connection started" }
        }

        override fun onSessionStop() {
            // The flag is used once: one stop callback is skipped and the flag is cleared.
            if (reconnecting) {
                // Disconnect from the engine being replaced; ignore it.
                reconnecting = false
                Napier.d(tag = TAG) { "🔌 Ignoring disconnect from stale engine (mid-reconnect)" }
                return
            }
            Napier.d(tag = TAG) { "🔌 Agent disconnected" }
            // A full reset, including mic and talking flags, not just the connection fields.
            _conversationState.value = ConversationUiState()
            _transcriptDraft.value = ""
            // Collectors receive Disconnected, then the sound cue, then SessionEnded, in that
            // order.
            _events.tryEmit(ConversationEvent.Disconnected)
            _events.tryEmit(ConversationEvent.PlayDisconnectionSound)
            _events.tryEmit(ConversationEvent.SessionEnded)
        }

        override fun onError(message: String) {
            Napier.e(tag = TAG) { "❌ Agent backend error: $message" }
            // Releases the audio session and grace timer before the Error event, so collectors see
            // the session already torn down.
            clearState()
            stopAudioSession()
            _conversationState.value = _conversationState.value.copy(
                isAgentReady = false,
                isConnecting = false,
                isReconnecting = false
            )
            _events.tryEmit(ConversationEvent.Error(message))
            _events.tryEmit(ConversationEvent.Disconnected)
        }

        override fun onListening() {
            // Reaching listening marks a finished connect: the attempt counter resets and any
            // pending reconnect flag is cleared.
            connectAttempt = 0
            reconnecting = false
            _conversationState.value = _conversationState.value.copy(
                isAgentReady = true,
                isConnecting = false,
                isReconnecting = false
            )
            Napier.d(tag = TAG) { "✅ Agent ready" }
            // AgentReady is emitted before the sound cue.
            _events.tryEmit(ConversationEvent.AgentReady)
            _events.tryEmit(ConversationEvent.PlayConnectionSound)
        }

        override fun onStatusChanged(message: String) {
            Napier.d(tag = TAG) { "🔗 Session started: $message" }
        }

        // Deltas are only logged here; draft text comes through onTranscript.
        override fun onMessage(text: String) {
            Napier.d(tag = TAG) { "📝 Agent transcription delta: $text" }
        }

        override fun onSilence() {
            Napier.d(tag = TAG) { "📝 Agent transcription done" }
        }

        override fun onSpeechStarted() {
            Napier.d(tag = TAG) { "🗣️ Agent talking" }
        }

        override fun onTurnEnded() {
            Napier.d(tag = TAG) { "🔇 Agent talking done" }
        }

        override fun onUserSpeechStart() {
            Napier.d(tag = TAG) { "🎤 User talking" }
            // Only isUserTalking changes; the mic state stays as it is.
            _conversationState.value = _conversationState.value.copy(
                isUserTalking = true
            )
        }

        override fun onUserSpeechEnd() {
            Napier.d(tag = TAG) { "🔇 User talking done" }
            _conversationState.value = _conversationState.value.copy(
                isUserTalking = false
            )
        }

        override fun onTranscript(result: TranscriptionResult) {
            if (result.isFinal) {
                // Cleared whether or not the filter accepts the result.
                _transcriptDraft.value = ""
                
                // Example: "  hello   world " trims to "hello   world" and splits into 2 words;
                // empty text splits into [""], which counts as 1.
                val wordCount = result.text.trim().split(Regex("\\s+")).size
                
                // Accepted emits the filtered result's text, which may differ from the raw text;
                // Rejected is only logged and tracked.
                when (val filterResult = transcriptionFilter.filter(result)) {
                    is FilterResult.Accepted -> {
                        Napier.d(tag = TAG) { 
                            "🎤 Final user transcription: '${filterResult.result.text}' (confidence: ${filterResult.result.confidence?.let { formatDecimal(it) } ?: "N/A"})" 
                        }
                        analytics.trackRating(filterResult.result.confidence, wordCount)
                        _events.tryEmit(
                            ConversationEvent.UserTranscriptionReceived(
                                text = filterResult.result.text
                            )
                        )
                    }
                    is FilterResult.Rejected -> {
                        Napier.d(tag = TAG) { 
                            "🎤 Transcription filtered out: '${result.text.take(50)}' [${filterResult.filterName}: ${filterResult.reason}]" 
                        }
                        // Rejections record the raw result's confidence together with the filter's
                        // name.
                        analytics.trackRatingWithNote(result.confidence, wordCount, filterResult.filterName)
                    }
                }
            } else {
                // Partial results are appended, for example "Hel" then "lo" gives "Hello".
                _transcriptDraft.value += result.text
            }
        }

        override fun onTranscriptionFailed(itemId: String?, error: String) {
            Napier.w(tag = TAG) { "❌ User transcription failed - itemId: $itemId, error: $error" }
            // The session stays connected; only the talking flag resets and an Error is emitted.
            _conversationState.value = _conversationState.value.copy(
                isUserTalking = false
            )
            // Emit error event for UI handling
            _events.tryEmit(ConversationEvent.Error(error))
        }
    }

    /**
     * Handles audio focus transitions: temporary losses pause the mic, regained focus
     * restores it, and permanent loss ends the session.
     */
    private fun onAudioFocusEvent(event: AudioFocusEvent) {
        when (event) {
            AudioFocusEvent.LostTransient -> {
                // Only the first transient loss records the mic state; for example, with the mic
                // on, two losses in a row keep true, and Gained restores true.
                if (micStateBeforeFocusLoss == null) {
                    micStateBeforeFocusLoss = _conversationState.value.isMicEnabled
                }
                setMicEnabled(false)
                _events.tryEmit(ConversationEvent.AudioInterrupted)
                Napier.d(tag = TAG) { "🔇 Audio focus lost (transient) — paused mic" }
            }
            AudioFocusEvent.Gained -> {
                // Gained with no earlier loss recorded turns the mic on.
                val shouldResume = micStateBeforeFocusLoss ?: true
                micStateBeforeFocusLoss = null
                setMicEnabled(shouldResume)
                _events.tryEmit(ConversationEvent.AudioResumed)
                Napier.d(tag = TAG) { "🔊 Audio focus regained — restored mic to $shouldResume" }
            }
            AudioFocusEvent.Lost -> {
                Napier.w(tag = TAG) { "🔇 Audio focus lost permanently — ending session" }
                // The audio session is not released here; ending it depends on a collector acting
                // on the stop request.
                _events.tryEmit(ConversationEvent.AudioInterrupted)
                _events.tryEmit(ConversationEvent.StopRequestedExternally)
            }
        }
    }

    /**
     * Called when stop is requested from the notification.
     */
    private fun onStopRequested() {
        Napier.d(tag = TAG) { "🛑 Stop requested from notification" }
        // Like the grace timer, this only emits a stop request and leaves the session running.
        _events.tryEmit(ConversationEvent.StopRequestedExternally)
    }
}
