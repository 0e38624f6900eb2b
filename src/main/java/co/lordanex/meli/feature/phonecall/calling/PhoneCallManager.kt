package co.lordanex.meli.feature.phonecall.calling

import co.lordanex.meli.core.analytics.EventTracker
import co.lordanex.meli.core.audio.StreamingPcmPlayer
import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.phonecall.data.ChunkStreamer
import co.lordanex.meli.feature.phonecall.data.PhoneCallDataSource
import co.lordanex.meli.feature.phonecall.data.StartCallRequest
import co.lordanex.meli.feature.phonecall.playback.model.CallEvent
import co.lordanex.meli.feature.phonecall.playback.model.CallState
import co.lordanex.meli.feature.phonecall.playback.model.PhoneCallUiState
import io.github.aakira.napier.Napier
import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

/**
 * The app's one phone call. The server places it ([PhoneCallDataSource]); its status is followed in
 * `calls/{callId}` ([CallWalletObserver]); the bridge socket ([ChunkStreamer]) at the returned
 * `appWsUrl` carries the call's words: the user's chosen sentences go out as text frames, the other
 * party's words come in as text frames and their voice (listen-in) as binary PCM.
 *
 * Bridge frames (JSON text, one object each, field `type`):
 * - app -> bridge: `{"type":"say","id","text"}` speak a sentence; `{"type":"listen","enabled"}`
 *   listen-in on/off; `{"type":"prewarm","texts":[...]}` sentences likely to be said next.
 * - bridge -> app: `{"type":"transcript","text","final"}` the other party's words (partial ones
 *   only update the caption); `{"type":"error","message"}`.
 * - bridge -> app binary frames: the other party's voice, 16-bit mono PCM at 8 kHz.
 */
