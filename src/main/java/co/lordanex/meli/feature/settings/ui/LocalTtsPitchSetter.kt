/*
 * Wraps setTtsPitch as a (Float) -> Unit callback for pitch changes.
 */
package co.lordanex.meli.feature.settings.ui

/**
 * Method-ref wrapper for `SettingsViewModel.setLocalTtsPitch`.
 */
internal class LocalTtsPitchSetter(
    private val viewModel: SettingsViewModel
) : (Float) -> Unit {
    /**
     * Passes the pitch through without any check.
     */
    override fun invoke(pitch: Float) {
        viewModel.setTtsPitch(pitch)
    }
}
