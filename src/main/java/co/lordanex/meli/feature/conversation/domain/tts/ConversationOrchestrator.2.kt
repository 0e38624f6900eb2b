/*
 * Connects the conversation managers, the phone call manager and local audio into one flow. At
 * construction it starts one collector per event source and routes agent, contact, response, audio
 * and call events to handlers. Public suspend methods let the UI pick a contact, ask for
 * suggestions, choose or type a reply, and start or end calls. A reply is added to the history and
 * then spoken, into the active call or through local TTS. Every change to the message list opens
 * or refreshes a session keyed by conversationId. That session is saved as "active" and later as
 * "ended" by finalizeSession, which must run before the history is cleared.
 */
package co.lordanex.meli.feature.conversation.domain.tts

import app.resources.strings.Res
import app.resources.strings.call_error_connection_lost
import app.resources.strings.call_error_generic
import app.resources.strings.call_error_not_authenticated
import app.resources.strings.call_error_not_connected
import app.resources.strings.call_error_not_spoken
import co.lordanex.meli.core.analytics.EventTracker
import co.lordanex.meli.core.audio.AudioPlayer
import co.lordanex.meli.core.config.LanguageController
import co.lordanex.meli.core.ui2.NotificationBus
import co.lordanex.meli.domain.usecase.ProfileNameUseCase
import co.lordanex.meli.feature.account.domain.models.Gender
import co.lordanex.meli.feature.account.domain.repository.UserProfileRepository
import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.conversation.data.StaleConversationCleaner
import co.lordanex.meli.feature.conversation.domain.agent.AudioTtsManager
import co.lordanex.meli.feature.conversation.domain.agent.ContactFlowManager
import co.lordanex.meli.feature.conversation.domain.agent.ContactSelectionEvent
import co.lordanex.meli.feature.conversation.domain.agent.ChatEvent
import co.lordanex.meli.feature.conversation.domain.agent.ConversationAgentManager
import co.lordanex.meli.feature.conversation.domain.agent.ConversationEvent
import co.lordanex.meli.feature.conversation.domain.agent.ConversationHistoryManager
import co.lordanex.meli.feature.conversation.domain.agent.JobsManager
import co.lordanex.meli.feature.conversation.domain.agent.PlaybackEvent
import co.lordanex.meli.feature.conversation.domain.agent.ResponseFlowManager
import co.lordanex.meli.feature.conversation.domain.agent.ResponseOutcome
import co.lordanex.meli.feature.immediate_needs.domain.model.ImmediateNeedContext
import co.lordanex.meli.feature.phonecall.calling.CallGreetings
import co.lordanex.meli.feature.phonecall.calling.PhoneCallManager
import co.lordanex.meli.feature.phonecall.calling.PhonePrompts
import co.lordanex.meli.feature.phonecall.playback.model.CallEvent
import co.lordanex.meli.feature.settings.repository.SettingsStore
import io.github.aakira.napier.Napier
import kotlin.time.Clock
import kotlin.time.Instant
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString

/**
 * Orchestrates conversation flow between domain managers.
 *
 * This orchestrator coordinates:
 * - Agent lifecycle (connect/disconnect)
 * - Contact selection → Agent activation → Initial question
 * - User questions → Response generation
 * - Response selection → TTS playback
 * - Message history persistence
 */
