package co.lordanex.meli.feature.settings.repository

import co.lordanex.meli.core.interaction.InteractionOverrides
import co.lordanex.meli.feature.conversation.data.LocalTtsSettings
import co.lordanex.meli.feature.conversation.data.LocalTtsVoiceGender
import co.lordanex.meli.feature.conversation.data.OpenAiTtsModel
import co.lordanex.meli.feature.conversation.data.OpenAiTtsVoice
import co.lordanex.meli.feature.conversation.data.TtsPreference
import co.lordanex.meli.feature.realtimeAgent.MicrophonePlacement
import co.lordanex.meli.feature.realtimeAgent.NoiseSuppressionLevel
import co.lordanex.meli.feature.realtimeAgent.TurnDetectionMode
import co.lordanex.meli.feature.settings.data.CallFlowSettings
import co.lordanex.meli.feature.settings.data.LlmModel
import co.lordanex.meli.feature.settings.data.RealtimeModel
import co.lordanex.meli.feature.settings.data.TranscriptionModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Runtime settings store.
 */
interface SettingsStore {
    /** Observe settings reset events. */
    fun observeResets(): SharedFlow<Unit>

    /** Reset the stored settings back to their defaults. */
    suspend fun resetSettings()

    /** Remove cached data. */
    suspend fun clearCache()

    /**
     * The observe members do not suspend and can be called outside a coroutine, while every get
     * and set here suspends.
     */
    fun observeAutoPlay(): Flow<Boolean>

    /** Whether autoplay is enabled. */
    suspend fun getAutoPlay(): Boolean

    suspend fun setAutoPlay(value: Boolean)

    /**
     * Values are a Set, so an id appears at most once however often addFavorite is called with it.
     */
    fun observeFavoriteIds(): Flow<Set<String>>

    /** Add [id] to favorites. */
    suspend fun addFavorite(id: String)

    /** Remove [id] from favorites. */
    suspend fun removeFavorite(id: String)

    fun observeFontSize(): Flow<Int>

    /** Reload the persisted font size. */
    suspend fun reloadFontSize()

    fun observeDarkMode(): Flow<Boolean>

    fun observeNotifications(): Flow<Boolean>

    /** Whether dark mode is enabled. */
    suspend fun getDarkMode(): Boolean

    suspend fun setDarkMode(value: Boolean)

    fun observeHaptics(): Flow<Boolean>

    /** Whether notifications are enabled. */
    suspend fun getNotifications(): Boolean

    suspend fun setNotifications(value: Boolean)

    /** Whether haptic feedback is enabled. */
    suspend fun getHaptics(): Boolean

    /** Clear the call flow settings. */
    suspend fun clearCallFlow()

    fun observeCallFlow(): Flow<CallFlowSettings>

    /** Returns [CallFlowSettings] describing the call flow configuration. */
    suspend fun getCallFlow(): CallFlowSettings

    /** Persist the call flow [settings]. */
    suspend fun setCallFlow(settings: CallFlowSettings)

    fun observeVoiceInput(): Flow<Boolean>

    /** Whether voice input is enabled. */
    suspend fun getVoiceInput(): Boolean

    suspend fun setVoiceInput(value: Boolean)

    fun observeLowDataMode(): Flow<Boolean>

    /** Whether low data mode is enabled. */
    suspend fun getLowDataMode(): Boolean

    suspend fun setLowDataMode(value: Boolean)

    fun observeUserProfile(): Flow<TtsPreference>

    /** Current user profile preferences. */
    suspend fun getUserProfile(): TtsPreference

    fun observeSubtitles(): Flow<Boolean>

    /** Whether subtitles should be displayed. */
    suspend fun getSubtitles(): Boolean

    suspend fun setSubtitles(value: Boolean)

    fun observeVoiceSettings(): Flow<OpenAiTtsModel>

    /** Currently configured voice settings. */
    suspend fun getVoiceSettings(): OpenAiTtsModel

    fun observeServerUrl(): Flow<String>

    /** Configured server URL. */
    suspend fun getServerUrl(): String

