/*
 * Builds a scrolling developer screen where each control reads one field of the settings view
 * model's UI state and writes changes back through a setter or toggle on that view model. Chips
 * and switches write on each tap. Sliders keep a local drag position and write only when the drag
 * is released. Section and toggle layout comes from the helpers in this package.
 */
package co.lordanex.meli.feature.settings.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import co.lordanex.meli.feature.realtimeAgent.MicrophonePlacement
import co.lordanex.meli.feature.realtimeAgent.NoiseSuppressionLevel
import co.lordanex.meli.feature.realtimeAgent.TurnDetectionMode
import co.lordanex.meli.feature.settings.data.TranscriptionModel
import co.lordanex.meli.theme.AppTheme
import org.koin.compose.viewmodel.koinViewModel

/**
 * Developer settings: voice-agent turn detection and timing, transcription model, local speech
 * fallback and the monster layout. Every control writes through [SettingsViewModel].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DeveloperSettingsScreen(onBack: () -> Unit = {}) {
    val viewModel: SettingsViewModel = koinViewModel()
    // Collection pauses while the lifecycle is below STARTED, so values written by the setters
    // show up here as a new state that recomposes the controls.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // In the content modifier, the scaffold padding comes before verticalScroll so the top bar
    // inset stays put, while the 16 dp padding after it scrolls with the sections.
    Scaffold(
        topBar = {
            TopAppBar(
                title = DeveloperSettingsComposables.settingsTitle,
                navigationIcon = { IconButton(onClick = onBack, content = DeveloperSettingsComposables.settingsIcon) },
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            SettingsSection(title = "Realtime agent") {
                // Each row shows every constant of its enum and highlights the one equal to the
                // state field; a tap passes that constant straight to the given setter.
                ChoiceRow("Turn detection", TurnDetectionMode.entries, state.vadMode, viewModel::setServerMode)
                ChoiceRow("Eagerness", NoiseSuppressionLevel.entries, state.vadEagerness, viewModel::setVadEagerness)
                ChoiceRow("Noise reduction", MicrophonePlacement.entries, state.noiseReductionMode, viewModel::setNoiseReductionMode)
                ChoiceRow("Transcription", TranscriptionModel.entries, state.transcriptionModel, viewModel::setTranscriptionModel)
                // These two values are widened to Long for the slider and narrowed back with
                // toInt, so a drag released at 734.6 stores 734.
                MsSlider("Silence timeout", state.vadMinSilenceMs.toLong(), 200f..2000f) { viewModel.setSilenceTimeoutMs(it.toInt()) }
                MsSlider("Barge-in delay", state.vadPrefixPaddingMs.toLong(), 0f..1000f) { viewModel.setBargeInDelayMs(it.toInt()) }
                MsSlider("Response timeout", state.responseTimeoutMs, 5000f..60000f) { viewModel.setResponseTimeoutMs(it) }
                MsSlider("Max recording", state.maxRecordingMs, 2000f..60000f) { viewModel.setMaxRecordingMs(it) }
                MsSlider("Min speech", state.minSpeechMs, 50f..1000f) { viewModel.setMinSpeechMs(it) }
                SettingsToggleItem("Mute mic during audio", "", state.muteMicDuringAudio, viewModel::toggleMuteMicDuringAudio)
            }
            SettingsSection(title = "Local speech") {
                SettingsToggleItem("Fallback", "", state.localTtsFallbackEnabled, viewModel::toggleLocalTtsFallback)
                SettingsToggleItem("Use as default", "", state.localTtsAsDefault, viewModel::toggleLocalTtsDefault)
                SettingsToggleItem("Offline detection", "", state.localTtsOfflineDetection, viewModel::toggleLocalTtsOfflineDetection)
                MsSlider("Fallback timeout", state.localTtsFallbackTimeoutMs, 100f..5000f) { viewModel.setLocalTtsTimeoutMs(it) }
                Row(modifier = Modifier.padding(horizontal = 16.dp)) {
                    // This chip means no preferred engine: it is selected while the state field is
                    // null, and a tap clears the preference by passing null.
                    FilterChip(
                        selected = state.localTtsPreferredEngine == null,
                        onClick = { viewModel.setPreferredTtsEngine(null) },
                        label = DeveloperSettingsComposables.hebrewSubtitle,
                    )
                    // One chip per available engine name, selected by string equality; if the
                    // stored preference is missing from this list, no chip in the row is selected.
                    state.availableLocalEngines.forEach { engine ->
                        FilterChip(
                            selected = state.localTtsPreferredEngine == engine,
                            onClick = { viewModel.setPreferredTtsEngine(engine) },
                            label = { Text(engine) },
                            modifier = Modifier.padding(start = 8.dp),
                        )
                    }
                }
            }
            SettingsSection(title = "Layout") {
                SettingsToggleItem("Monster mode", "", state.monsterModeEnabled, viewModel::toggleMonsterMode)
                SettingsToggleItem("Text input mode", "", state.textInputModeEnabled, viewModel::toggleVoiceMode)
                SettingsToggleItem("Eye tracking debug", "", state.showEyeTrackingDebug, EyeTrackingDebugToggle(viewModel))
            }
        }
    }
}

/**
 * Chip labels are the raw enum constant names. A tap only reports the option, so the highlight
 * moves only after the caller's state changes.
 */
@Composable
private fun <T : Enum<T>> ChoiceRow(label: String, options: List<T>, selected: T, onSelect: (T) -> Unit) {
    Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(label, style = AppTheme.typography.titleSmall, color = MaterialTheme.colorScheme.onSurface)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            options.forEach { option ->
                FilterChip(selected = option == selected, onClick = { onSelect(option) }, label = { Text(option.name) })
            }
        }
    }
}

@Composable
private fun MsSlider(label: String, value: Long, range: ClosedFloatingPointRange<Float>, onDone: (Long) -> Unit) {
    // Keyed on value so that a new value from the caller resets the thumb; without the key, a
    // stale drag position would outlive a state update.
    var position by remember(value) { mutableFloatStateOf(value.toFloat()) }
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Text("$label: ${position.toLong()}ms", style = AppTheme.typography.bodyMedium)
        // Dragging changes only the local position. onValueChangeFinished sends it once per
        // gesture, truncated, so 12000.9 becomes 12000, and the setter is not run on every drag
        // frame.
        Slider(value = position, onValueChange = { position = it }, valueRange = range, onValueChangeFinished = { onDone(position.toLong()) })
    }
}
