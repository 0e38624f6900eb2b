/*
 * Opens a WebRTC session with a realtime speech service and turns its data-channel events into
 * listener callbacks. connect stores the settings, builds a peer connection carrying the
 * microphone track and an ordered data channel, posts the SDP offer over HTTP and applies the
 * returned answer. When the data channel opens, a session.update event built from those stored
 * settings is sent. Every later JSON message on the channel is routed to the listener as
 * transcripts, speech boundaries, turn ends or errors. peerConnection and dataChannel are shared
 * by the connect coroutine, WebRTC callbacks, disconnect and setMicEnabled, and releaseConnection
 * nulls both.
 */
package co.lordanex.meli.feature.realtimeAgent

import co.lordanex.meli.core.Settings
import co.lordanex.meli.core.model.ModelDefaults
import co.lordanex.meli.feature.conversation.domain.models.Voice
import co.lordanex.meli.feature.realtimeAgent.domain.TranscriptionResult
import co.lordanex.meli.feature.settings.data.RealtimeModel
import co.lordanex.meli.feature.settings.data.TranscriptionModel

import dev.onvoid.webrtc.CreateSessionDescriptionObserver
import dev.onvoid.webrtc.PeerConnectionFactory
import dev.onvoid.webrtc.PeerConnectionObserver
import dev.onvoid.webrtc.RTCConfiguration
import dev.onvoid.webrtc.RTCDataChannel
import dev.onvoid.webrtc.RTCDataChannelBuffer
import dev.onvoid.webrtc.RTCDataChannelInit
import dev.onvoid.webrtc.RTCDataChannelObserver
import dev.onvoid.webrtc.RTCDataChannelState
import dev.onvoid.webrtc.RTCIceCandidate
import dev.onvoid.webrtc.RTCIceConnectionState
import dev.onvoid.webrtc.RTCIceGatheringState
import dev.onvoid.webrtc.RTCOfferOptions
import dev.onvoid.webrtc.RTCPeerConnection
import dev.onvoid.webrtc.RTCRtpReceiver
import dev.onvoid.webrtc.RTCSdpType
import dev.onvoid.webrtc.RTCSessionDescription
import dev.onvoid.webrtc.RTCSignalingState
import dev.onvoid.webrtc.SetSessionDescriptionObserver
import dev.onvoid.webrtc.media.MediaStream
import dev.onvoid.webrtc.media.audio.AudioOptions

import io.github.aakira.napier.Napier
import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode

import java.nio.ByteBuffer

import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.floatOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Agent for managing real-time audio sessions with an AI backend.
 * Uses WebRTC for audio streaming.
 * Uses JSON Data Channel to receive transcript events from OpenAI.
 */
class RealtimeAgent(private val listener: IvritSessionListener) {

    private val coreInfo = Settings
    private val tag = "RealtimeAgent.Desktop"
    /**
     * connect's setup runs on the default dispatcher; the SupervisorJob keeps one failed launch
     * from cancelling the scope, so a later connect can still launch here.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    private val httpClient = HttpClient()
    
    /**
     * These three stay null until the factory is built or connect runs; releaseConnection resets
     * the last two to null, and every use goes through a null-safe call.
     */
    private var peerFactory: PeerConnectionFactory? = null
    private var peerConnection: RTCPeerConnection? = null
    private var dataChannel: RTCDataChannel? = null
    
    init {
        try {
            Napier.d(tag = tag) { "Initializing PeerConnectionFactory..." }
            // If construction throws, the error is only logged and peerFactory stays null, so the
            // agent is still created and connect reports the problem to the listener instead.
            peerFactory = PeerConnectionFactory()
            Napier.i(tag = tag) { "✅ PeerConnectionFactory initialized successfully!" }
        } catch (e: Throwable) {
            Napier.e(tag = tag, throwable = e) { "❌ Failed to initialize PeerConnectionFactory: ${e.message}" }
        }
    }

    // Stored config from settings
    private var voice = Voice.ALLOY
    private var language = "en"
    private var modelSettings = ModelDefaults.transcribeModel
    private var turnDetectionMode = TurnDetectionMode.SERVER
    private var eagerness = NoiseSuppressionLevel.AUTO
    private var silenceDurationMs = 500
    private var prefixPaddingMs = 300
    private var threshold = 0f
    private var noiseReduction = MicrophonePlacement.FAR_FIELD

