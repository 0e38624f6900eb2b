/*
 * Wraps the view model's uploadSample as a no-argument function object bound to one instance.
 */
package co.lordanex.meli.feature.voiceclone.ui

private class UploadAndCloneRef(private val viewModel: VoiceCloneViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.uploadSample()
    }
}
