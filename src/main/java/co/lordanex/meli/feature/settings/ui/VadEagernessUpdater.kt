/*
 * Wraps setVadEagerness as a (VadEagerness) -> Unit callback that holds the view model it calls.
 */
package co.lordanex.meli.feature.settings.ui

import co.lordanex.meli.feature.realtimeAgent.VadEagerness

/**
 * Lambda holder for the `updateVadEagerness` mutator.
 */
internal class VadEagernessUpdater(
    private val viewModel: SettingsViewModel
) : (VadEagerness) -> Unit {
    /**
     * Forwards the level unchanged.
     */
    override fun invoke(level: VadEagerness) {
        viewModel.setVadEagerness(level)
    }
}
