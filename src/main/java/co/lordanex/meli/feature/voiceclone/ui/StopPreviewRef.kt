/*
 * Wraps the view model's stopPreview as a no-argument function object bound to one instance.
 */
package co.lordanex.meli.feature.voiceclone.ui

private class StopPreviewRef(private val viewModel: VoiceCloneViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.stopPreview()
    }
}
