package co.lordanex.meli.feature.settings.ui

/**
 * Lambda holder for the `toggleAutoMuteMicOnDialog` flip.
 */
internal class AutoMuteMicOnDialogToggle(
    private val viewModel: SettingsViewModel
) : () -> Unit {
    override fun invoke() {
        // No state is kept here, so every invocation reaches the view model.
        viewModel.toggleMuteMicDuringAudio()
    }
}
