package co.lordanex.meli.feature.settings.ui

/**
 * Lambda holder for the `toggleMuteMicDuringAudio` flip.
 */
internal class MuteMicDuringAudioToggle(
    private val viewModel: SettingsViewModel
) : () -> Unit {
    override fun invoke() {
        // Each call is forwarded directly, and nothing is cached in this holder.
        viewModel.toggleMuteMicDuringAudio()
    }
}