    /**
     * Start the Realtime session with the given settings.
     */
    fun connect(
        apiKey: String,
        voice: Voice, 
        language: String,
        model: RealtimeModel,
        modelSettings: TranscriptionModel,
        turnDetectionMode: TurnDetectionMode,
        eagerness: NoiseSuppressionLevel,
        silenceDurationMs: Int,
        prefixPaddingMs: Int,
        threshold: Float,
        noiseReduction: MicrophonePlacement
    ) {
        // Returns before any settings are stored or any coroutine is launched.
        val factory = peerFactory ?: run {
            listener.onError("WebRTC Factory not initialized")
            return
        }

        // Kept in fields rather than passed along, because they are read later from the data
        // channel's open callback, when sendSessionUpdate builds the session.update event.
        this.voice = voice
        this.language = language
        this.modelSettings = modelSettings
        this.turnDetectionMode = turnDetectionMode
        this.eagerness = eagerness
        this.silenceDurationMs = silenceDurationMs
        this.prefixPaddingMs = prefixPaddingMs
        this.threshold = threshold
        this.noiseReduction = noiseReduction

        scope.launch {
            try {
                Napier.d(tag = tag) { "Starting Realtime Agent session..." }
                
                val rtcConfig = RTCConfiguration()
                // No STUN or TURN servers are configured, so ICE works only with the host's own
                // candidates.
                rtcConfig.iceServers = emptyList()
                
                // Every observer callback here only logs, except onAddTrack, which silences
                // incoming audio.
                peerConnection = factory.createPeerConnection(rtcConfig, object : PeerConnectionObserver {
                    override fun onIceCandidate(candidate: RTCIceCandidate) {
                        Napier.d(tag = tag) { "OnIceCandidate: ${candidate.sdp}" }
                    }
                    
                    override fun onDataChannel(channel: RTCDataChannel) {
                        Napier.d(tag = tag) { "OnDataChannel received: ${channel.label}" }
                    }
                    
                    override fun onSignalingChange(state: RTCSignalingState) {}
                    override fun onIceConnectionChange(state: RTCIceConnectionState) {
                        Napier.d(tag = tag) { "IceConnectionState: $state" }
                    }
                    override fun onIceConnectionReceivingChange(receiving: Boolean) {}
                    override fun onIceGatheringChange(state: RTCIceGatheringState) {}
                    override fun onAddStream(stream: MediaStream) {
                        Napier.d(tag = tag) { "OnAddStream: ${stream.id()}" }
                    }
                    override fun onRemoveStream(stream: MediaStream) {
                        Napier.d(tag = tag) { "OnRemoveStream" }
                    }
                    override fun onRenegotiationNeeded() {}
                    override fun onAddTrack(receiver: RTCRtpReceiver, streams: Array<out MediaStream>) {
                         // Remote audio is muted; speech output goes through a custom TTS
                         val track = receiver.track
                         // Disabling the remote track keeps server audio from playing; the
                         // session.update also asks for text output only.
                         track?.setEnabled(false)
                         
                         Napier.d(tag = tag) { "OnAddTrack from remote - DISABLED (using custom TTS)" }
                    }
                })

                // 2. Add Local Audio Track
                val audioOptions = AudioOptions().apply {
                    echoCancellation = true
                    autoGainControl = true
                    noiseSuppression = true
                    highpassFilter = true
                }
                val audioSource = factory.createAudioSource(audioOptions)
                val audioTrack = factory.createAudioTrack("mic-track", audioSource)
                
                // The track is added before the offer is created so that the offer SDP carries an
                // audio section for the microphone.
                peerConnection?.addTrack(audioTrack, listOf("stream-id"))

                // 3. Create Data Channel
                val dcInit = RTCDataChannelInit()
                // Ordered delivery keeps server events in the order they were sent, which the
                // delta and done handling relies on.
                dcInit.ordered = true
                dataChannel = peerConnection?.createDataChannel("oai-events", dcInit)
                
                // The observer is registered before the offer is made, so the channel's transition
                // to OPEN, which triggers the session update, cannot be missed.
                bindDataChannel(dataChannel)

                // 4. Create Offer
                val offerOptions = RTCOfferOptions()
                // Suspends until createOffer calls back; onFailure resumes with an exception that
                // lands in the catch below, which reports it and releases the connection.
                val offer = suspendCancellableCoroutine<RTCSessionDescription> { continuation ->
                    peerConnection?.createOffer(offerOptions, object : CreateSessionDescriptionObserver {
                        override fun onSuccess(sessionDescription: RTCSessionDescription) {
                            continuation.resume(sessionDescription) { }
                        }
                        override fun onFailure(error: String) {
                            continuation.resumeWithException(Exception(error))
                        }
                    })
                }
                
                // Set Local Description
                peerConnection?.setLocalDescription(offer, object : SetSessionDescriptionObserver {
                    // Its result is only logged; the offer is posted without waiting for this
                    // callback.
                    override fun onSuccess() { Napier.d(tag = tag) { "Local Description set" } }
                    override fun onFailure(error: String) { Napier.e(tag = tag) { "Failed to set local description: $error" } }
                })

                // 5. Send Offer to OpenAI
                Napier.d(tag = tag) { "Sending SDP Offer to OpenAI..." }
                
                // The request body is the raw offer SDP, and a successful response body is the raw
                // answer SDP.
                // The system property meli.realtime.callsUrl points it at another endpoint (the local
                // stand-in, stubs/realtime).
                val response: HttpResponse = httpClient.post(System.getProperty("meli.realtime.callsUrl") ?: "https://api.openai.com/v1/realtime/calls") {
                    // The realtime model is chosen through the model query parameter, separately
                    // from the transcription model sent later in session.update.
                    parameter("model", model.modelId)
                    header("Authorization", "Bearer $apiKey")
                    header("Content-Type", "application/sdp")
                    setBody(offer.sdp)
                }

                // Only 200 and 201 count as success; any other status reads the body for the log,
                // reports just the status code and tears the connection down.
                if (response.status == HttpStatusCode.OK || response.status == HttpStatusCode.Created) {
                    val answerSdp = response.bodyAsText()
                    Napier.d(tag = tag) { "Received SDP Answer" }
                    
                    // The response body is used verbatim as the answer SDP.
                    val answer = RTCSessionDescription(RTCSdpType.ANSWER, answerSdp)
                    peerConnection?.setRemoteDescription(answer, object : SetSessionDescriptionObserver {
                        override fun onSuccess() {
                            Napier.i(tag = tag) { "✅ WebRTC Connection established!" }
                            // The listener receives a fixed status string, not details of the
                            // session.
                            listener.onStatusChanged("desktop-webrtc-session")
                        }
                        override fun onFailure(error: String) {
                            Napier.e(tag = tag) { "Failed to set remote description: $error" }
                            listener.onError("Failed to set remote SDP")
                            // Cleanup is launched on the scope rather than run inside the WebRTC
                            // callback.
                            scope.launch { releaseConnection() }
                        }
                    })
                } else {
                    val errorBody = response.bodyAsText()
                    Napier.e(tag = tag) { "SDP Handshake failed: ${response.status} - $errorBody" }
                    listener.onError("Handshake failed: ${response.status}")
                    releaseConnection()
                }

            } catch (e: Exception) {
                Napier.e(tag = tag, throwable = e) { "Error starting Realtime Agent" }
                // Falls back to "Unknown error" when the exception carries no message.
                listener.onError(e.message ?: "Unknown error")
                releaseConnection()
            }
        }
    }

