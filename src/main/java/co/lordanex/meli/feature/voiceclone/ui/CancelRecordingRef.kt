/*
 * Wraps the view model's discardRecording as a no-argument function object bound to one instance.
 */
package co.lordanex.meli.feature.voiceclone.ui

private class CancelRecordingRef(private val viewModel: VoiceCloneViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.discardRecording()
    }
}
