/*
 * Wraps setServerMode as a (VadMode) -> Unit callback that holds the view model it calls.
 */
package co.lordanex.meli.feature.settings.ui

import co.lordanex.meli.feature.realtimeAgent.VadMode

/**
 * Lambda holder for the `updateVadMode` mutator.
 */
internal class VadModeUpdater(
    private val viewModel: SettingsViewModel
) : (VadMode) -> Unit {
    /**
     * Passes the selected mode straight through.
     */
    override fun invoke(mode: VadMode) {
        viewModel.setServerMode(mode)
    }
}
