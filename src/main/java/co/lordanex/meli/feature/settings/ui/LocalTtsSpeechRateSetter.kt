/*
 * Wraps setTtsSpeechRate as a (Float) -> Unit callback.
 */
package co.lordanex.meli.feature.settings.ui

/**
 * Method-ref wrapper for `SettingsViewModel.setLocalTtsSpeechRate`.
 */
internal class LocalTtsSpeechRateSetter(
    private val viewModel: SettingsViewModel
) : (Float) -> Unit {
    /**
     * Forwards the rate unchanged, with no range check here.
     */
    override fun invoke(rate: Float) {
        viewModel.setTtsSpeechRate(rate)
    }
}
