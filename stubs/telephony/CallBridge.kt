// Stand-in for the telephony service behind the startPhoneCall / endPhoneCall callables. The real
// service places the call on the phone network and bridges the app to it over a WebSocket; this
// one runs inside the app's process on a loopback socket and plays the other party itself: it
// answers each sentence the app speaks with a line made from what it heard. The callables
// (stubs/backend/StartPhoneCall.kt, EndPhoneCall.kt) move `calls/{callId}` through its states.
//
// Bridge socket: ws://127.0.0.1:<port>/calls/<callId>, header `Authorization: Bearer <ID token>`;
// an unknown or ended call is refused (404). Text frames are JSON objects with a "type" field:
//   app -> bridge  {"type":"say","id":"u1","text":"..."}   a sentence the user chose (the call speaks it)
//                  {"type":"listen","enabled":true}       send the other party's voice or stop (listen-in)
//                  {"type":"prewarm","texts":["..."]}     sentences the user may pick next (nothing to prepare here)
//   bridge -> app  {"type":"transcript","text":"...","final":true}  the other party's words
//                  {"type":"error","message":"..."}
//   bridge -> app binary frames: the other party's voice while listen-in is on, 16-bit mono
//   little-endian PCM at 8 kHz (here a low hum as long as the line).
package telephony

import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import kotlin.concurrent.thread
import kotlin.math.sin
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** One call: who placed it, to whom, and what both sides said (`"user"` or `"partner"`, text). */
class BridgeCall(val callId: String, val uid: String, val contactName: String, val language: String) {
    val lines: MutableList<Pair<String, String>> = java.util.Collections.synchronizedList(mutableListOf())
    @Volatile var connected = false
    @Volatile var ended = false
    @Volatile internal var listening = false
    @Volatile internal var socket: BridgeSocket? = null
    private val unsent = mutableListOf<String>()

    /** The other party says [text]: sent now, or as soon as the app's socket is open. */
    fun partnerSays(text: String) {
        lines += "partner" to text
        val frame = buildJsonObject {
            put("type", JsonPrimitive("transcript"))
            put("text", JsonPrimitive(text))
            put("final", JsonPrimitive(true))
        }.toString()
        val open = synchronized(unsent) { socket.also { if (it == null) unsent += frame } } ?: return
        open.send(OP_TEXT, frame.toByteArray())
        if (listening) open.send(OP_BINARY, voiceOf(text))
    }

    internal fun attach(open: BridgeSocket) {
        val pending = synchronized(unsent) { socket = open; unsent.toList().also { unsent.clear() } }
        pending.forEach { open.send(OP_TEXT, it.toByteArray()) }
    }

    internal fun onText(text: String) {
        val frame = runCatching { Json.parseToJsonElement(text).jsonObject }.getOrNull() ?: return
        when (frame["type"]?.jsonPrimitive?.contentOrNull) {
            "say" -> {
                val said = frame["text"]?.jsonPrimitive?.contentOrNull?.trim().orEmpty()
                if (said.isEmpty() || !connected || ended) return
                lines += "user" to said
                partnerSays(OtherParty.answer(language, said, lines.count { it.first == "user" }))
            }
            "listen" -> listening = frame["enabled"]?.jsonPrimitive?.booleanOrNull == true
        }
    }

    /** Hangs up the bridge side: the app's socket is closed. */
    fun close() {
        ended = true
        socket?.close()
    }
}

/** The other party: each line is made from what the app said and how far the call has gone. */
object OtherParty {
    fun greeting(language: String, contactName: String, welcomeGreeting: String?): String {
        val name = contactName.ifBlank { if (language == "en") "the person you called" else "מי שהתקשרת אליו" }
        val heard = welcomeGreeting?.let { if (language == "en") " I heard: \"$it\"" else " שמעתי: \"$it\"" }.orEmpty()
        return if (language == "en") "Hello, $name speaking.$heard" else "שלום, מדבר $name.$heard"
    }

    fun answer(language: String, said: String, turn: Int): String {
        val words = said.split(Regex("\\s+")).filter { it.isNotBlank() }
        val echo = words.takeLast(4).joinToString(" ")
        val question = said.endsWith("?")
        return if (language == "en") {
            if (question) "You asked about \"$echo\" - yes, let me answer that." else "I understood \"$echo\" ($turn). Tell me more."
        } else {
            if (question) "שאלת על \"$echo\" - כן, אענה על זה." else "הבנתי \"$echo\" ($turn). ספר לי עוד."
        }
    }
}

