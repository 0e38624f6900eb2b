/*
 * Wraps the view model's restoreStep as a no-argument function object bound to one instance.
 */
package co.lordanex.meli.feature.voiceclone.ui

private class RetryAfterFailureRef(private val viewModel: VoiceCloneViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.restoreStep()
    }
}
