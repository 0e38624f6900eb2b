/*
 * Wraps the view model's playPreview as a no-argument function object bound to one instance.
 */
package co.lordanex.meli.feature.voiceclone.ui

private class PlayPreviewRef(private val viewModel: VoiceCloneViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.playPreview()
    }
}
