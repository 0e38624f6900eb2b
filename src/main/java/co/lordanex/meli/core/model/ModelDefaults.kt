/*
 * Holds fixed default model choices as singleton constants; only the transcription choice is
 * readable outside this object.
 */
package co.lordanex.meli.core.model

import co.lordanex.meli.feature.settings.data.RealtimeModel
import co.lordanex.meli.feature.settings.data.TranscriptionModel

/** Default model selection. */
object ModelDefaults {
    private val realtimeModel: RealtimeModel = RealtimeModel.GPT_REALTIME_MINI_2025_12_15

    /**
     * Chosen once at class initialisation and never reassigned.
     */
    val transcribeModel: TranscriptionModel = TranscriptionModel.GPT_4O_TRANSCRIBE
}
