/*
 * Wraps the view model's resetState as a no-argument function object bound to one instance.
 */
package co.lordanex.meli.feature.voiceclone.ui

private class ReRecordRef(private val viewModel: VoiceCloneViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.resetState()
    }
}
