package co.lordanex.meli.feature.settings.ui

/**
 * Lambda holder for the `togglePreFetchTts` flip.
 */
internal class PreFetchTtsToggle(
    private val viewModel: SettingsViewModel
) : () -> Unit {
    override fun invoke() {
        // This holder keeps no state, so every call goes straight to the view model.
        viewModel.toggleAutoTts()
    }
}
