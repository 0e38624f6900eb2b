/*
 * Wraps the view model's deleteClonedVoice as a no-argument function object bound to one instance.
 */
package co.lordanex.meli.feature.voiceclone.ui

private class DeleteClonedVoiceRef(private val viewModel: VoiceCloneViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.deleteClonedVoice()
    }
}
