/*
 * Wraps setTranscriptionModel as a (TranscriptionModel) -> Unit callback, so the view model's
 * setter can be passed as a function value.
 */
package co.lordanex.meli.feature.settings.ui

import co.lordanex.meli.feature.settings.data.TranscriptionModel

/**
 * Method-ref wrapper for `SettingsViewModel.setTranscriptionModel`.
 */
internal class TranscriptionModelSetter(
    private val viewModel: SettingsViewModel
) : (TranscriptionModel) -> Unit {
    /**
     * Forwards the model unchanged.
     */
    override fun invoke(model: TranscriptionModel) {
        viewModel.setTranscriptionModel(model)
    }
}
