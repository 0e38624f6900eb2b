/*
 * Wraps the view model's stopRecording as a no-argument function object bound to one instance.
 */
package co.lordanex.meli.feature.voiceclone.ui

private class StopRecordingRef(private val viewModel: VoiceCloneViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.stopRecording()
    }
}
