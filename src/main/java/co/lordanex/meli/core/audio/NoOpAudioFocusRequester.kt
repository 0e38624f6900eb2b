/*
 * Requester that always reports focus as granted and never calls onChange.
 */
package co.lordanex.meli.core.audio

class NoOpAudioFocusRequester : AudioFocusRequester {
    override fun request(onChange: (event: AudioFocusEvent) -> Unit): Boolean = true
    override fun abandon() {}
}