class PhoneCallManager(
    private val phoneCallDataSource: PhoneCallDataSource,
    private val chunkStreamer: ChunkStreamer,
    private val identityProvider: CallerNameProvider,
    private val walletObserver: CallWalletObserver,
    private val outboundListeningScope: CoroutineScope,
    private val eventTracker: EventTracker,
) {
    internal val currentState = MutableStateFlow(PhoneCallUiState())
    val state: StateFlow<PhoneCallUiState> = currentState.asStateFlow()
    val callState: StateFlow<PhoneCallUiState> get() = state

    /** A call is being placed or is connected. */
    val isCallActive: Boolean get() = currentState.value.isOngoing
    val isInCall: Boolean get() = isCallActive

    private val mutableEvents = MutableSharedFlow<CallEvent>(extraBufferCapacity = 16)
    val events: SharedFlow<CallEvent> = mutableEvents.asSharedFlow()

    /** Outgoing frames of the connected bridge; null while no bridge is connected. */
    internal var textChannel: Channel<String>? = null

    private var callJob: Job? = null
    private var dialStartedAtMs = 0L
    private var utteranceCount = 0
    private var player: StreamingPcmPlayer? = null

    suspend fun startCall(
        contact: ContactPerson,
        language: String,
        gender: String,
        firstMessage: String?,
        selectionHint: String?,
        notifications: Boolean,
        isCallAgainAll: Boolean,
        callVoiceProvider: String?,
        speechToSpeechModel: String?,
        backendUrl: String?,
    ): Result<Unit> {
        if (isCallActive) return Result.failure(IllegalStateException("a call is already in progress"))
        resetCallState()
        currentState.value = PhoneCallUiState(
            status = CallState.PREPARING,
            contact = contact,
            callGoal = firstMessage,
            isListening = notifications,
            managedByFlow = isCallAgainAll,
            language = language,
        )
        dialStartedAtMs = System.currentTimeMillis()
        eventTracker.trackStateChange(firstMessage != null, language)
        val request = StartCallRequest(
            contactId = contact.id.ifBlank { null },
            contactName = contact.name.ifBlank { null },
            phoneNumber = contact.phone,
            language = language,
            managedByFlow = isCallAgainAll,
            voiceGender = gender,
            callGoal = firstMessage,
            welcomeGreeting = selectionHint,
            voiceProvider = callVoiceProvider,
            openAiVoice = speechToSpeechModel?.ifBlank { null },
            openAiInstructions = backendUrl?.ifBlank { null },
        )
        val response = phoneCallDataSource.startCall(request).getOrElse { error ->
            val reason = (error as? CallBlockedException)?.reason?.toApiValue() ?: "error"
            eventTracker.trackHint(reason)
            currentState.value = PhoneCallUiState()
            mutableEvents.tryEmit(CallEvent.DialRejected(reason))
            return Result.failure(error)
        }
        val callId = response.callId
        val hungUpMeanwhile = currentState.value.status != CallState.PREPARING
        currentState.update {
            it.copy(callId = callId, listenAvailable = response.listenAvailable, timeLimitSec = response.timeLimitSec)
        }
        if (hungUpMeanwhile) {
            phoneCallDataSource.endCall(callId)
            return Result.success(Unit)
        }
        CallState.fromWireName(response.status)?.let { setStatus(it, null, null, null) }
        val job = SupervisorJob()
        callJob = job
        val scope = CoroutineScope(outboundListeningScope.coroutineContext + job)
        scope.launch { walletObserver.observeWallet(callId).collect(RemoteStatusCollector(this@PhoneCallManager, callId)) }
        scope.launch { runBridge(callId, response.appWsUrl) }
        return Result.success(Unit)
    }

    /** Keeps the bridge connected while the call lasts, reconnecting a few times after a drop. */
    private suspend fun runBridge(callId: String, url: String) {
        val attempts = Ref.IntRef()
        while (currentState.value.callId == callId && !currentState.value.status.isTerminal) {
            val channel = Channel<String>(Channel.UNLIMITED)
            try {
                chunkStreamer.streamChunks(
                    url,
                    identityProvider.fetchCallerName(),
                    channel,
                    BridgeConnectedHandler(this, channel, attempts, callId)::runSuspend,
                    BridgeStringHandler(this)::runSuspend,
                    BridgeAudioHandler(this)::runSuspend,
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Napier.w(tag = "PhoneCallManager") { "bridge dropped: ${e.message}" }
            }
            if (textChannel === channel) textChannel = null
            channel.close()
            // Give the status watcher a moment: a bridge closed by the end of the call is no drop.
            delay(RECONNECT_DELAY_MS * (attempts.element + 1))
            if (currentState.value.callId != callId || currentState.value.status.isTerminal) break
            if (++attempts.element > MAX_RECONNECTS) {
                mutableEvents.tryEmit(CallEvent.Error("connection_lost"))
                hangUp()
                break
            }
            currentState.update { it.copy(isReconnecting = true) }
        }
    }

    /** Speaks [text] into the call; returns the utterance id, or null when the call isn't connected. */
    fun speak(text: String): String? {
        val channel = textChannel ?: return null
        if (currentState.value.status != CallState.IN_CALL) return null
        val id = "u${++utteranceCount}"
        val frame = buildJsonObject {
            put("type", "say")
            put("id", id)
            put("text", text)
        }
        if (channel.trySend(frame.toString()).isFailure) return null
        val before = currentState.value
        currentState.update { it.copy(speakingUtteranceId = id, sentencesSpoken = it.sentencesSpoken + 1) }
        if (before.sentencesSpoken == 0) {
            eventTracker.trackDuration((System.currentTimeMillis() - (before.startedAtMs ?: dialStartedAtMs)) / 1000)
        }
        outboundListeningScope.launch { CallGoalUpdater(text, this@PhoneCallManager, id).runSuspend() }
        return id
    }

    /** Ends an ongoing call; on a call that is over, clears it (the flow leaves its summary). */
    fun hangUp() {
        val current = currentState.value
        if (!current.isOngoing) {
            resetCallState()
            return
        }
        val callId = current.callId
        if (callId == null) {
            // Still dialing: startCall ends the call as soon as the server answers.
            setStatus(CallState.ENDED, null, "hangup", System.currentTimeMillis())
            return
        }
        outboundListeningScope.launch {
            phoneCallDataSource.endCall(callId)
            if (currentState.value.callId == callId) {
                setStatus(CallState.ENDED, null, "hangup", System.currentTimeMillis())
            }
        }
    }

    fun setListening(enabled: Boolean) {
        currentState.update { it.copy(isListening = enabled) }
        if (!enabled) stopPlayer()
        sendListenFor()
    }

    /** Tells the bridge whether to send the other party's voice. */
    internal fun sendListenFor() {
        val frame = buildJsonObject {
            put("type", "listen")
            put("enabled", currentState.value.isListening)
        }
        textChannel?.trySend(frame.toString())
    }

    /** Lets the bridge prepare the speech of sentences the user is likely to pick. */
    fun prewarm(texts: List<String>) {
        if (texts.isEmpty()) return
        val frame = buildJsonObject {
            put("type", "prewarm")
            putJsonArray("texts") { texts.forEach { add(JsonPrimitive(it)) } }
        }
        textChannel?.trySend(frame.toString())
    }

    internal suspend fun handleFrame(text: String) {
        val frame = runCatching { Json.parseToJsonElement(text).jsonObject }.getOrNull() ?: return
        fun field(name: String) = frame[name]?.jsonPrimitive
        when (field("type")?.contentOrNull) {
            "transcript" -> {
                val words = field("text")?.contentOrNull?.trim().orEmpty()
                if (words.isEmpty()) return
                currentState.update { it.copy(liveCaption = words) }
                if (field("final")?.booleanOrNull != false) mutableEvents.emit(CallEvent.PartnerUtterance(words))
            }
            "error" -> mutableEvents.emit(CallEvent.Error(field("message")?.contentOrNull ?: "error"))
        }
    }

    /** Plays a chunk of the other party's voice while listen-in is on. */
    internal fun sendAudio(chunk: ByteArray) {
        if (!currentState.value.isListening) return
        val active = player ?: StreamingPcmPlayer().also {
            it.start(8000)
            player = it
        }
        active.write(chunk)
    }

    private fun stopPlayer() {
        player?.stop()
        player = null
    }

    /** Order of the call states; a status never moves back. Both ends share the last rank. */
    internal fun statusRank(status: CallState): Int =
        if (status.isTerminal) CallState.ENDED.ordinal else status.ordinal

    internal fun setStatus(status: CallState, startedAtMs: Long?, endReason: String?, endedAtMs: Long?) {
        var before: PhoneCallUiState? = null
        currentState.update {
            before = null
            if (statusRank(status) <= statusRank(it.status)) return@update it
            before = it
            it.copy(
                status = status,
                startedAtMs = startedAtMs ?: it.startedAtMs ?: System.currentTimeMillis().takeIf { status == CallState.IN_CALL },
                endReason = endReason ?: it.endReason,
                endedAtMs = endedAtMs ?: it.endedAtMs ?: System.currentTimeMillis().takeIf { status.isTerminal },
                isReconnecting = it.isReconnecting && !status.isTerminal,
            )
        }
        val previous = before ?: return
        val now = currentState.value
        val waitSec = (System.currentTimeMillis() - dialStartedAtMs) / 1000
        when (status) {
            CallState.IN_CALL -> {
                eventTracker.trackTimedStatus(now.callGoal != null, now.language, waitSec)
                mutableEvents.tryEmit(CallEvent.Connected)
            }
            CallState.ENDED -> {
                val durationSec = now.startedAtMs?.let { ((now.endedAtMs ?: it) - it) / 1000 } ?: 0L
                eventTracker.trackPlayback(
                    durationSec, now.sentencesSpoken, now.endReason ?: "ended",
                    now.callGoal != null, now.isListening, previous.status == CallState.IN_CALL || now.startedAtMs != null,
                )
                mutableEvents.tryEmit(CallEvent.Ended(now.endReason))
                closeCall()
            }
            CallState.FAILED -> {
                eventTracker.trackTiming(now.endReason ?: "failed", waitSec)
                mutableEvents.tryEmit(CallEvent.Failed(now.endReason))
                closeCall()
            }
            else -> Unit
        }
    }

    /** Closes the bridge and, after a short grace for the last frames, the call's watchers. */
    private fun closeCall() {
        textChannel?.close()
        textChannel = null
        stopPlayer()
        outboundListeningScope.launch { CallTimeoutCanceller(callJob).runSuspend() }
    }

    /** Forgets the call: back to no call at all. */
    fun resetCallState() {
        callJob?.cancel()
        callJob = null
        textChannel?.close()
        textChannel = null
        stopPlayer()
        utteranceCount = 0
        currentState.value = PhoneCallUiState()
    }

    /** Sign-out: ends a call in progress on the server and clears everything. */
    fun dispose() {
        val callId = currentState.value.callId.takeIf { isCallActive }
        if (callId != null) outboundListeningScope.launch { phoneCallDataSource.endCall(callId) }
        resetCallState()
    }

    private companion object {
        const val MAX_RECONNECTS = 3
        const val RECONNECT_DELAY_MS = 1_000L
    }
}
