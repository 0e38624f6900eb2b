package co.lordanex.meli.feature.settings.data

import co.lordanex.meli.feature.conversation.data.LocalTtsVoiceGender
import co.lordanex.meli.feature.conversation.data.OpenAiTtsModel
import co.lordanex.meli.feature.conversation.data.OpenAiTtsVoice
import co.lordanex.meli.feature.conversation.data.TtsPreference
import kotlinx.serialization.Serializable

/**
 * Represents the global app settings.
 */
@Serializable
data class GlobalSettings(
    // Basic app settings
    val notificationsEnabled: Boolean = true,
    val autoPlayEnabled: Boolean = true,
    val preFetchTtsEnabled: Boolean = true,
    val hearContactAudio: Boolean = true,
    val callsIntroSeen: Boolean = false,

    // Call flow settings
    val callFlowSettings: CallFlowSettings = CallFlowSettings(),

    // AI/TTS settings
    @Serializable(with = TtsPreferenceSerializer::class) val ttsPreference: TtsPreference = TtsPreference.OPENAI_PREFERRED,
    @Serializable(with = OpenAiTtsModelSetting::class) val openAiTtsModel: OpenAiTtsModel = OpenAiTtsModel.GPT_4O_MINI_TTS,
    @Serializable(with = OpenAiTtsVoiceSetting::class) val openAiTtsVoice: OpenAiTtsVoice = OpenAiTtsVoice.ALLOY,
    val openAiTtsInstructions: String? = "דברי כאישה בת 60 בשיחה רגילה וטבעית עם המשפחה אחרי ארוחת ערב. הטון שלך חם, קליל וטבעי - בלי קצב מלאכותי או אינטונציה דרמטית. חייכי בעדינות כשהתוכן נעים או מצחיק. הישמעי באמת סקרנית כשאת שואלת שאלות. דברי בקצב רגוע וריאליסטי, עם הפסקות טבעיות - כמו שיחה אמיתית.",
    val useClonedVoice: Boolean = false,

    // AI/LLM settings
    @Serializable(with = LlmModelSetting::class) val llmModel: LlmModel = LlmModel.GEMINI,
    @Serializable(with = RealtimeModelSetting::class) val realtimeModel: RealtimeModel = RealtimeModel.GPT_REALTIME_MINI_2025_12_15,

    @Serializable(with = TranscriptionModelSerializer::class)
    val transcriptionModel: TranscriptionModel = TranscriptionModel.GPT_4O_TRANSCRIBE,

    val aiModelVersion: String = "Meli 1.5",
    val textInputModeEnabled: Boolean = false,
    val isDeveloper: Boolean = false,

    // Local TTS fallback settings
    val localTtsFallbackEnabled: Boolean = true,
    val localTtsFallbackTimeoutMs: Long = 500,
    val localTtsAsDefault: Boolean = false,
    val localTtsOfflineDetection: Boolean = true,
    @Serializable(with = LocalTtsVoiceGenderSetting::class) val localTtsVoiceGender: LocalTtsVoiceGender = LocalTtsVoiceGender.AUTO,
    val localTtsPitch: Float = 1.0f,
    val localTtsSpeechRate: Float = 1.0f,
    val localTtsVolume: Float = 1.0f,
    val localTtsPreferredVoice: String? = null,
    val localTtsPreferredEngine: String? = null,
    val localTtsUseNetworkVoices: Boolean = false,
    val localTtsVoiceSelectedManually: Boolean = false,

    // Tutorials
    val seenTutorials: Set<String> = emptySet(),
    val completedTutorials: Set<String> = emptySet(),
    val guideMenuSessionsShown: Int = 0
)
