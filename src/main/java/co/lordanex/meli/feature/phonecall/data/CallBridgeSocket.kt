package co.lordanex.meli.feature.phonecall.data

import io.github.aakira.napier.Napier
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.timeout
import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.client.plugins.websocket.webSocket
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.websocket.Frame
import io.ktor.websocket.readText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch

/**
 * Ktor-backed implementation of [ChunkStreamer].
 *
 * One [webSocket] per streaming call:
 *  - onConnected runs once the socket is open.
 *  - Text frames go to onText.
 *  - Binary frames go to onBinary.
 *  - Strings from the outgoing channel are sent as text frames.
 */
class CallBridgeSocket(
    private val client: HttpClient,
) : ChunkStreamer {
    override suspend fun streamChunks(
        url: String,
        token: String,
        outgoing: ReceiveChannel<String>,
        onConnected: suspend () -> Unit,
        onText: suspend (String) -> Unit,
        onBinary: suspend (ByteArray) -> Unit,
    ) {
        client.webSocket(
            urlString = url,
            request = { configureRequest(token) },
        ) {
            SessionHandler(onConnected, onText, onBinary, outgoing).runWith(this)
        }
        Napier.d(tag = "CallBridgeSocket") { "🔌 Bridge socket closed cleanly" }
    }

    /** No request or socket timeout for the call's WebSocket. */
    private fun HttpTimeoutConfig.configureTimeouts() {
        requestTimeoutMillis = Long.MAX_VALUE
        socketTimeoutMillis = Long.MAX_VALUE
    }

    private fun HttpRequestBuilder.configureRequest(token: String) {
        header("Authorization", "Bearer $token")
        timeout { configureTimeouts() }
    }

    /**
     * Incoming-frame dispatcher plus the outgoing control pump. The send-pump
     * runs as a child job of the session and is cancelled once the incoming
     * channel is done.
     */
    private class SessionHandler(
        private val onConnected: suspend () -> Unit,
        private val onText: suspend (String) -> Unit,
        private val onBinary: suspend (ByteArray) -> Unit,
        private val outgoing: ReceiveChannel<String>,
    ) {
        suspend fun runWith(session: DefaultClientWebSocketSession) {
            onConnected()
            val sender = session.launch { OutgoingPump(outgoing, session).runWith(this) }
            try {
                for (frame in session.incoming) {
                    when (frame) {
                        is Frame.Text -> onText(frame.readText())
                        is Frame.Binary -> onBinary(frame.data)
                        else -> Unit // Other frames are ignored.
                    }
                }
            } finally {
                sender.cancel()
            }
        }

        /** Sends each outgoing string onto the socket as a text frame. */
        private class OutgoingPump(
            private val outgoing: ReceiveChannel<String>,
            private val session: DefaultClientWebSocketSession,
        ) {
            suspend fun runWith(scope: CoroutineScope) {
                for (text in outgoing) {
                    session.send(Frame.Text(text))
                }
            }
        }
    }

    companion object
}
