package co.lordanex.meli.feature.settings.data

import androidx.compose.runtime.Composable
import app.resources.strings.Res
import app.resources.strings.gpt_4o_transcribe
import app.resources.strings.ivrit_whisper_v3_turbo
import app.resources.strings.whisper
import org.jetbrains.compose.resources.stringResource

/**
 * Get the localized display name for a transcription model.
 *
 * @param model The transcription model
 * @return The localized display name
 */
@Composable
fun getDisplayName(model: TranscriptionModel): String = when (model) {
    // The when has no else branch. Adding a TranscriptionModel entry breaks compilation until a
    // string is mapped here.
    TranscriptionModel.GPT_REALTIME_WHISPER -> stringResource(Res.string.whisper)
    TranscriptionModel.GPT_4O_TRANSCRIBE -> stringResource(Res.string.gpt_4o_transcribe)
    TranscriptionModel.IVRIT_AI_WHISPER_V3_TURBO -> stringResource(Res.string.ivrit_whisper_v3_turbo)
}
