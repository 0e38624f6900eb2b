// Stand-in for the realtime transcription service that RealtimeAgent calls (POST <calls URL>?model=,
// SDP offer in, SDP answer out, then WebRTC). It runs on this machine: its own webrtc-java peer
// (no sound device) answers the offer, takes the agent's microphone track, finds the utterances by
// their energy (the app's UtteranceSegmenter, tuned by the session.update that the agent sends) and
// has pocketsphinx (speech.Pocketsphinx) transcribe each one. The events go back on the agent's
// "oai-events" data channel: session.created, session.updated,
// input_audio_buffer.speech_started/_stopped, conversation.item.input_audio_transcription.delta and
// .completed (transcript and per-word logprobs).
// Run: main() below, or LocalRealtimeEndpoint().start() in a test; the app is pointed at the URL
// that start() returns with -Dmeli.realtime.callsUrl=... Only keys from the getRealtimeTokenGA
// stand-in are accepted (realtime.EphemeralToken).
package realtime

import co.lordanex.meli.feature.realtimeAgent.data.UtteranceSegmenter
import co.lordanex.meli.feature.realtimeAgent.data.encodeWav
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import dev.onvoid.webrtc.CreateSessionDescriptionObserver
import dev.onvoid.webrtc.PeerConnectionFactory
import dev.onvoid.webrtc.PeerConnectionObserver
import dev.onvoid.webrtc.RTCAnswerOptions
import dev.onvoid.webrtc.RTCConfiguration
import dev.onvoid.webrtc.RTCDataChannel
import dev.onvoid.webrtc.RTCDataChannelBuffer
import dev.onvoid.webrtc.RTCDataChannelObserver
import dev.onvoid.webrtc.RTCDataChannelState
import dev.onvoid.webrtc.RTCIceCandidate
import dev.onvoid.webrtc.RTCIceGatheringState
import dev.onvoid.webrtc.RTCPeerConnection
import dev.onvoid.webrtc.RTCPeerConnectionState
import dev.onvoid.webrtc.RTCRtpTransceiver
import dev.onvoid.webrtc.RTCSdpType
import dev.onvoid.webrtc.RTCSessionDescription
import dev.onvoid.webrtc.SetSessionDescriptionObserver
import dev.onvoid.webrtc.media.audio.AudioTrack
import dev.onvoid.webrtc.media.audio.AudioTrackSink
import dev.onvoid.webrtc.media.audio.HeadlessAudioDeviceModule
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import speech.Pocketsphinx

/**
 * Answers each authorised POST with a new Call. The Call sends its SDP answer only after ICE
 * gathering completes, feeds the received microphone audio through resampling into the segmenter,
 * transcribes each utterance in turn on its own thread, and sends events only while the data
 * channel is open. Unlike the real service, it sends no input_audio_buffer.committed or
 * conversation.item.created events.
 */
class LocalRealtimeEndpoint(private val port: Int = 0) {
    private var server: HttpServer? = null
    private var factory: PeerConnectionFactory? = null
    private val calls = CopyOnWriteArrayList<Call>()

    /** Starts listening on the loopback address and returns the calls URL. */
    fun start(): String {
        factory = PeerConnectionFactory(HeadlessAudioDeviceModule())
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext(PATH) { exchange -> exchange.use { handle(it) } }
        http.executor = Executors.newCachedThreadPool()
        http.start()
        server = http
        return "http://127.0.0.1:${http.address.port}$PATH"
    }

    fun stop() {
        calls.forEach { it.close() }
        server?.stop(0)
        factory?.dispose()
        server = null
        factory = null
    }

    private fun handle(exchange: HttpExchange) {
        if (exchange.requestMethod != "POST") return reply(exchange, 405, "application/json", error("Use POST"))
        val key = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        if (key == null || EphemeralToken.verify(key) == null) {
            return reply(exchange, 401, "application/json", error("Invalid or expired ephemeral key"))
        }
        val offer = exchange.requestBody.readBytes().decodeToString()
        if (!offer.startsWith("v=0")) return reply(exchange, 400, "application/json", error("Body must be an SDP offer"))
        val call = Call(checkNotNull(factory))
        calls += call
        val answer = runCatching { call.answer(offer) }.getOrElse {
            call.close()
            return reply(exchange, 500, "application/json", error("WebRTC answer failed: ${it.message}"))
        }
        reply(exchange, 201, "application/sdp", answer)
    }

