package co.lordanex.meli.feature.settings.ui

/**
 * Lambda holder for the `updateVadMinSilenceMs` minimum-silence mutator.
 */
internal class VadMinSilenceUpdater(
    private val viewModel: SettingsViewModel
) : (Int) -> Unit {
    override fun invoke(ms: Int) {
        // Any Int, including zero or negative, is forwarded without a check.
        viewModel.setSilenceTimeoutMs(ms)
    }
}
