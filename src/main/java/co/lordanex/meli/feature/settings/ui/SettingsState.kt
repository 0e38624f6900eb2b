package co.lordanex.meli.feature.settings.ui

import co.lordanex.meli.feature.account.domain.models.Gender
import co.lordanex.meli.feature.conversation.data.LocalTtsVoiceGender
import co.lordanex.meli.feature.conversation.data.LocalVoice
import co.lordanex.meli.feature.conversation.data.OpenAiTtsModel
import co.lordanex.meli.feature.conversation.data.OpenAiTtsVoice
import co.lordanex.meli.feature.conversation.data.TtsPreference
import co.lordanex.meli.feature.realtimeAgent.MicrophonePlacement
import co.lordanex.meli.feature.realtimeAgent.NoiseSuppressionLevel
import co.lordanex.meli.feature.realtimeAgent.TurnDetectionMode
import co.lordanex.meli.feature.settings.data.LlmModel
import co.lordanex.meli.feature.settings.data.RealtimeModel
import co.lordanex.meli.feature.settings.data.TranscriptionModel

/**
 * UI state for the Settings screen.
 */
data class SettingsState(
    // Toggle states
    val notificationsEnabled: Boolean = true,
    val darkModeEnabled: Boolean = false,
    val autoPlayEnabled: Boolean = true,
    val preFetchTtsEnabled: Boolean = true,
    
    // TTS provider preference
    val ttsPreference: TtsPreference = TtsPreference.OPENAI_PREFERRED,
    val openAiTtsModel: OpenAiTtsModel = OpenAiTtsModel.GPT_4O_MINI_TTS,
    val openAiTtsVoice: OpenAiTtsVoice = OpenAiTtsVoice.ALLOY,
    val openAiTtsInstructions: String? = null,
    
    // Behavior toggles
    val autoMuteMicOnDialog: Boolean = true,
    val muteMicDuringAudio: Boolean = true,
    
    // LLM Model
    val llmModel: LlmModel = LlmModel.GEMINI,
    
    // Realtime Agent Config
    val realtimeModel: RealtimeModel = RealtimeModel.GPT_REALTIME_MINI_2025_12_15,
    val transcriptionModel: TranscriptionModel = TranscriptionModel.GPT_4O_TRANSCRIBE,
    
    // Loading state
    val isLoading: Boolean = false,
    
    // Sign out
    val showSignOutDialog: Boolean = false,
    val isSigningOut: Boolean = false,

    // Delete account
    val showDeleteAccountDialog: Boolean = false,
    val isDeletingAccount: Boolean = false,
    
    // Developer tools
    val isDeveloper: Boolean = false,
    val isTestingPrompt: Boolean = false,
    val promptTestResult: String? = null,
    val showPromptTestDialog: Boolean = false,
    
    // Error handling
    val errorMessage: String? = null,
    
    // VAD Settings
    val vadMode: TurnDetectionMode = TurnDetectionMode.SERVER,
    val vadEagerness: NoiseSuppressionLevel = NoiseSuppressionLevel.AUTO,
    val vadMinSilenceMs: Int = 600,
    val vadPrefixPaddingMs: Int = 300,
    val vadMinSpeechMs: Int = 100,
    val vadMaxSpeechMs: Int = 10000,
    
    val vadNoiseResilience: Float = 1.0f,
    
    // Noise Reduction
    val noiseReductionMode: MicrophonePlacement = MicrophonePlacement.FAR_FIELD,
    
    // Text Input Mode
    val textInputModeEnabled: Boolean = false,
    
    // Dwell Click (Eye Tracking)
    val dwellEnabled: Boolean = false,
    val dwellStartDelayMs: Long = 400L,  // Time to hover before dwell starts
    val dwellTimeMs: Long = 2500L,       // Time to continue dwelling to activate
    val dwellExitGraceMs: Long = 150L,
    
    // Monster Mode
    val monsterModeEnabled: Boolean = false,
    
    // Eye Tracking Debug Mode
    val showEyeTrackingDebug: Boolean = false,
    
    // Account Info
    val userUid: String = "",
    val userDisplayName: String? = null,
    val userEmail: String? = null,
    val userGender: Gender? = null,
    val userPreferredLanguage: String = "he",
    
    // Local TTS Fallback Settings
    val localTtsFallbackEnabled: Boolean = true,
    val localTtsFallbackTimeoutMs: Long = 500L,
    val localTtsAsDefault: Boolean = false,
    val localTtsOfflineDetection: Boolean = true,
    
    // Local TTS Voice Settings
    val localTtsVoiceGender: LocalTtsVoiceGender = LocalTtsVoiceGender.AUTO,
    val localTtsPitch: Float = 1.0f,
    val localTtsSpeechRate: Float = 1.0f,
    val localTtsVolume: Float = 1.0f,
    val localTtsPreferredVoice: String? = null,
    val localTtsVoiceSelectedManually: Boolean = false,
    
    val localTtsUseNetworkVoices: Boolean = false,
    val localTtsPreferredEngine: String? = null,
    val availableLocalVoices: List<LocalVoice> = emptyList(),
    val availableLocalEngines: List<String> = emptyList(),

    // Use the cloned voice for speech (stored as useClonedVoice)
    val ttsEnabled: Boolean = false,

    // Voice timing loaded at start
    val responseTimeoutMs: Long = 15_000L,
    val maxRecordingMs: Long = 10_000L,
    val minSpeechMs: Long = 100L,
) {
    companion object {
        /**
         * Maps the values combined by SettingsViewModel, in its order, onto the state held in
         * `_uiState` (index 26), which keeps the dialog flags, timings and account info.
         */
        @Suppress("UNCHECKED_CAST")
        fun from(values: Array<*>): SettingsState = (values[26] as SettingsState).copy(
            vadEagerness = values[0] as NoiseSuppressionLevel,
            preFetchTtsEnabled = values[1] as Boolean,
            darkModeEnabled = values[3] as Boolean,
            notificationsEnabled = values[4] as Boolean,
            textInputModeEnabled = values[7] as Boolean,
            ttsPreference = values[8] as TtsPreference,
            openAiTtsModel = values[9] as OpenAiTtsModel,
            openAiTtsInstructions = (values[10] as String).ifEmpty { null },
            openAiTtsVoice = values[11] as OpenAiTtsVoice,
            ttsEnabled = values[12] as Boolean,
            llmModel = values[13] as LlmModel? ?: LlmModel.GEMINI,
            realtimeModel = values[14] as RealtimeModel? ?: RealtimeModel.GPT_REALTIME_MINI_2025_12_15,
            transcriptionModel = values[15] as TranscriptionModel? ?: TranscriptionModel.GPT_4O_TRANSCRIBE,
            isDeveloper = values[17] as Boolean,
            vadPrefixPaddingMs = values[21] as Int,
            vadNoiseResilience = values[22] as Float,
            vadMode = values[23] as TurnDetectionMode,
            noiseReductionMode = values[24] as MicrophonePlacement,
            isLoading = values[25] as Boolean,
            vadMinSilenceMs = values[27] as Int,
            dwellEnabled = values[28] as Boolean,
            localTtsFallbackEnabled = values[29] as Boolean,
            localTtsFallbackTimeoutMs = values[30] as Long,
            localTtsAsDefault = values[31] as Boolean,
            localTtsOfflineDetection = values[32] as Boolean,
            localTtsVoiceGender = values[33] as LocalTtsVoiceGender,
            localTtsPitch = values[34] as Float,
            localTtsSpeechRate = values[35] as Float,
            localTtsVolume = values[36] as Float,
            muteMicDuringAudio = values[38] as Boolean,
            availableLocalVoices = values[40] as List<LocalVoice>,
            localTtsPreferredEngine = values[41] as String?,
            availableLocalEngines = values[42] as List<String>,
        )
    }
}
