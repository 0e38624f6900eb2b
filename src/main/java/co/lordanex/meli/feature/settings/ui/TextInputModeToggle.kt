package co.lordanex.meli.feature.settings.ui

/**
 * Lambda holder for the `toggleTextInputMode` flip.
 */
internal class TextInputModeToggle(
    private val viewModel: SettingsViewModel
) : () -> Unit {
    override fun invoke() {
        // Each invocation is forwarded once, and the holder stores nothing between calls.
        viewModel.toggleVoiceMode()
    }
}
