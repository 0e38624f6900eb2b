package co.lordanex.meli.feature.settings.ui

/**
 * Lambda holder for the `toggleLocalTtsAsDefault` flip.
 */
internal class LocalTtsAsDefaultToggle(
    private val viewModel: SettingsViewModel
) : () -> Unit {
    override fun invoke() {
        // Each invocation is forwarded, so invoking twice makes two view-model calls.
        viewModel.toggleLocalTtsDefault()
    }
}
