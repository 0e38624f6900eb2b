package co.lordanex.meli.feature.settings.ui

import kotlinx.coroutines.flow.FlowCollector

/** Stores each emitted TTS volume in the view model. */
internal class FloatCollector(private val viewModel: SettingsViewModel) : FlowCollector<Float> {
    override suspend fun emit(value: Float) {
        // Stored as emitted, without clamping; each emission replaces the last.
        viewModel._localTtsVolume.value = value
    }
}