class ConversationOrchestrator(
    private val agentManager: ConversationAgentManager,
    private val responseFlowManager: ResponseFlowManager,
    internal val audioTtsManager: AudioTtsManager,
    private val contactFlowManager: ContactFlowManager,
    private val historyManager: ConversationHistoryManager,
    private val jobsManager: JobsManager,
    private val audioPlayer: AudioPlayer,
    private val profileNameUseCase: ProfileNameUseCase,
    private val userProfileRepository: UserProfileRepository,
    private val eventTracker: EventTracker,
    private val settingsStore: SettingsStore,
    private val conversationSaver: ConversationSaver,
    private val staleConversationCleaner: StaleConversationCleaner,
    private val phoneCallManager: PhoneCallManager,
    internal val languageController: LanguageController,
    private val scope: CoroutineScope
) {
    /**
     * Replay of one lets a collector that subscribes late still see the latest result. The extra
     * capacity of 64 lets tryEmit, which never suspends, buffer results while collectors are slow.
     * That is why non-suspending code paths can emit here.
     */
    private val mutablePlaybackResults = MutableSharedFlow<PlaybackResult>(
        replay = 1,
        extraBufferCapacity = 64
    )
    /**
     * Read-only view for the UI; only this class emits into the mutable flow behind it.
     */
    val playbackResults: SharedFlow<PlaybackResult> = mutablePlaybackResults.asSharedFlow()

    // Persistence state for the current conversation session.
    private val persistMutex = Mutex()
    /**
     * Null while no session is open. touchSession assigns a random UUID on the first non-empty
     * message list, and finalizeSession sets it back to null.
     */
    private var conversationId: String? = null
    /**
     * Set together with conversationId. persistSession uses the current time if it is null.
     */
    private var sessionStartedAt: Instant? = null
    /**
     * The most recently launched "active" save, kept so a newer message change or finalizeSession
     * can cancel it before it runs.
     */
    private var activationJob: Job? = null

    /**
     * The setup calls only launch coroutines in scope. An exception while launching them is logged
     * and rethrown, so construction fails instead of leaving the orchestrator partly wired.
     */
    init {
        try {
            subscribeToManagerEvents()
            observeTtsSettings()
            collectMessages()
            finalizeStaleConversationsOnStart()

            // Preload fixed responses in the background.
            scope.launch {
                try {
                    // Runs in its own coroutine so init returns without waiting. A failure is
                    // caught and logged and does not reach the other collectors.
                    audioTtsManager.preloadFixedResponses(languageController.language.code)
                } catch (e: Exception) {
                    Napier.e("❌ Error initializing TTS cache: ${e.message}", throwable = e, tag = "ConversationOrchestrator")
                }
            }
        } catch (e: Exception) {
            Napier.e("❌ CRITICAL: ConversationOrchestrator init failed: ${e.message}", throwable = e, tag = "ConversationOrchestrator")
            throw e
        }
    }

    /**
     * Each reset from the settings store reloads the fixed responses for the language active at
     * that moment, which may differ from the one preloaded at start-up.
     */
    private fun observeTtsSettings() {
        scope.launch {
            settingsStore.observeResets().collect {
                audioTtsManager.refreshFixedResponses(languageController.language.code)
            }
        }
    }

    /**
     * Finalizes conversations left open by a previous run.
     */
    private fun finalizeStaleConversationsOnStart() {
        scope.launch {
            // Runs once per orchestrator in the background. It does not read or change this
            // instance's conversationId.
            staleConversationCleaner.finalizeStaleConversations()
        }
    }

    /**
     * distinctUntilChanged drops emissions equal to the previous list, so only real content
     * changes refresh the session. An empty list, as after clearHistory, opens nothing.
     */
    private fun collectMessages() {
        scope.launch {
            historyManager.state
                .map { it.messages }
                .distinctUntilChanged()
                .collect { messages ->
                    if (messages.isNotEmpty()) touchSession()
                }
        }
    }

    /**
     * Starts a conversation session if none is open and restarts the job that persists it.
     */
    @OptIn(ExperimentalUuidApi::class)
    private fun touchSession() {
        // Example: the first non-empty list finds conversationId null, so an id and start time are
        // set. Later changes keep both and only relaunch the "active" save.
        val isNew = conversationId == null
        if (isNew) {
            conversationId = Uuid.random().toString()
            sessionStartedAt = Clock.System.now()
            Napier.d("🆕 Conversation session started: $conversationId", tag = "ConversationOrchestrator")
        }
        // Cancelling the previous job first means a burst of message changes does not leave a
        // queue of stale saves waiting on persistMutex.
        activationJob?.cancel()
        activationJob = scope.launch {
            // Status "active" with endedAt set to now records the session as still running, up to
            // its latest activity. finalizeSession later overwrites it with "ended".
            persistSession(status = "active", endedAt = Clock.System.now())
        }
    }

    /**
     * Each source gets its own coroutine, so a slow handler on one flow does not hold up the
     * others. Within one flow, events are handled one at a time in order. If a handler throws, the
     * catch ends that collection and logs it, and that manager's events are no longer handled by
     * this instance.
     */
    private fun subscribeToManagerEvents() {
        try {
            Napier.d("🎯 Subscribing to manager events", tag = "ConversationOrchestrator")

            scope.launch {
                try {
                    agentManager.events.collect { event ->
                        handleAgentEvent(event)
                    }
                } catch (e: Exception) {
                    Napier.e("❌ Error in agent events subscription: ${e.message}", throwable = e, tag = "ConversationOrchestrator")
                }
            }

            scope.launch {
                try {
                    contactFlowManager.events.collect { event ->
                        handleContactEvent(event)
                    }
                } catch (e: Exception) {
                    Napier.e("❌ Error in contact events subscription: ${e.message}", throwable = e, tag = "ConversationOrchestrator")
                }
            }

            scope.launch {
                try {
                    responseFlowManager.events.collect { event ->
                        handleChatEvent(event)
                    }
                } catch (e: Exception) {
                    Napier.e("❌ Error in response events subscription: ${e.message}", throwable = e, tag = "ConversationOrchestrator")
                }
            }

            scope.launch {
                try {
                    audioTtsManager.events.collect { event ->
                        handlePlaybackEvent(event)
                    }
                } catch (e: Exception) {
                    Napier.e("❌ Error in audio events subscription: ${e.message}", throwable = e, tag = "ConversationOrchestrator")
                }
            }

            scope.launch {
                try {
                    phoneCallManager.events.collect { event ->
                        handleCallEvent(event)
                    }
                } catch (e: Exception) {
                    Napier.e("❌ Error in phone call events subscription: ${e.message}", throwable = e, tag = "ConversationOrchestrator")
                }
            }
        } catch (e: Exception) {
            Napier.e("❌ CRITICAL: subscribeToManagerEvents failed: ${e.message}", throwable = e, tag = "ConversationOrchestrator")
            throw e
        }
    }

    // ===== Event Handlers =====

    private suspend fun handleChatEvent(event: ChatEvent) {
        when (event) {
            is ChatEvent.OptionsReceivedEvent -> {
                // Skip background prefetch while a call is active — we only speak on actual send
                if (phoneCallManager.isCallActive) return
                // Warms the TTS cache for the new options, using the contact carried in the event.
                audioTtsManager.prefetch(event.options, event.selectedContact)
            }
            is ChatEvent.PageChangedEvent -> {
                // Same guard as for new options: no background prefetch while a call is active.
                if (phoneCallManager.isCallActive) return
                // Only prefetch for regular responses, not saved sentences
                if (!event.isSavedSentences) {
                    // Page changes carry no contact, so the contact currently selected in
                    // ContactFlowManager is used.
                    audioTtsManager.prefetch(event.options, contactFlowManager.selectedContact)
                }
            }
            is ChatEvent.ErrorEvent -> {
                // Response errors reach the UI through the same playbackResults stream as playback
                // failures.
                mutablePlaybackResults.tryEmit(PlaybackResult.Error(event.message))
            }
        }
    }

    private suspend fun handlePlaybackEvent(event: PlaybackEvent) {
        // Only playback errors are forwarded; every other playback event is ignored here.
        when (event) {
            is PlaybackEvent.PlaybackError -> {
                mutablePlaybackResults.tryEmit(PlaybackResult.Error(event.message))
            }
            else -> {}
        }
    }

    internal suspend fun handleCallEvent(event: CallEvent) {
        when (event) {
            is CallEvent.Connected -> {
                // Reads the call's current state snapshot. A call without a contact produces no
                // opener.
                val ui = phoneCallManager.state.value
                val contact = ui.contact ?: return
                // The opener is built from the call's language and optional goal. It is sent with
                // the default isInitialContactQuestion of true, so it is not added to the chat.
                val opener = PhonePrompts.openerPrompt(ui.language, ui.callGoal)
                Napier.d("📞 Call connected — generating opener suggestions (goal: ${ui.callGoal != null})", tag = "ConversationOrchestrator")
                requestSuggestions(opener, contact)
            }
            is CallEvent.PartnerUtterance -> {
                // While a suggestion dialog still awaits a choice, the partner's words are stored
                // in the history but no new suggestions are requested, so the open choice is not
                // replaced.
                if (responseFlowManager.isAwaitingSelection) {
                    Napier.d("🔇 Call transcription recorded, not answered (dialog blocking)", tag = "ConversationOrchestrator")
                    historyManager.addUserMessage(event.text)
                } else {
                    Napier.d("📞 Call transcription: [${event.text.length} characters]", tag = "ConversationOrchestrator")
                    // Otherwise the utterance takes the same path as a spoken local question: it
                    // is recorded, then answered with suggestions.
                    handleUserQuestion(event.text)
                }
            }
            is CallEvent.Ended -> {
                Napier.d("📴 Phone call ended (${event.reason}) — finalizing session", tag = "ConversationOrchestrator")
                // Ended and Failed both run the same cleanup. The session is saved as ended, the
                // chat is cleared and the contact selection is dropped.
                cleanupAfterSession()
            }
            is CallEvent.Failed -> {
                Napier.w("📵 Phone call failed: ${event.reason}", tag = "ConversationOrchestrator")
                cleanupAfterSession()
            }
            is CallEvent.DialRejected -> {
                // No call session existed yet, so there is nothing to clean up; the event is only
                // logged.
                Napier.w("📵 Dial rejected before a call existed: ${event.reason}", tag = "ConversationOrchestrator")
            }
            is CallEvent.Error -> {
                // The raw message goes into playbackResults, while a localized text chosen by
                // callErrorFor is shown through the notification bus. The lookup and notification
                // run in a separate coroutine.
                mutablePlaybackResults.tryEmit(PlaybackResult.Error(event.message))
                scope.launch {
                    NotificationBus.emitError(getString(callErrorFor(event.message)))
                }
            }
        }
    }

    /**
     * Maps known reason codes to localized messages; any other string gets the generic text.
     * Example: "connection_lost" gives call_error_connection_lost, while "timeout" or a free-form
     * message gives call_error_generic.
     */
    private fun callErrorFor(reason: String): StringResource = when (reason) {
        "not_connected" -> Res.string.call_error_not_connected
        "connection_lost" -> Res.string.call_error_connection_lost
        "not_authenticated" -> Res.string.call_error_not_authenticated
        else -> Res.string.call_error_generic
    }

    private suspend fun handleAgentEvent(event: ConversationEvent) {
        when (event) {
            is ConversationEvent.UserTranscriptionReceived -> {
                // While a suggestion dialog awaits selection, transcriptions are not answered.
                if (responseFlowManager.isAwaitingSelection) {
                    // Only the first 30 characters of the ignored text go into the log.
                    Napier.d("🚫 Transcription ignored (dialog blocking): [${event.text.take(30)}...]", tag = "ConversationOrchestrator")
                    return
                }
                Napier.d("🎤 Processing transcription: [${event.text.length} characters]", tag = "ConversationOrchestrator")
                handleUserQuestion(event.text)
            }
            is ConversationEvent.PlayConnectionSound -> {
                // Launched separately so the agent event collector keeps running during playback.
                scope.launch {
                    try {
                        // The microphone is off while the chime plays and is turned back on
                        // afterwards.
                        agentManager.setMicEnabled(false)
                        Napier.d("🎤 Mic muted for connection sound", tag = "ConversationOrchestrator")
                        audioPlayer.playResource("files/connection_success.mp3")
                        Napier.d("🔊 Connection success sound played", tag = "ConversationOrchestrator")
                        agentManager.setMicEnabled(true)
                        Napier.d("🎤 Mic unmuted after connection sound", tag = "ConversationOrchestrator")
                    } catch (e: Exception) {
                        // The catch also re-enables the microphone, so a failed playback does not
                        // leave the user muted.
                        agentManager.setMicEnabled(true)
                        Napier.w("Failed to play connection sound: ${e.message}", throwable = e, tag = "ConversationOrchestrator")
                    }
                }
            }
            is ConversationEvent.PlayDisconnectionSound -> {
                scope.launch {
                    try {
                        // Unlike the connection sound, this plays without muting the microphone.
                        audioPlayer.playResource("files/disconnection_sound.mp3")
                        Napier.d("🔊 Disconnection sound played", tag = "ConversationOrchestrator")
                    } catch (e: Exception) {
                        Napier.w("Failed to play disconnection sound: ${e.message}", throwable = e, tag = "ConversationOrchestrator")
                    }
                }
            }
            is ConversationEvent.UpdatePromptFromRemote -> {
                scope.launch {
                    try {
                        // Reloads the display name through the use case; a failure is only logged.
                        profileNameUseCase.loadDisplayName()
                        Napier.d("📥 Prompt updated from remote", tag = "ConversationOrchestrator")
                    } catch (e: Exception) {
                        Napier.w("Failed to update prompt: ${e.message}", throwable = e, tag = "ConversationOrchestrator")
                    }
                }
            }
            is ConversationEvent.Error -> {
                // Agent errors share the call error mapping, so only the three known reason codes
                // get specific texts.
                mutablePlaybackResults.tryEmit(PlaybackResult.Error(event.message))
                scope.launch {
                    NotificationBus.emitError(getString(callErrorFor(event.message)))
                }
            }
            is ConversationEvent.AudioInterrupted -> {
                // User started speaking — stop any TTS playback.
                Napier.d("🔇 Audio interrupted — stopping playback", tag = "ConversationOrchestrator")
                // Stops local TTS so playback does not continue over the user's speech.
                audioTtsManager.cancelPlayback()
            }
            is ConversationEvent.Disconnected -> {
                // End-of-session cleanup once no voice session is alive.
                val ui = agentManager.conversationState.value
                // Cleanup is skipped while the agent reports connecting or ready, or while a phone
                // call is active. A transient disconnect therefore keeps the chat.
                if (!ui.isConnecting && !ui.isAgentReady && !phoneCallManager.isCallActive) {
                    Napier.d("🔌 Terminal disconnect — running end-of-session cleanup", tag = "ConversationOrchestrator")
                    cleanupAfterSession()
                }
            }
            is ConversationEvent.StopRequestedExternally -> {
                // The agent reports that the user asked to stop.
                Napier.d("🛑 External stop requested — ending conversation", tag = "ConversationOrchestrator")
                // Hangs up any call, disconnects the agent and cleans up. The returned Result is
                // not used here.
                endCallAndDisconnect()
            }
            else -> {}
        }
    }

    private suspend fun handleContactEvent(event: ContactSelectionEvent) {
        when (event) {
            is ContactSelectionEvent.ContactSelected -> {
                // Only a new conversation with no ready agent triggers a connection. Reselecting
                // within an existing conversation keeps the current agent.
                if (event.isNewConversation && !agentManager.conversationState.value.isAgentReady) {
                    Napier.d("👤 Contact selected: ${event.contact.name}, connecting agent...", tag = "ConversationOrchestrator")
                    connectAgent()
                }
            }
            is ContactSelectionEvent.InitialQuestionGenerated -> {
                Napier.d("📞 Initial question for ${event.contact.name}: '${event.question.take(50)}...'", tag = "ConversationOrchestrator")
                // The generated question is sent as an app prompt and is not added to the history.
                requestSuggestions(event.question, event.contact)
            }
        }
    }

    // ===== Public Orchestration Methods =====

    /**
     * Initiates a phone call to the given contact.
     */
    suspend fun startPhoneCall(
        contact: ContactPerson,
        firstMessage: String? = null,
        isCallAgainAll: Boolean = false
    ): Result<Unit> {
        // Any exception below, including one from startCall, becomes Result.failure. A blank phone
        // number returns its own failure before anything else runs.
        return try {
            if (contact.phone.isBlank()) {
                return Result.failure(IllegalArgumentException("contact has no phone"))
            }
            // Make the call target the selected contact.
            if (contactFlowManager.selectedContact?.id != contact.id) {
                // The contact is reselected with a null phrase only when its id differs, so the
                // same contact is not selected twice.
                contactFlowManager.selectContact(contact, null)
            }
            // A failed profile lookup counts as no profile: gender becomes "female" and no self
            // name is given.
            val profile = userProfileRepository.getUserProfile().getOrNull()
            // Uses the ongoing call's language if one is running, otherwise the app language.
            val language = currentCallLanguage()
            // Only MALE maps to "male"; any other or missing gender yields "female".
            val gender = if (profile?.gender == Gender.MALE) "male" else "female"
            val callFlow = settingsStore.getCallFlow()
            // A non-blank preferred name wins over the display name, and only its first
            // space-separated word is kept. Example: a display name of three words with a blank
            // preferred name gives just the first word.
            val selfName = (profile?.preferredName?.takeIf { it.isNotBlank() }
                ?: profile?.displayName?.takeIf { it.isNotBlank() })
                ?.split(" ")
                ?.firstOrNull()
            // A greeting is built only when the call flow setting asks to announce the assistive
            // device; otherwise selectionHint stays null.
            val selectionHint = callFlow.takeIf { it.announceAssistiveDevice }
                ?.let {
                    CallGreetings.buildGreeting(
                        language = language,
                        name = selfName,
                        gender = gender,
                    )
                }
            // Release the local listening session before the call takes over.
            val currentAgentState = agentManager.conversationState.value
            // A ready, connecting or reconnecting agent is disconnected before dialing, so the
            // local listening session and the call do not run together.
            if (currentAgentState.isAgentReady || currentAgentState.isConnecting || currentAgentState.isReconnecting) {
                Napier.d("📞 Releasing local listening session before phone call", tag = "ConversationOrchestrator")
                agentManager.disconnect()
            }

            val notif = settingsStore.getNotifications()
            val callVoiceProvider = callFlow.callVoiceProvider
            val speechToSpeechModel = settingsStore.getConversationConfig().voiceName
            val backendUrl = settingsStore.getServerUrl()
            // The Result from startCall is returned unchanged as this method's result.
            phoneCallManager.startCall(
                contact = contact,
                language = language,
                gender = gender,
                firstMessage = firstMessage,
                selectionHint = selectionHint,
                notifications = notif,
                isCallAgainAll = isCallAgainAll,
                callVoiceProvider = callVoiceProvider,
                speechToSpeechModel = speechToSpeechModel,
                backendUrl = backendUrl,
            )
        } catch (e: Exception) {
            Napier.e("❌ Error starting phone call: ${e.message}", throwable = e, tag = "ConversationOrchestrator")
            Result.failure(e)
        }
    }

    /**
     * Handles contact selection: tracks it and delegates to ContactFlowManager.
     */
    suspend fun selectContact(person: ContactPerson, phrase: String?): Result<Unit> {
        return try {
            // A non-null phrase is tracked as "template", null as "manual". Tracking runs before
            // selection, so a tracker exception leaves the contact unselected.
            eventTracker.trackStatus(
                person.primaryContact,
                if (phrase != null) "template" else "manual"
            )
            contactFlowManager.selectContact(person, phrase)
            Result.success(Unit)
        } catch (e: Exception) {
            Napier.e("❌ Error handling contact selection: ${e.message}", throwable = e, tag = "ConversationOrchestrator")
            Result.failure(e)
        }
    }

    /**
     * Connects the conversation agent for interaction.
     * Should be called when the conversation screen becomes active.
     */
    fun connectAgent(): Result<Unit> {
        // A phone call handles its own audio; no local agent while it is active.
        if (phoneCallManager.isCallActive) {
            // During a call this reports success without connecting, because the call handles its
            // own audio.
            Napier.d("🔗 connectAgent skipped — phone call active", tag = "ConversationOrchestrator")
            return Result.success(Unit)
        }
        try {
            // The connection runs on the main dispatcher in a new coroutine, so success is
            // returned as soon as it is launched. A failure to connect arrives later through
            // playbackResults, not through the returned Result.
            scope.launch(Dispatchers.Main) {
                try {
                    agentManager.connect()
                } catch (e: Exception) {
                    Napier.e("❌ Error in agent connection on main thread: ${e.message}", throwable = e, tag = "ConversationOrchestrator")
                    mutablePlaybackResults.tryEmit(PlaybackResult.Error("Failed to connect agent: ${e.message}"))
                }
            }
            return Result.success(Unit)
        } catch (e: Exception) {
            Napier.e("❌ Error in connect agent: ${e.message}", throwable = e, tag = "ConversationOrchestrator")
            return Result.failure(e)
        }
    }

    /**
     * Ensures the agent is connected when opening the chat UI.
     * No-op if already connected or if a phone call is active (call handles its own audio).
     */
    fun ensureConnected() {
        if (phoneCallManager.isCallActive) {
            Napier.d("🔗 ensureConnected: phone call active — no local agent needed", tag = "ConversationOrchestrator")
            return
        }
        val current = agentManager.conversationState.value
        // Connects only when the agent is idle. Example: an agent that is reconnecting is left
        // alone, and the log then reports it as "connecting".
        if (!current.isAgentReady && !current.isConnecting && !current.isReconnecting) {
            Napier.d("🔗 ensureConnected: auto-connecting agent so it's listening before a response can be selected", tag = "ConversationOrchestrator")
            connectAgent()
        } else {
            Napier.d("🔗 ensureConnected: agent already ${if (current.isAgentReady) "ready" else "connecting"}, skipping", tag = "ConversationOrchestrator")
        }
    }

    /**
     * Disconnects the conversation agent.
     * Should be called when the conversation screen is no longer active.
     */
    fun disconnectAgent(): Result<Unit> {
        return try {
            // An exception from disconnect is turned into Result.failure instead of propagating.
            agentManager.disconnect()
            Result.success(Unit)
        } catch (e: Exception) {
            Napier.e("❌ Error disconnecting agent: ${e.message}", throwable = e, tag = "ConversationOrchestrator")
            Result.failure(e)
        }
    }

    /**
     * Ends the session: hangs up an active call, disconnects the agent and cleans up.
     */
    suspend fun endCallAndDisconnect(): Result<Unit> {
        if (phoneCallManager.isCallActive) {
            // The call is hung up before the agent disconnects, so neither audio path stays open.
            phoneCallManager.hangUp()
        }
        // The disconnect result is returned even though cleanup runs after it. Cleanup failures
        // are logged inside cleanupAfterSession and do not change this result.
        val result = disconnectAgent()
        cleanupAfterSession()
        return result
    }

    /**
     * Clears the chat and the contact selection at the end of a session.
     */
    private suspend fun cleanupAfterSession() {
        // A failed chat clear is logged, and the contact selection is cleared anyway.
        val cleared = clearChatKeepingContact()
        cleared.exceptionOrNull()?.let {
            Napier.e("❌ End-of-session chat cleanup failed", throwable = it, tag = "ConversationOrchestrator")
        }
        contactFlowManager.clearContactSelection()
    }

    /**
     * Clears chat history and the active suggestion page but keeps the conversation partner
     * selected.
     *
     * Unlike [handleStopAudio], this does NOT route the UI to the
     * new-conversation contact picker.
     */
    suspend fun clearChatKeepingContact(): Result<Unit> {
        return try {
            // Read only so the log line can name the kept contact.
            val contact = contactFlowManager.selectedContact
            responseFlowManager.dismissPickerKeepingHistory()
            // finalizeSession must precede clearHistory. Otherwise persistSession would find no
            // messages and skip the "ended" save.
            finalizeSession()
            historyManager.clearHistory()
            // Cancels all tracked jobs after the history is gone, so no pending work writes into
            // the cleared chat.
            jobsManager.cancelAll()
            Napier.d("🧹 Chat cleared, contact kept: ${contact?.name}", tag = "ConversationOrchestrator")
            Result.success(Unit)
        } catch (e: Exception) {
            Napier.e("❌ Error clearing chat: ${e.message}", throwable = e, tag = "ConversationOrchestrator")
            Result.failure(e)
        }
    }

    /**
     * Speaks a typed message and adds it to the history.
     * Returns whether playback started.
     */
    suspend fun sendTypedText(text: String): Boolean {
        val trimmed = text.trim()
        // Blank or whitespace-only input returns false without touching the history.
        if (trimmed.isEmpty()) return false
        // The value returned by addAssistantMessage, as text, becomes the utterance key used for
        // playback.
        val utteranceKey = historyManager.addAssistantMessage(trimmed, false).toString()
        val played = speakUtterance(trimmed, utteranceKey)
        // Tracking is switched off only when playback actually started.
        if (played) eventTracker.setEnabled(false)
        return played
    }

    fun setCallListening(enabled: Boolean) {
        // Thin delegations to the phone call manager. They add no state of their own here.
        phoneCallManager.setListening(enabled)
    }

    fun resetCallState() {
        phoneCallManager.resetCallState()
    }

    fun hangUpCall() {
        phoneCallManager.hangUp()
    }

    /**
     * Explicit user-initiated request for suggestions during a quiet moment of the call.
     * Fails if there is no active call.
     */
    suspend fun requestInitiativeSuggestions(): Result<Unit> {
        val ui = phoneCallManager.state.value
        // Fails without a request unless the call state says a call is ongoing and has a contact.
        if (!ui.isOngoing) return Result.failure(IllegalStateException("no active call"))
        val contact = ui.contact ?: return Result.failure(IllegalStateException("no call contact"))
        Napier.d("📞 Requesting initiative suggestions (quiet moment)", tag = "ConversationOrchestrator")
        // Uses the default isInitialContactQuestion of true, so the quiet-moment prompt is not
        // added to the chat.
        return requestSuggestions(
            userQuestion = PhonePrompts.quietMomentPrompt(ui.language),
            contact = contact,
        )
    }

    /**
     * "Wrap up the call" — generates a farewell set of suggestions.
     * Fails if there is no active call.
     */
    suspend fun requestFarewellSuggestions(): Result<Unit> {
        val ui = phoneCallManager.state.value
        // Same guards as for initiative suggestions: an ongoing call with a contact is required.
        if (!ui.isOngoing) return Result.failure(IllegalStateException("no active call"))
        val contact = ui.contact ?: return Result.failure(IllegalStateException("no call contact"))
        Napier.d("📞 Requesting farewell suggestions (wrap-up)", tag = "ConversationOrchestrator")
        return requestSuggestions(
            userQuestion = PhonePrompts.wrapUpPrompt(ui.language),
            contact = contact,
        )
    }

    /**
     * Asks for replies to [userQuestion] without adding it to the chat: a prompt of the app's own
     * (an initial contact question), or, with [isInitialContactQuestion] false, a line already in
     * the history.
     */
    suspend fun requestSuggestions(
        userQuestion: String,
        contact: ContactPerson?,
        isInitialContactQuestion: Boolean = true,
    ): Result<Unit> {
        return try {
            val profile = userProfileRepository.getUserProfile().getOrNull()
            val language = currentCallLanguage()
            // The whole current history is passed as context, with the prompt given separately.
            // With the default flag true, the prompt itself is not recorded in the history.
            responseFlowManager.requestResponses(
                messages = historyManager.messages,
                prompt = userQuestion,
                contact = contact,
                isInitialContactQuestion = isInitialContactQuestion,
                language = language
            )
            Result.success(Unit)
        } catch (e: Exception) {
            Napier.e("❌ Error handling initial contact question: ${e.message}", throwable = e, tag = "ConversationOrchestrator")
            Result.failure(e)
        }
    }

    /**
     * Handles fixed response triggering immediate TTS playback.
     */
    suspend fun handleFixedResponse(responseType: String, text: String): Result<Unit> {
        return try {
            eventTracker.trackInfo(responseType)
            // Cancels the current job before the fixed response replaces whatever was in progress.
            jobsManager.cancelJob()

            // Yes / no / wait answers keep the history; other fixed actions remove the pending message.
            val keepSuggestions = responseType == "yes_response" ||
                responseType == "no_response" ||
                responseType == "wait_response"
            // Example: "yes_response" dismisses the picker but keeps the pending question in the
            // history, while "repeat_request" removes it.
            if (keepSuggestions) {
                responseFlowManager.dismissPickerKeepingHistory()
            } else {
                responseFlowManager.dismissPickerRemovingMessage()
            }

            // A repeat request is spoken under the key "fixed_" plus its text and never enters the
            // history. Every other fixed response is added and keyed by the value
            // addAssistantMessage returns.
            val utteranceKey = if (responseType == "repeat_request") {
                Napier.d("🔄 Repeat request - not adding to history", tag = "ConversationOrchestrator")
                "fixed_$text"
            } else {
                historyManager.addAssistantMessage(text, false).toString()
            }

            // Passed with isSavedSentence true, which speakUtterance hands to the TTS manager as
            // durableContactAgnostic.
            val played = speakUtterance(text, utteranceKey, isSavedSentence = true)
            // Unlike typed text and chosen responses, successful playback here turns tracking on.
            if (played) eventTracker.setEnabled(true)
            Result.success(Unit)
        } catch (e: Exception) {
            Napier.e("❌ Error handling fixed response: ${e.message}", throwable = e, tag = "ConversationOrchestrator")
            Result.failure(e)
        }
    }

    /**
     * Handles response selection from user.
     * Flow: Selection → Add to history → TTS playback
     */
    suspend fun chooseResponse(response: String): Result<Unit> {
        return try {
            when (val result = responseFlowManager.selectResponse(response)) {
                is ResponseOutcome.Success -> {
                    eventTracker.trackCountFlag(0, false)

                    // When the choice answered an app prompt, only the reply is added. Otherwise
                    // the question and the reply are added together as a pair.
                    val timestamp = if (result.isInitialContactQuestion) {
                        historyManager.addAssistantMessage(
                            content = result.selectedResponse,
                            isInitialQuestion = false,
                            isSavedSentence = result.isSavedSentence
                        )
                    } else {
                        historyManager.addResponse(
                            userMessage = result.userQuestion,
                            assistantResponse = result.selectedResponse,
                            isTechnicalQuestion = result.isInitialContactQuestion,
                            isSavedSentence = result.isSavedSentence
                        )
                    }
                    // If the history call returns no timestamp, the response text itself becomes
                    // the utterance key.
                    val utteranceKey = timestamp?.toString() ?: result.selectedResponse

                    val played = speakUtterance(result.selectedResponse, utteranceKey, result.isSavedSentence)
                    // Only once playback actually started.
                    if (played) eventTracker.setEnabled(false)
                    Result.success(Unit)
                }
                is ResponseOutcome.Error -> {
                    Napier.e("❌ Response selection error: ${result.message}", tag = "ConversationOrchestrator")
                    // The selection error message is wrapped in a plain Exception for the caller.
                    Result.failure(Exception(result.message))
                }
            }
        } catch (e: Exception) {
            Napier.e("❌ Error handling response selection: ${e.message}", throwable = e, tag = "ConversationOrchestrator")
            Result.failure(e)
        }
    }

    /**
     * Handles speaking response (for TTS playback).
     * Directly speaks the response without requiring a picker UI state.
     */
    suspend fun speakResponse(response: String, cacheKey: String, isSavedSentence: Boolean): Result<Unit> {
        return try {
            // Whether playback started is ignored; only an exception makes this a failure.
            speakUtterance(response, cacheKey, isSavedSentence)
            Result.success(Unit)
        } catch (e: Exception) {
            Napier.e("❌ Error replaying message: ${e.message}", throwable = e, tag = "ConversationOrchestrator")
            Result.failure(e)
        }
    }

    /**
     * Handles immediate need request directly from the home grid.
     */
    suspend fun handleImmediateNeed(
        context: ImmediateNeedContext
    ): Result<Unit> {
        return try {
            Napier.d("🎯 Handling immediate need: ${context.describe()}", tag = "ConversationOrchestrator")

            // Makes sure the agent is listening, unless a call is active, before suggestions for
            // the need arrive.
            ensureConnected()

            val profile = userProfileRepository.getUserProfile().getOrNull()
            val language = currentCallLanguage()

            // Uses the current history and the selected contact, which may be null, as context for
            // the need.
            responseFlowManager.requestImmediateNeedResponses(
                context = context,
                messages = historyManager.messages,
                contact = contactFlowManager.selectedContact,
                language = language
            )

            Result.success(Unit)
        } catch (e: Exception) {
            Napier.e("❌ Error handling immediate need: ${e.message}", throwable = e, tag = "ConversationOrchestrator")
            Result.failure(e)
        }
    }

    /**
     * Saves the current session and starts a new conversation.
     * Flow: Finalize session → Clear history → Reset state
     */
    suspend fun handleStopAudio(): Result<Unit> {
        return try {
            // Finalize the session before wiping history so it is saved while messages still exist.
            finalizeSession()

            // Runs after finalizeSession, so the session is saved while its messages still exist.
            historyManager.clearHistory()

            // Reset UI state
            contactFlowManager.clearContactSelection()
            jobsManager.cancelAll()
            // Unlike clearChatKeepingContact, this drops the contact and then shows the
            // new-conversation picker.
            contactFlowManager.showNewConversationSelection()

            Result.success(Unit)
        } catch (e: Exception) {
            Napier.e("❌ Error saving and starting new conversation: ${e.message}", throwable = e, tag = "ConversationOrchestrator")
            Result.failure(e)
        }
    }

    /**
     * Handles a user question: records it and requests responses.
     */
    suspend fun handleUserQuestion(text: String): Result<Unit> {
        return try {
            // Ensure realtime session is active before generating responses
            ensureConnected()
            // The question is added before the request, so it is part of historyManager.messages
            // as well as being the prompt.
            historyManager.addUserMessage(text)
            // Tracked as "voice" for every question routed here, including call partner
            // utterances.
            eventTracker.trackWarning("voice")

            val profile = userProfileRepository.getUserProfile().getOrNull()
            val language = currentCallLanguage()
            responseFlowManager.requestResponses(
                messages = historyManager.messages,
                prompt = text,
                contact = contactFlowManager.selectedContact,
                isInitialContactQuestion = false,
                language = language
            )
            Result.success(Unit)
        } catch (e: Exception) {
            Napier.e("❌ Error handling user question: ${e.message}", throwable = e, tag = "ConversationOrchestrator")
            Result.failure(e)
        }
    }

    // ===== Private Helpers =====

    private suspend fun speakUtterance(
        text: String,
        cacheKey: String,
        isSavedSentence: Boolean = false,
    ): Boolean {
        // During a call the chosen text is spoken into the call instead of local TTS playback.
        if (phoneCallManager.isCallActive) {
            // A null result means the call is not connected yet. The user gets a localized
            // warning, and false is returned so callers skip their tracking.
            val spoken = phoneCallManager.speak(text)
            if (spoken == null) {
                Napier.w("📵 Utterance not spoken — call not connected yet", tag = "ConversationOrchestrator")
                NotificationBus.emitWarning(getString(Res.string.call_error_not_spoken))
                return false
            }
            return true
        }
        // Local path: playback is requested with the currently selected contact. True is returned
        // once it is requested, without waiting for the audio to finish.
        audioTtsManager.requestPlayback(
            text = text,
            contact = contactFlowManager.selectedContact,
            id = cacheKey,
            durableContactAgnostic = isSavedSentence
        )
        return true
    }

    /**
     * Example: while a call is ongoing in a language other than the app's, suggestions and
     * greetings use the call's language.
     */
    private fun currentCallLanguage(): String {
        val ui = phoneCallManager.state.value
        return if (ui.isOngoing) {
            ui.language
        } else {
            languageController.language.code
        }
    }

    private suspend fun persistSession(status: String, endedAt: Instant) {
        // The mutex serializes "active" and "ended" saves, so two saves of the same id do not run
        // at once.
        persistMutex.withLock {
            // With no open session, the lambda returns early and withLock releases the mutex.
            val id = conversationId ?: return
            val started = sessionStartedAt ?: Clock.System.now()
            // The message list is read under the lock. An empty list means nothing is saved.
            val snapshot = historyManager.messages
            if (snapshot.isEmpty()) return
            // A save failure is logged through onFailure and not thrown, so callers such as
            // finalizeSession continue.
            conversationSaver.saveConversation(
                id = id,
                messages = snapshot,
                selectedContact = contactFlowManager.selectedContact,
                status = status,
                startedAt = started,
                endedAt = endedAt,
            ).onFailure { Napier.e("❌ Failed to persist conversation session: ${it.message}", throwable = it, tag = "ConversationOrchestrator") }
        }
    }

    private suspend fun finalizeSession() {
        // Cancels any queued "active" save so it cannot run after the "ended" save below.
        activationJob?.cancel()
        // Saves only when a session is open and still has messages.
        if (conversationId != null && historyManager.messages.isNotEmpty()) {
            persistSession(status = "ended", endedAt = Clock.System.now())
            Napier.d("✅ Conversation session finalized: $conversationId", tag = "ConversationOrchestrator")
        }
        // Both fields are reset even when nothing was saved, so the next non-empty history starts
        // a fresh session with a new id.
        conversationId = null
        sessionStartedAt = null
    }
}
