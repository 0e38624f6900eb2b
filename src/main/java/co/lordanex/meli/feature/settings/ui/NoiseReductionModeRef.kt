/*
 * Wraps setNoiseReductionMode as a (NoiseReductionMode) -> Unit callback that holds the view model
 * it calls.
 */
package co.lordanex.meli.feature.settings.ui

import co.lordanex.meli.feature.realtimeAgent.NoiseReductionMode

/**
 * Method-ref wrapper for `SettingsViewModel.updateNoiseReductionMode`.
 */
internal class NoiseReductionModeRef(
    private val viewModel: SettingsViewModel
) : (NoiseReductionMode) -> Unit {
    /**
     * Keeps no state, so each mode goes straight through.
     */
    override fun invoke(mode: NoiseReductionMode) {
        viewModel.setNoiseReductionMode(mode)
    }
}