    /**
     * Closes the data channel before the peer connection; a throw from either close is logged and
     * swallowed, and both fields are nulled regardless, so later sendEvent and setMicEnabled calls
     * do nothing. The factory and scope are kept, so connect can run again.
     */
    private fun releaseConnection() {
        try {
            dataChannel?.close()
            peerConnection?.close()
        } catch (e: Exception) {
            Napier.w(tag = tag) { "Error during WebRTC cleanup: ${e.message}" }
        }
        peerConnection = null
        dataChannel = null
    }

    private fun bindDataChannel(dc: RTCDataChannel?) {
        dc?.registerObserver(object : RTCDataChannelObserver {
            override fun onBufferedAmountChange(previousAmount: Long) {}
            
            override fun onStateChange() {
                // dc is non-null here because the observer is only registered through the safe
                // call above.
                val state = dc.state
                Napier.d(tag = tag) { "DataChannel State: $state" }
                if (state == RTCDataChannelState.OPEN) {
                    Napier.i(tag = tag) { "DataChannel is OPEN, sending session update..." }
                    // Fires on every transition to OPEN and sends the settings stored by the
                    // latest connect.
                    sendSessionUpdate(voice, language)
                }
            }
            
            override fun onMessage(buffer: RTCDataChannelBuffer) {
                val data = buffer.data
                // Copies only the bytes between the buffer's position and limit, then decodes them
                // as UTF-8 text.
                val bytes = ByteArray(data.remaining())
                data.get(bytes)
                val text = String(bytes, Charsets.UTF_8)
                
                Napier.v(tag = tag) { "Received Event: $text" }
                handleServerEvent(text)
            }
        })
    }

