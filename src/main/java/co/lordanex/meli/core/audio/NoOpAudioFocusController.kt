/*
 * Focus controller whose methods do nothing; the callback is dropped and never invoked.
 */
package co.lordanex.meli.core.audio

class NoOpAudioFocusController : AudioFocusController {
    override fun setCallback(callback: () -> Unit) {}
    override fun release() {}
}
