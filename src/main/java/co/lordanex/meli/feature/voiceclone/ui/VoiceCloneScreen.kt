/*
 * Shows the voice-cloning flow, driven entirely by the view model's uiState. On each recomposition
 * the screen reads the current step and draws that step's controls. Each control forwards to a
 * view-model method such as startRecording, stopRecording, uploadSample or deleteClonedVoice, and
 * the view model decides which step comes next. The only local state is confirmDelete, which puts
 * a confirmation dialog between the Delete button and the actual deletion.
 */
package co.lordanex.meli.feature.voiceclone.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import co.lordanex.meli.core.permissions.MicPermissionGate
import co.lordanex.meli.theme.AppTheme
import org.koin.compose.viewmodel.koinViewModel

/** Longest sample, in seconds; the view model stops the recording there. */
private const val MAX_SAMPLE_SECONDS = 120

/**
 * Voice cloning: consent, record a sample of up to two minutes, listen to it, upload it and clone
 * the voice, then use or delete the cloned voice. Up to three versions are kept.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VoiceCloneScreen(onNavigateBack: () -> Unit) {
    // The view model is resolved through Koin. All changes reach the screen through uiState, never
    // through return values.
    val viewModel: VoiceCloneViewModel = koinViewModel()
    // Every emission recomposes the screen. Collection pauses while the lifecycle is below STARTED
    // and resumes after.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Uses remember, not rememberSaveable, so it survives recomposition but not the screen leaving
    // the composition. An open dialog is therefore lost when that happens.
    var confirmDelete by remember { mutableStateOf(false) }
    // Any language tag beginning with "he", such as "he" or "he-IL", picks the Hebrew literals
    // below. Every other tag gets the English ones.
    val hebrew = state.language.startsWith("he")

    Scaffold(
        topBar = {
            TopAppBar(
                title = VoiceCloneScreenComposables.titleText,
                navigationIcon = { IconButton(onClick = onNavigateBack, content = VoiceCloneScreenComposables.iconLabel) },
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Drawn above the step content whatever the step is, including FAILED, for as long as
            // the state carries a message.
            state.errorMessage?.let { Text(it, color = MaterialTheme.colorScheme.error, style = AppTheme.typography.body) }
            // Covers every VoiceCloneStep value, so adding a step means adding a branch here.
            when (state.step) {
                VoiceCloneStep.INTRO -> {
                    Card(content = VoiceCloneScreenComposables.scopedText)
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The box shows state.consentChecked, not a local flag, so a tap changes
                        // it only once the view model updates the state.
                        Checkbox(
                            checked = state.consentChecked,
                            onCheckedChange = viewModel::setPermissionGranted,
                            modifier = Modifier.testTag("voice_clone_consent"),
                        )
                        Text(if (hebrew) "אני מסכים/ה שהקול שלי יוקלט וישוכפל" else "I agree that my voice is recorded and cloned")
                    }
                    // startRecording is passed to requestMic as a callback instead of being called
                    // directly, so it runs only when the gate invokes it. The button needs both
                    // consent and canAddVersion; with consent ticked but canAddVersion false, it
                    // stays disabled.
                    MicPermissionGate { requestMic ->
                        Button(
                            onClick = { requestMic { viewModel.startRecording() } },
                            enabled = state.consentChecked && state.canAddVersion,
                            modifier = Modifier.fillMaxWidth().testTag("voice_clone_record"),
                            content = VoiceCloneScreenComposables.spacedText,
                        )
                    }
                    // Leaves the screen the same way as the top bar's navigation icon.
                    OutlinedButton(onClick = onNavigateBack, modifier = Modifier.fillMaxWidth(), content = VoiceCloneScreenComposables.subtitleText)
                }
                VoiceCloneStep.RECORDING -> {
                    // Elapsed seconds against the fixed cap, for example "45 / 120".
                    Text("${state.recordingSeconds} / $MAX_SAMPLE_SECONDS", style = AppTheme.typography.headline)
                    // The amplitude is drawn as the bar's progress fraction, so a value of 1 fills
                    // the bar.
                    LinearProgressIndicator(progress = { state.amplitude }, modifier = Modifier.fillMaxWidth())
                    Button(onClick = viewModel::stopRecording, modifier = Modifier.fillMaxWidth().testTag("voice_clone_stop")) {
                        Text(if (hebrew) "סיום הקלטה" else "Stop recording")
                    }
                    // Discarding is offered both while recording and in PREVIEW, and it calls the
                    // same method in both.
                    OutlinedButton(onClick = viewModel::discardRecording, modifier = Modifier.fillMaxWidth(), content = VoiceCloneScreenComposables.alertText)
                }
                VoiceCloneStep.PREVIEW -> {
                    // A single button toggles playback. The handler is chosen at composition from
                    // isPlayingPreview, so the button switches role once the state flips.
                    OutlinedButton(
                        onClick = if (state.isPlayingPreview) viewModel::stopPreview else viewModel::playPreview,
                        modifier = Modifier.fillMaxWidth(),
                        content = VoiceCloneScreenComposables.captionText,
                    )
                    Button(onClick = viewModel::uploadSample, modifier = Modifier.fillMaxWidth().testTag("voice_clone_save"), content = VoiceCloneScreenComposables.bannerContent)
                    OutlinedButton(onClick = viewModel::discardRecording, modifier = Modifier.fillMaxWidth(), content = VoiceCloneScreenComposables.alertText)
                }
                // Both steps share a spinner with no buttons; only the top bar's back icon stays
                // usable.
                VoiceCloneStep.UPLOADING, VoiceCloneStep.PROCESSING -> CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
                VoiceCloneStep.READY -> {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(if (hebrew) "להשתמש בקול שלי" else "Use my voice", modifier = Modifier.weight(1f))
                        // The switch shows state.useClonedVoice and only reports taps, so it moves
                        // once the view model updates that value.
                        Switch(checked = state.useClonedVoice, onCheckedChange = viewModel::setVoiceCloneEnabled, modifier = Modifier.testTag("voice_clone_use"))
                    }
                    // The version count is shown against the fixed limit of three.
                    Text("${state.versionsCount} / 3", style = AppTheme.typography.caption)
                    // Recording another version goes back through INTRO, with its consent and
                    // permission steps, and is offered only while canAddVersion is true.
                    if (state.canAddVersion) {
                        OutlinedButton(onClick = viewModel::resetToIntro, modifier = Modifier.fillMaxWidth(), content = VoiceCloneScreenComposables.spacedText)
                    }
                    // Only opens the confirmation dialog; nothing is deleted here.
                    TextButton(onClick = { confirmDelete = true }, content = VoiceCloneScreenComposables.iconText)
                }
                // FAILED offers only restoreStep; the step it returns to is up to the view model.
                VoiceCloneStep.FAILED -> OutlinedButton(onClick = viewModel::restoreStep, modifier = Modifier.fillMaxWidth(), content = VoiceCloneScreenComposables.footerText)
            }
        }
    }
    // Drawn outside the Scaffold, so the dialog overlays the screen whatever the step. Confirm
    // clears the flag before calling deleteClonedVoice. Cancel and a tap outside only clear the
    // flag.
    if (confirmDelete) {
        AlertDialog(
            onDismissRequest = { confirmDelete = false },
            title = VoiceCloneScreenComposables.hintText,
            text = VoiceCloneScreenComposables.bodyText,
            confirmButton = {
                TextButton(onClick = {
                    confirmDelete = false
                    viewModel.deleteClonedVoice()
                }, content = VoiceCloneScreenComposables.iconText)
            },
            dismissButton = { TextButton(onClick = { confirmDelete = false }, content = VoiceCloneScreenComposables.errorText) },
        )
    }
}
