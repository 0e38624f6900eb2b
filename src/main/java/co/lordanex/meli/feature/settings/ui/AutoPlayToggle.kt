package co.lordanex.meli.feature.settings.ui

/**
 * Lambda holder for the `toggleAutoPlay` flip.
 */
internal class AutoPlayToggle(
    private val viewModel: SettingsViewModel
) : () -> Unit {
    override fun invoke() {
        // Each invocation reaches the view model once, and nothing is kept between calls.
        viewModel.toggleAutoPlay()
    }
}
