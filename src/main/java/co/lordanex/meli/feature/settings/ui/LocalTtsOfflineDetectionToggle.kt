package co.lordanex.meli.feature.settings.ui

/** Method-ref wrapper for the local-TTS offline-detection toggle. */
internal class LocalTtsOfflineDetectionToggle(
    private val viewModel: SettingsViewModel
) : () -> Unit {
    override fun invoke() {
        // This holder stores nothing, so each invoke means exactly one view-model call.
        viewModel.toggleLocalTtsOfflineDetection()
    }
}
