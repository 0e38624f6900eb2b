package co.lordanex.meli.feature.settings.ui

/**
 * Lambda holder for the `updateVadNoiseResilience` mutator.
 */
internal class VadNoiseResilienceUpdater(
    private val viewModel: SettingsViewModel
) : (Float) -> Unit {
    override fun invoke(resilience: Float) {
        // The resilience Float is forwarded as given, with no clamping here.
        viewModel.setDuckingVolume(resilience)
    }
}