    /**
     * Parses one JSON event and dispatches on its type string; any parse or access failure is
     * caught and logged, so a bad message never reaches the data channel callback as an exception.
     */
    private fun handleServerEvent(text: String) {
        try {
            val json = Json.parseToJsonElement(text)
            // A message without a string type, or with a null type, is dropped silently; a message
            // that is not a JSON object throws and is logged by the outer catch.
            val type = json.jsonObject["type"]?.jsonPrimitive?.contentOrNull ?: return

            // The when has no else branch, so event types not listed here are ignored.
            when (type) {
                "session.created" -> {
                    Napier.i(tag = tag) { "Session Created" }
                    listener.onSessionStart()
                    listener.onListening()
                }
                "session.updated" -> {
                    Napier.d(tag = tag) { "Session Updated - configuration applied" }
                }
                "conversation.item.created" -> {
                    // Nothing to do for this event
                }
                "response.audio_transcript.delta", "response.output_audio_transcript.delta" -> {
                    // A missing delta becomes an empty string and is still forwarded;
                    // onSpeechStarted fires once per delta chunk, not once per response.
                    val delta = json.jsonObject["delta"]?.jsonPrimitive?.contentOrNull ?: ""
                    listener.onMessage(delta)
                    listener.onSpeechStarted()
                }
                "response.audio_transcript.done", "response.output_audio_transcript.done" -> {
                    // Text output complete
                    listener.onSilence()
                }
                "response.audio.done" -> {
                    // Audio output complete
                    listener.onTurnEnded()
                }
                // User transcription
                "conversation.item.input_audio_transcription.completed" -> {
                    // A missing transcript is reported as an empty final transcript.
                    val transcript = json.jsonObject["transcript"]?.jsonPrimitive?.contentOrNull ?: ""
                    
                    // Extract logprobs if available
                    val logprobs = try {
                        // mapNotNull drops entries without a numeric logprob; an absent logprobs
                        // key gives null, and a value that is not an array of objects throws, is
                        // caught and also gives null.
                        json.jsonObject["logprobs"]?.jsonArray?.mapNotNull { 
                            it.jsonObject["logprob"]?.jsonPrimitive?.floatOrNull
                        }
                    } catch (e: Exception) {
                        Napier.w(tag = tag) { "Failed to parse logprobs: ${e.message}" }
                        null
                    }
                    
                    // Calculate confidence: exp(average_logprob)
                    val confidence = logprobs?.takeIf { it.isNotEmpty() }?.let { 
                        // Confidence is the exponential of the mean log probability: logprobs -0.1
                        // and -0.3 average -0.2, giving about 0.82. An empty or null list leaves
                        // confidence null.
                        kotlin.math.exp(it.average()).toFloat()
                    }

                    Napier.d(tag = tag) { "User transcription completed: '$transcript' (confidence: ${confidence?.let { "%.2f".format(it) } ?: "N/A"})"}
                    listener.onTranscript(
                        TranscriptionResult(
                            text = transcript,
                            isFinal = true,
                            confidence = confidence,
                            logprobs = logprobs
                        )
                    )
                }
                 "conversation.item.input_audio_transcription.delta" -> {
                    val delta = json.jsonObject["delta"]?.jsonPrimitive?.contentOrNull ?: ""
                    // Empty partial transcripts are skipped, unlike assistant transcript deltas
                    // above.
                    if (delta.isNotEmpty()) {
                        listener.onTranscript(
                            TranscriptionResult(
                                text = delta,
                                isFinal = false
                            )
                        )
                    }
                }
                "input_audio_buffer.speech_started" -> {
                    listener.onUserSpeechStart()
                }
                "input_audio_buffer.speech_stopped" -> {
                    listener.onUserSpeechEnd()
                }
                "error" -> {
                    val errorObj = json.jsonObject["error"]?.jsonObject
                    // A missing error object or message becomes "Unknown error" before it reaches
                    // the listener.
                    val msg = errorObj?.get("message")?.jsonPrimitive?.contentOrNull ?: "Unknown error"
                    Napier.e(tag = tag) { "OpenAI Error: $msg" }
                    listener.onError(msg)
                }
            }
        } catch (e: Exception) {
            Napier.e(tag = tag, throwable = e) { "Error parsing OpenAI event" }
        }
    }

