/*
 * Failure from streaming playback, noting whether any audio had already played.
 */
package co.lordanex.meli.core.audio

internal class StreamingException(
    message: String,
    val hadRenderedAudio: Boolean,
    cause: Throwable? = null
) : Exception(message, cause)
