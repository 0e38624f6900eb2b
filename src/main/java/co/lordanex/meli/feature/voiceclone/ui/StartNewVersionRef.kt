/*
 * Wraps the view model's resetToIntro as a no-argument function object bound to one instance.
 */
package co.lordanex.meli.feature.voiceclone.ui

private class StartNewVersionRef(private val viewModel: VoiceCloneViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.resetToIntro()
    }
}