    private fun reply(exchange: HttpExchange, status: Int, type: String, body: String) {
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun error(message: String) = buildJsonObject { put("error", buildJsonObject { put("message", message) }) }.toString()

    /** One agent session: its peer connection, the events channel, the VAD and the recogniser. */
    private inner class Call(factory: PeerConnectionFactory) : PeerConnectionObserver, AudioTrackSink {
        private val gathered = CompletableFuture<Unit>()
        private val peer: RTCPeerConnection = factory.createPeerConnection(RTCConfiguration(), this)
        private val recognizer = Executors.newSingleThreadExecutor()
        private val eventIds = AtomicInteger()
        private val itemIds = AtomicInteger()
        @Volatile private var channel: RTCDataChannel? = null
        @Volatile private var segmenter = newSegmenter(silenceMs = 500, paddingMs = 300, threshold = 0.5)
        private val frame = ShortArray(FRAME)
        private var framed = 0
        private var resampleCarry = 0.0
        private var received = 0L

        fun answer(offer: String): String {
            awaitSdp<Unit> { peer.setRemoteDescription(RTCSessionDescription(RTCSdpType.OFFER, offer), setObserver(it)) }
            val answer = awaitSdp<RTCSessionDescription> { done ->
                peer.createAnswer(RTCAnswerOptions(), object : CreateSessionDescriptionObserver {
                    override fun onSuccess(description: RTCSessionDescription) { done.complete(description) }
                    override fun onFailure(error: String) { done.completeExceptionally(IllegalStateException(error)) }
                })
            }
            awaitSdp<Unit> { peer.setLocalDescription(answer, setObserver(it)) }
            // The answer carries this peer's candidates, so it is sent once gathering is complete.
            gathered.get(10, TimeUnit.SECONDS)
            return peer.localDescription.sdp
        }

        fun close() {
            calls.remove(this)
            recognizer.shutdownNow()
            runCatching { peer.close() }
        }

        private fun <T> awaitSdp(call: (CompletableFuture<T>) -> Unit): T =
            CompletableFuture<T>().also(call).get(10, TimeUnit.SECONDS)

        private fun setObserver(done: CompletableFuture<Unit>) = object : SetSessionDescriptionObserver {
            override fun onSuccess() { done.complete(Unit) }
            override fun onFailure(error: String) { done.completeExceptionally(IllegalStateException(error)) }
        }

        override fun onIceCandidate(candidate: RTCIceCandidate) {}

        override fun onIceGatheringChange(state: RTCIceGatheringState) {
            if (state == RTCIceGatheringState.COMPLETE) gathered.complete(Unit)
        }

        override fun onConnectionChange(state: RTCPeerConnectionState) {
            if (state == RTCPeerConnectionState.CLOSED || state == RTCPeerConnectionState.FAILED) close()
        }

        override fun onTrack(transceiver: RTCRtpTransceiver) {
            (transceiver.receiver.track as? AudioTrack)?.addSink(this)
        }

        override fun onDataChannel(dataChannel: RTCDataChannel) {
            channel = dataChannel
            dataChannel.registerObserver(object : RTCDataChannelObserver {
                override fun onBufferedAmountChange(previousAmount: Long) {}

                override fun onStateChange() {
                    if (dataChannel.state == RTCDataChannelState.OPEN) {
                        // session.created carries only the object field here, while the real
                        // service sends the whole session configuration.
                        send("session.created") { put("session", buildJsonObject { put("object", "realtime.session") }) }
                    }
                }

                override fun onMessage(buffer: RTCDataChannelBuffer) {
                    val bytes = ByteArray(buffer.data.remaining()).also { buffer.data.get(it) }
                    onClientEvent(Json.parseToJsonElement(bytes.decodeToString()).jsonObject)
                }
            })
        }

        private fun onClientEvent(event: JsonObject) {
            // Every client event other than session.update is dropped without a reply, whereas the
            // real service answers an unknown or malformed event with an error event.
            if (event["type"]?.jsonPrimitive?.contentOrNull != "session.update") return
            val session = event["session"]?.jsonObject
            val turn = session?.get("audio")?.jsonObject?.get("input")?.jsonObject?.get("turn_detection")?.jsonObject
            if (turn?.get("type")?.jsonPrimitive?.contentOrNull == "server_vad") {
                segmenter = newSegmenter(
                    silenceMs = turn["silence_duration_ms"]?.jsonPrimitive?.intOrNull ?: 500,
                    paddingMs = turn["prefix_padding_ms"]?.jsonPrimitive?.intOrNull ?: 300,
                    threshold = turn["threshold"]?.jsonPrimitive?.doubleOrNull ?: 0.5,
                )
            }
            // This echoes the client's session object as it was sent, and only turn_detection
            // takes effect; the real service applies the other settings and reports the session it
            // ends up with.
            send("session.updated") { session?.let { put("session", it) } }
        }

        /** Remote audio arrives in 10 ms blocks; it is mixed to mono, brought to 16 kHz and cut into 20 ms frames. */
        override fun onData(data: ByteArray, bitsPerSample: Int, sampleRate: Int, channels: Int, frames: Int) {
            if (bitsPerSample != 16) return
            val ratio = sampleRate / SAMPLE_RATE.toDouble()
            var sum = 0.0
            var count = 0
            for (f in 0 until frames) {
                for (c in 0 until channels) {
                    val i = (f * channels + c) * 2
                    sum += ((data[i + 1].toInt() shl 8) or (data[i].toInt() and 0xFF)).toDouble() / channels
                }
                count++
                resampleCarry += 1.0
                if (resampleCarry < ratio) continue
                resampleCarry -= ratio
                frame[framed++] = (sum / count).toInt().toShort()
                sum = 0.0
                count = 0
                if (framed == FRAME) {
                    framed = 0
                    received += FRAME
                    segmenter.processSamples(frame, FRAME)
                }
            }
        }

        /** The agent maps its noise resilience r to threshold 0.3 + 0.2 r; the segmenter takes r back. */
        private fun newSegmenter(silenceMs: Int, paddingMs: Int, threshold: Double) = UtteranceSegmenter(
            SAMPLE_RATE,
            UtteranceSegmenter.SegmenterConfig(silenceMs, paddingMs, ((threshold - 0.3) / 0.2).toFloat()),
        ).apply {
            setListener(object : UtteranceSegmenter.SegmenterListener {
                override fun onSpeechStart() {
                    // The real service also puts the item_id in speech_started and speech_stopped;
                    // this one does not.
                    send("input_audio_buffer.speech_started") { put("audio_start_ms", received * 1000 / SAMPLE_RATE) }
                }

                override fun onSpeechEnd() {
                    send("input_audio_buffer.speech_stopped") { put("audio_end_ms", received * 1000 / SAMPLE_RATE) }
                }

                override fun onUtterance(samples: ShortArray) {
                    val itemId = "item_${itemIds.incrementAndGet()}"
                    recognizer.execute { transcribe(itemId, samples) }
                }
            })
        }

        private fun transcribe(itemId: String, samples: ShortArray) {
            // A recogniser failure becomes an empty transcript that is still reported as
            // completed, where the real service sends
            // conversation.item.input_audio_transcription.failed.
            val words = runCatching { Pocketsphinx.recognize(encodeWav(samples, SAMPLE_RATE)) }.getOrElse { emptyList() }
            words.forEachIndexed { i, w ->
                send("conversation.item.input_audio_transcription.delta") {
                    put("item_id", itemId)
                    put("content_index", 0)
                    put("delta", if (i == 0) w.word else " ${w.word}")
                }
            }
            send("conversation.item.input_audio_transcription.completed") {
                put("item_id", itemId)
                put("content_index", 0)
                put("transcript", words.joinToString(" ") { it.word })
                // Logprobs are always included here; the real service adds them only when the
                // session's include list asks for them.
                put("logprobs", buildJsonArray {
                    words.forEach { w -> add(buildJsonObject { put("token", w.word); put("logprob", w.logprob) }) }
                })
            }
        }

        private fun send(type: String, fields: kotlinx.serialization.json.JsonObjectBuilder.() -> Unit) {
            val dc = channel?.takeIf { it.state == RTCDataChannelState.OPEN } ?: return
            val event: JsonElement = buildJsonObject {
                put("type", type)
                put("event_id", "event_${eventIds.incrementAndGet()}")
                fields()
            }
            runCatching { dc.send(RTCDataChannelBuffer(ByteBuffer.wrap(event.toString().toByteArray()), false)) }
        }
    }

    companion object {
        private const val PATH = "/v1/realtime/calls"
        private const val SAMPLE_RATE = 16000
        private const val FRAME = 320
    }
}

/** Runs the endpoint until the process ends: `main [port]` (default 8790). */
fun main(args: Array<String>) {
    val url = LocalRealtimeEndpoint(args.firstOrNull()?.toInt() ?: 8790).start()
    println("Realtime stand-in listening; start the app with -Dmeli.realtime.callsUrl=$url")
    Thread.currentThread().join()
}