    fun observeConversationConfig(): Flow<OpenAiTtsVoice>

    /** Return the stored conversation configuration. */
    suspend fun getConversationConfig(): OpenAiTtsVoice

    suspend fun setConversationConfig(value: OpenAiTtsVoice)

    /** Persists the selected [model], [voice] and [language] preferences. */
    suspend fun saveVoiceConfig(model: OpenAiTtsModel, voice: OpenAiTtsVoice, language: String)

    fun observeCompactView(): Flow<Boolean>

    /** Whether the compact view should be used. */
    suspend fun getCompactView(): Boolean

    suspend fun setCompactView(value: Boolean)

    fun observeAnalytics(): Flow<Boolean>

    /** Whether analytics should be collected. */
    suspend fun getAnalytics(): Boolean

    /** Whether the application is running in offline mode. */
    fun isOfflineMode(): Boolean

    /** Enable or disable offline mode. */
    suspend fun setOfflineMode(value: Boolean)

    /** Observe the developer settings. */
    fun observeDeveloperSettings(): Flow<LlmModel?>

    /** Retrieve developer settings if available. */
    suspend fun getDeveloperSettings(): LlmModel?

    /** Observe the persisted realtime sync state. */
    fun observeSyncState(): Flow<RealtimeModel?>

    /** Load the persisted realtime sync state if present. */
    suspend fun getSyncState(): RealtimeModel?

    /** Save the realtime synchronization state. */
    suspend fun setSyncState(model: RealtimeModel)

    /** Observe the remote configuration preferences. */
    fun observeRemoteConfig(): Flow<TranscriptionModel?>

    /** Load the stored remote configuration if any. */
    suspend fun getRemoteConfig(): TranscriptionModel?

    /** Store the remote configuration preferences. */
    suspend fun setRemoteConfig(model: TranscriptionModel)

    fun observeRetryCount(): Flow<Int>

    /** Number of retries configured. */
    suspend fun getRetryCount(): Int

    suspend fun setRetryCount(value: Int)

    fun observeVolume(): Flow<Float>

    /** Configured playback volume. */
    suspend fun getVolume(): Float

    suspend fun setVolume(value: Float)

    /**
     * Values here are non-null, while getRealtimeAgent may return null, so code reading through
     * the getter must handle an unset value.
     */
    fun observeRealtimeAgent(): Flow<TurnDetectionMode>

    /** Retrieve the stored realtime agent configuration. */
    suspend fun getRealtimeAgent(): TurnDetectionMode?

    suspend fun setRealtimeAgent(value: TurnDetectionMode)

    /**
     * Non-null here, but getAgentState may return null; readers of the getter must handle the
     * unset case.
     */
    fun observeAgentState(): Flow<NoiseSuppressionLevel>

    /** Retrieve the persisted agent interaction state. */
    suspend fun getAgentState(): NoiseSuppressionLevel?

    suspend fun setAgentState(value: NoiseSuppressionLevel)

    fun observeTimeout(): Flow<Int>

    /** Configured timeout. */
    suspend fun getTimeout(): Int

    /**
     * Takes seconds; getTimeout and observeTimeout do not state a unit, so callers must use
     * seconds when comparing values.
     */
    suspend fun setTimeout(seconds: Int)

    fun observeBetaFeatures(): Flow<Boolean>

    /** Whether beta features are enabled. */
    suspend fun getBetaFeatures(): Boolean

    suspend fun setBetaFeatures(value: Boolean)

    /**
     * Non-null here, yet setInteractionOverrides accepts null and getInteractionOverrides may
     * return null, so getter callers must handle absence.
     */
    fun observeInteractionOverrides(): Flow<InteractionOverrides>

    /** Persisted interaction overrides. */
    suspend fun getInteractionOverrides(): InteractionOverrides?

    suspend fun setInteractionOverrides(value: InteractionOverrides?)

    fun observeTelemetry(): Flow<Boolean>

    /** Whether telemetry collection is enabled. */
    suspend fun getTelemetry(): Boolean

    suspend fun setTelemetry(value: Boolean)

