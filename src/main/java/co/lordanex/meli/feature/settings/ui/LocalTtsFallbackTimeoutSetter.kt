/*
 * Wraps the view model's timeout setter as a (Long) -> Unit callback.
 */
package co.lordanex.meli.feature.settings.ui

/**
 * Method-ref wrapper for `SettingsViewModel.setLocalTtsFallbackTimeoutMs`.
 */
internal class LocalTtsFallbackTimeoutSetter(
    private val viewModel: SettingsViewModel
) : (Long) -> Unit {
    /**
     * Forwards the milliseconds unchanged, with no clamping here.
     */
    override fun invoke(timeoutMs: Long) {
        viewModel.setLocalTtsTimeoutMs(timeoutMs)
    }
}