    /**
     * Returns a JSON fragment, not a full object, meant to be spliced into the input audio section
     * of session.update. Semantic mode sends only eagerness; otherwise server VAD sends threshold,
     * prefix padding and silence duration. Both set create_response to false, so a detected turn
     * end does not start a response by itself.
     */
    private fun buildTurnDetection(): String {
        return if (turnDetectionMode == TurnDetectionMode.SEMANTIC) {
            // The when names four constants with no else, so it compiles only while they cover the
            // whole enum; a new constant would need a mapping here.
            val eagernessStr = when (eagerness) {
                NoiseSuppressionLevel.AUTO -> "auto"
                NoiseSuppressionLevel.LOW -> "low"
                NoiseSuppressionLevel.MEDIUM -> "medium"
                NoiseSuppressionLevel.HIGH -> "high"
            }
            """
            "turn_detection": {
                "type": "semantic_vad",
                "eagerness": "$eagernessStr",
                "create_response": false
            }
            """.trimIndent()
        } else {
            // Maps the stored threshold onto 0.3 plus a fifth of it: 0 gives 0.3, 0.5 gives 0.4
            // and 1 gives 0.5.
            val mappedThreshold = 0.3 + (threshold * 0.2)
            // Truncates to two decimals rather than rounding: a threshold of 0.33 maps to 0.366,
            // then 36, then 0.36.
            val safeThreshold = ((mappedThreshold * 100).toInt() / 100.0)
            """
            "turn_detection": {
                "type": "server_vad",
                "threshold": $safeThreshold,
                "prefix_padding_ms": $prefixPaddingMs,
                "silence_duration_ms": $silenceDurationMs,
                "create_response": false
            }
            """.trimIndent()
        }
    }

    private fun sendSessionUpdate(voice: Voice, language: String) {
        val turnDetectionStr = buildTurnDetection()

        // Each of the two constants becomes the matching snake_case string for the noise_reduction
        // type.
        val noiseReductionStr = when (noiseReduction) {
            MicrophonePlacement.NEAR_FIELD -> "near_field"
            MicrophonePlacement.FAR_FIELD -> "far_field"
        }
        val transModel = modelSettings.modelId
        // The enum constant's name is lowercased, so ALLOY is sent as "alloy".
        val voiceName = voice.name.lowercase()

        // Requests text output, 24 kHz PCM input, and logprobs on input transcriptions; those
        // logprobs are what the completed-transcription handler reads to compute confidence.
        val updateEvent = """
        {
          "type": "session.update",
          "session": {
            "type": "realtime",
            "output_modalities": ["text"],
            "audio": {
              "input": {
                "format": { "type": "audio/pcm", "rate": 24000 },
                "noise_reduction": { "type": "${noiseReductionStr}" },
                "transcription": {
                  "model": "$transModel",
                  "language": "$language"
                },
                $turnDetectionStr
              },
              "output": {
                "voice": "$voiceName"
              }
            },
            "include": ["item.input_audio_transcription.logprobs"]
          }
        }
        """.trimIndent()

        sendEvent(updateEvent)
    }

    private fun sendEvent(json: String) {
        // With no channel, the event is dropped silently; a channel that exists but is not open
        // only logs a warning, and nothing is queued for later.
        val dc = dataChannel ?: return
        if (dc.state == RTCDataChannelState.OPEN) {
            val buffer = ByteBuffer.wrap(json.toByteArray(Charsets.UTF_8))
            // The false flag sends the JSON as a text message rather than binary.
            dc.send(RTCDataChannelBuffer(buffer, false))
        } else {
            Napier.w(tag = tag) { "Cannot send event, DataChannel state is ${dc.state}" }
        }
    }
    
    /**
     * Stop the session.
     */
    fun disconnect() {
        Napier.d(tag = tag) { "Stopping Realtime Agent..." }
        // The listener gets onSessionStop every time, even if connect never succeeded or the
        // connection was already released.
        releaseConnection()
        listener.onSessionStop()
    }

    /**
     * Enables or disables the local audio tracks.
     */
    fun setMicEnabled(enabled: Boolean) {
        Napier.d(tag = tag) { "toggleMic($enabled)" }
        // Does nothing before connect or after release, because peerConnection is null then; only
        // senders whose track kind is audio are toggled.
        peerConnection?.senders?.forEach { sender ->
            if (sender.track?.kind == "audio") {
                sender.track?.setEnabled(enabled)
            }
        }
    }
}
