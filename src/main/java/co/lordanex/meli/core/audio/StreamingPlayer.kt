/*
 * Platform contract for streamed audio playback; play may throw StreamingException.
 */
package co.lordanex.meli.core.audio

interface StreamingPlayer {
    @Throws(StreamingException::class)
    suspend fun play(url: String, headers: Map<String, String>, mimeType: String, initialTtfbMs: Long)
    fun stop()
    val isPlaying: Boolean
}
