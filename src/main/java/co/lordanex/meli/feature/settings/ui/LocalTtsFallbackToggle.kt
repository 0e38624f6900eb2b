package co.lordanex.meli.feature.settings.ui

/**
 * Lambda holder for the `toggleLocalTtsFallback` flip.
 */
internal class LocalTtsFallbackToggle(
    private val viewModel: SettingsViewModel
) : () -> Unit {
    override fun invoke() {
        // This holder keeps no state, so every invoke makes a separate view-model call.
        viewModel.toggleLocalTtsFallback()
    }
}