/** The loopback WebSocket server that carries every bridge; started on first use. */
object CallBridge {
    private val calls = ConcurrentHashMap<String, BridgeCall>()
    private val server: ServerSocket by lazy {
        ServerSocket(0, 50, InetAddress.getLoopbackAddress()).also { server ->
            thread(isDaemon = true, name = "call-bridge") {
                while (!server.isClosed) {
                    val socket = runCatching { server.accept() }.getOrNull() ?: break
                    thread(isDaemon = true, name = "call-bridge-socket") { serve(socket) }
                }
            }
        }
    }

    fun open(call: BridgeCall): String {
        calls[call.callId] = call
        return "ws://127.0.0.1:${server.localPort}/calls/${call.callId}"
    }

    fun find(callId: String): BridgeCall? = calls[callId]

    fun activeCallOf(uid: String): BridgeCall? = calls.values.firstOrNull { it.uid == uid && !it.ended }

    private fun serve(socket: Socket) = socket.use {
        val input = socket.getInputStream().buffered()
        val output = socket.getOutputStream()
        val head = readHead(input)
        val path = head.firstOrNull()?.split(" ")?.getOrNull(1).orEmpty()
        val headers = head.drop(1).associate { it.substringBefore(':').trim().lowercase() to it.substringAfter(':').trim() }
        val call = calls[path.removePrefix("/calls/")]
        val key = headers["sec-websocket-key"]
        if (call == null || call.ended || key == null || headers["authorization"]?.startsWith("Bearer ") != true) {
            output.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
            return@use
        }
        val accept = Base64.getEncoder().encodeToString(
            MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray()),
        )
        output.write("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: $accept\r\n\r\n".toByteArray())
        output.flush()
        val open = BridgeSocket(socket, output)
        call.attach(open)
        while (true) {
            val (opcode, payload) = runCatching { readFrame(input) }.getOrNull() ?: break
            when (opcode) {
                OP_TEXT -> call.onText(payload.decodeToString())
                OP_CLOSE -> break
                OP_PING -> open.send(OP_PONG, payload)
            }
        }
        if (call.socket === open) call.socket = null
        open.close()
    }

    private fun readHead(input: InputStream): List<String> {
        val bytes = StringBuilder()
        while (!bytes.endsWith("\r\n\r\n")) {
            val b = input.read()
            if (b < 0) break
            bytes.append(b.toChar())
        }
        return bytes.split("\r\n").filter { it.isNotEmpty() }
    }

    /** One frame as (opcode, unmasked payload); null at the end of the stream. */
    private fun readFrame(input: InputStream): Pair<Int, ByteArray>? {
        val b0 = input.read()
        val b1 = input.read()
        if (b0 < 0 || b1 < 0) return null
        var length = (b1 and 0x7f).toLong()
        if (length == 126L) length = ((input.read() shl 8) or input.read()).toLong()
        if (length == 127L) length = (0 until 8).fold(0L) { acc, _ -> (acc shl 8) or input.read().toLong() }
        val mask = if (b1 and 0x80 != 0) input.readNBytes(4) else null
        val payload = input.readNBytes(length.toInt())
        if (mask != null) for (i in payload.indices) payload[i] = (payload[i].toInt() xor mask[i % 4].toInt()).toByte()
        return (b0 and 0x0f) to payload
    }
}

/** The server side of one open bridge socket. */
class BridgeSocket internal constructor(private val socket: Socket, private val output: OutputStream) {
    @Synchronized
    fun send(opcode: Int, payload: ByteArray) {
        if (socket.isClosed) return
        runCatching {
            output.write(0x80 or opcode)
            when {
                payload.size < 126 -> output.write(payload.size)
                payload.size < 65536 -> output.write(byteArrayOf(126, (payload.size shr 8).toByte(), payload.size.toByte()))
                else -> {
                    output.write(127)
                    for (shift in 56 downTo 0 step 8) output.write((payload.size.toLong() shr shift).toInt() and 0xff)
                }
            }
            output.write(payload)
            output.flush()
        }
    }

    fun close() {
        send(OP_CLOSE, byteArrayOf(0x03, 0xe8.toByte()))
        runCatching { socket.close() }
    }
}

/** A low hum as long as the line takes to say (80 ms a character), as 8 kHz PCM16. */
private fun voiceOf(text: String): ByteArray {
    val samples = 8000 * 80 * text.length / 1000
    val pcm = ByteArray(samples * 2)
    for (i in 0 until samples) {
        val s = (sin(2 * Math.PI * 220 * i / 8000) * 3000).toInt()
        pcm[2 * i] = s.toByte()
        pcm[2 * i + 1] = (s shr 8).toByte()
    }
    return pcm
}

internal const val OP_TEXT = 1
internal const val OP_BINARY = 2
internal const val OP_CLOSE = 8
internal const val OP_PING = 9
internal const val OP_PONG = 10
