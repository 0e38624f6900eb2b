package co.lordanex.meli.feature.settings.ui

/**
 * Lambda holder for the `toggleShowEyeTrackingDebug` flip.
 */
internal class EyeTrackingDebugToggle(
    private val viewModel: SettingsViewModel
) : () -> Unit {
    override fun invoke() {
        // Repeated calls each reach the view model, since this holder stores nothing.
        viewModel.toggleShowEyeTrackingDebug()
    }
}
