package co.lordanex.meli.feature.phonecall.data

import kotlinx.coroutines.channels.ReceiveChannel

/**
 * Streams text chunks for a call, reporting start, text and audio
 * through the given callbacks.
 */
interface ChunkStreamer {
    /**
     * All three callbacks are suspend functions, so each may do asynchronous work.
     */
    suspend fun streamChunks(
        callId: String,
        language: String,
        chunks: ReceiveChannel<String>,
        onStart: suspend () -> Unit,
        onText: suspend (String) -> Unit,
        onAudio: suspend (ByteArray) -> Unit,
    )
}
