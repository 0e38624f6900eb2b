package co.lordanex.meli.core.audio

interface AudioFocusController {
    /** Sets the callback. */
    fun setCallback(callback: () -> Unit)
    
    /** Releases the controller. */
    fun release()
}
