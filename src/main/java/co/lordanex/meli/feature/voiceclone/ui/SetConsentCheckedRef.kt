/*
 * Wraps the view model's setPermissionGranted as a one-Boolean function that passes the received
 * value straight through.
 */
package co.lordanex.meli.feature.voiceclone.ui

private class SetConsentCheckedRef(private val viewModel: VoiceCloneViewModel) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        viewModel.setPermissionGranted(p1)
    }
}
