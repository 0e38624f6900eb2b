package co.lordanex.meli.core.audio

/**
 * Implementations report later focus changes through the callback given to request.
 */
interface AudioFocusRequester {
    /** Requests audio focus. Returns true if granted. */
    fun request(onChange: (event: AudioFocusEvent) -> Unit): Boolean

    /** Abandons audio focus. */
    fun abandon()
}
