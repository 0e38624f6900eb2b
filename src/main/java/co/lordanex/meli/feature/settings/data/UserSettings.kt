/*
 * Holds the user's preferences as one immutable, serializable value in which every property has a
 * default. Because of those defaults, a serialized object that is empty or leaves out some keys
 * still decodes into a full settings set. Changes are made by building a new instance, for example
 * with the generated copy, not by mutating fields.
 */
package co.lordanex.meli.feature.settings.data

import co.lordanex.meli.feature.conversation.data.OpenAiTtsModel
import co.lordanex.meli.feature.conversation.data.OpenAiTtsVoice
import co.lordanex.meli.feature.conversation.data.TtsPreference
import co.lordanex.meli.feature.realtimeAgent.MicrophonePlacement
import co.lordanex.meli.feature.realtimeAgent.NoiseSuppressionLevel
import co.lordanex.meli.feature.realtimeAgent.TurnDetectionMode
import kotlinx.serialization.Serializable

/**
 * Serialized keys come from the property names, so renaming a property means earlier stored data
 * no longer fills it. Adding a property without a default makes it required, so older data that
 * lacks it fails to decode. The dwell timings are Long while the VAD timings are Int, which
 * callers must match.
 */
@Serializable
data class UserSettings(
    val notificationsEnabled: Boolean = true,
    val darkModeEnabled: Boolean = false,
    val autoPlayEnabled: Boolean = true,
    val preFetchTtsEnabled: Boolean = true,
    val ttsPreference: TtsPreference = TtsPreference.OPENAI_PREFERRED,
    val openAiTtsModel: OpenAiTtsModel = OpenAiTtsModel.GPT_4O_MINI_TTS,
    val openAiTtsVoice: OpenAiTtsVoice = OpenAiTtsVoice.ALLOY,
    val openAiTtsInstructions: String? =
        "דברי כאישה בת 60 בשיחה רגילה וטבעית עם המשפחה אחרי ארוחת ערב. הטון שלך חם, קליל וטבעי - בלי קצב מלאכותי או אינטונציה דרמטית. חייכי בעדינות כשהתוכן נעים או מצחיק. השמעי באמת סקרנית כשאת שואלת שאלות. דברי בקצב רגוע וריאליסטי, עם הפסקות טבעיות - כמו שיחה אמיתית."
,
    val useClonedVoice: Boolean = false,
    val autoMuteMicOnDialog: Boolean = true,
    val muteMicDuringAudio: Boolean = true,
    // Global Model Choices
    val llmModel: LlmModel = LlmModel.GEMINI,
    val realtimeModel: RealtimeModel = RealtimeModel.GPT_REALTIME_MINI_2025_12_15,
    val transcriptionModel: TranscriptionModel = TranscriptionModel.GPT_4O_TRANSCRIBE,
    val aiModelVersion: String = "Meli 1.5",
    // VAD / noise suppression
    val vadMode: TurnDetectionMode = TurnDetectionMode.SERVER,
    val vadEagerness: NoiseSuppressionLevel = NoiseSuppressionLevel.AUTO,
    val vadMinSilenceMs: Int = 600,
    val vadPrefixPaddingMs: Int = 300,
    val vadNoiseResilience: Float = 1.0f,
    val noiseReductionMode: MicrophonePlacement = MicrophonePlacement.FAR_FIELD,
    val textInputModeEnabled: Boolean = false,
    val isDeveloper: Boolean = false,
    val dwellEnabled: Boolean = false,
    val dwellStartDelayMs: Long = 400L,
    val dwellTimeMs: Long = 2500L,
    val dwellExitGraceMs: Long = 150L,
    val monsterModeEnabled: Boolean = false,
    val showEyeTrackingDebug: Boolean = false
)