    /**
     * May carry null; setLastSync only takes a non-null Long, so that setter alone never writes
     * null.
     */
    fun observeLastSync(): Flow<Long?>

    /** Timestamp of the last synchronization. */
    suspend fun getLastSync(): Long?

    suspend fun setLastSync(value: Long)

    fun observeCacheExpiry(): Flow<Long>

    /** Configured cache expiry. */
    suspend fun getCacheExpiry(): Long

    /**
     * Takes hours; getCacheExpiry and observeCacheExpiry return a Long with no stated unit.
     */
    suspend fun setCacheExpiry(hours: Long)

    /**
     * May carry null; setSessionTimeout takes only a non-null Long.
     */
    fun observeSessionTimeout(): Flow<Long?>

    /** Configured session timeout. */
    suspend fun getSessionTimeout(): Long?

    suspend fun setSessionTimeout(value: Long)

    fun observeKeepScreenOn(): Flow<Boolean>

    /** Whether the screen should remain on. */
    suspend fun getKeepScreenOn(): Boolean

    suspend fun setKeepScreenOn(value: Boolean)

    /**
     * Non-null here, while getAgentConfig may return null; callers of the getter must handle an
     * unset value.
     */
    fun observeAgentConfig(): Flow<MicrophonePlacement>

    /** Stored configuration for the realtime agent. */
    suspend fun getAgentConfig(): MicrophonePlacement?

    suspend fun setAgentConfig(value: MicrophonePlacement)

    fun observeDebugLogging(): Flow<Boolean>

    fun observeShowHints(): Flow<Boolean>

    /** Retrieve settings for the local text-to-speech provider. */
    suspend fun getLocalTtsSettings(): LocalTtsSettings

    suspend fun setShowHints(value: Boolean)

    fun observeAutoRetry(): Flow<Boolean>

    suspend fun setAutoRetry(value: Boolean)

    fun observePollInterval(): Flow<Long>

    suspend fun setPollInterval(value: Long)

    fun observeReadAloud(): Flow<Boolean>

    suspend fun setReadAloud(value: Boolean)

    fun observeMuted(): Flow<Boolean>

    suspend fun setMuted(value: Boolean)

    fun observeTheme(): Flow<LocalTtsVoiceGender>

    suspend fun setTheme(value: LocalTtsVoiceGender)

    fun observeSpeechRate(): Flow<Float>

    suspend fun setSpeechRate(value: Float)

    fun observePitch(): Flow<Float>

    suspend fun setPitch(value: Float)

    fun observeSpeechVolume(): Flow<Float>

    /**
     * May carry null, matching getLocale, which also returns a nullable tag.
     */
    fun observeLocale(): Flow<String?>

    /** Current locale tag. */
    suspend fun getLocale(): String?

    fun observeApiKey(): Flow<String?>

    /**
     * Accepts null, unlike most setters here, and observeApiKey carries a nullable String to
     * match.
     */
    suspend fun setApiKey(value: String?)

    fun observeSecureMode(): Flow<Boolean>

    fun observeDiagnostics(): Flow<Boolean>

    /** Whether diagnostics are enabled. */
    suspend fun getDiagnostics(): Boolean

    /** Sets a named boolean [value] for runtime settings. */
    suspend fun setNamedFlag(name: String?, value: Boolean)

    /** Load the stored values; call before the first synchronous read such as [isOfflineMode]. */
    suspend fun initialize()

    suspend fun getMuted(): Boolean

    suspend fun setHaptics(value: Boolean)

    suspend fun setSecureMode(value: Boolean)

    suspend fun getAutoPlayEnabled(): Boolean

    suspend fun setAutoPlayEnabled(value: Boolean)

    suspend fun getResponseTimeoutMs(): Long

    suspend fun setResponseTimeoutMs(value: Long)

    suspend fun getMaxRecordingMs(): Long

    suspend fun setMaxRecordingMs(value: Long)

    suspend fun getMinSpeechMs(): Long

    suspend fun setMinSpeechMs(value: Long)

    fun observeCurrentSessionId(): Flow<String?>
}
