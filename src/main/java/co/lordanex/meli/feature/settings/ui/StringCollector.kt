package co.lordanex.meli.feature.settings.ui

import kotlinx.coroutines.flow.FlowCollector

/** Stores each emitted session ID in the view model. */
internal class StringCollector(private val viewModel: SettingsViewModel) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // Null is stored too, which clears any previous session ID.
        viewModel._currentSessionId.value = value
    }
}
