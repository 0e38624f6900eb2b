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
    val availableLocalEngines: List<String> = emptyList()
)
