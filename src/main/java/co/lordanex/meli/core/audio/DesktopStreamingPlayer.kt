package co.lordanex.meli.core.audio

class DesktopStreamingPlayer : StreamingPlayer {
    override val isPlaying: Boolean = false

    @Throws(StreamingException::class)
    override suspend fun play(url: String, headers: Map<String, String>, mimeType: String, initialTtfbMs: Long) {
        // Always fails, and false records that no audio was rendered.
        throw StreamingException("Streaming playback not supported on desktop", false)
    }

    override fun stop() = Unit
}
