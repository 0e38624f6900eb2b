/*
 * Wraps setPreferredTtsEngine as a (String?) -> Unit callback.
 */
package co.lordanex.meli.feature.settings.ui

/**
 * Method-ref wrapper for `SettingsViewModel.setLocalTtsPreferredEngine`.
 */
internal class LocalTtsPreferredEngineSetter(
    private val viewModel: SettingsViewModel
) : (String?) -> Unit {
    /**
     * Forwards null as it is, without filtering it here.
     */
    override fun invoke(engine: String?) {
        viewModel.setPreferredTtsEngine(engine)
    }
}
