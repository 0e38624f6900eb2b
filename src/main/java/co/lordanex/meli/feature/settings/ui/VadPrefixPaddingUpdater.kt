package co.lordanex.meli.feature.settings.ui

/**
 * Lambda holder for the `updateVadPrefixPaddingMs` prefix-padding mutator.
 */
internal class VadPrefixPaddingUpdater(
    private val viewModel: SettingsViewModel
) : (Int) -> Unit {
    override fun invoke(ms: Int) {
        // The padding milliseconds pass through unchanged, and no range check is done here.
        viewModel.setBargeInDelayMs(ms)
    }
}
