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

import kotlinx.coroutines.a.C
import kotlinx.coroutines.a.h

/**
 * Runtime settings store.
 */
interface SettingsStore {
    /** Observe settings reset events. */
    fun observeResets(): C<Unit>

    /** Reset the stored settings back to their defaults. */
    suspend fun resetSettings()

    /** Remove cached data. */
    suspend fun clearCache()

    /**
     * The observe members do not suspend and can be called outside a coroutine, while every get
     * and set here suspends.
     */
    fun observeAutoPlay(): h<Boolean>

    /** Whether autoplay is enabled. */
    suspend fun getAutoPlay(): Boolean

    suspend fun setAutoPlay(value: Boolean)

    /**
     * Values are a Set, so an id appears at most once however often addFavorite is called with it.
     */
    fun observeFavoriteIds(): h<Set<String>>

    /** Add [id] to favorites. */
    suspend fun addFavorite(id: String)

    /** Remove [id] from favorites. */
    suspend fun removeFavorite(id: String)

    fun observeFontSize(): h<Int>

    /** Reload the persisted font size. */
    suspend fun reloadFontSize()

    fun observeDarkMode(): h<Boolean>

    fun observeNotifications(): h<Boolean>

    /** Whether dark mode is enabled. */
    suspend fun getDarkMode(): Boolean

    suspend fun setDarkMode(value: Boolean)

    fun observeHaptics(): h<Boolean>

    /** Whether notifications are enabled. */
    suspend fun getNotifications(): Boolean

    suspend fun setNotifications(value: Boolean)

    /** Whether haptic feedback is enabled. */
    suspend fun getHaptics(): Boolean

    /** Clear the call flow settings. */
    suspend fun clearCallFlow()

    fun observeCallFlow(): h<CallFlowSettings>

    /** Returns [CallFlowSettings] describing the call flow configuration. */
    suspend fun getCallFlow(): CallFlowSettings

    /** Persist the call flow [settings]. */
    suspend fun setCallFlow(settings: CallFlowSettings)

    fun observeVoiceInput(): h<Boolean>

    /** Whether voice input is enabled. */
    suspend fun getVoiceInput(): Boolean

    suspend fun setVoiceInput(value: Boolean)

    fun observeLowDataMode(): h<Boolean>

    /** Whether low data mode is enabled. */
    suspend fun getLowDataMode(): Boolean

    suspend fun setLowDataMode(value: Boolean)

    fun observeUserProfile(): h<TtsPreference>

    /** Current user profile preferences. */
    suspend fun getUserProfile(): TtsPreference

    fun observeSubtitles(): h<Boolean>

    /** Whether subtitles should be displayed. */
    suspend fun getSubtitles(): Boolean

    suspend fun setSubtitles(value: Boolean)

    fun observeVoiceSettings(): h<OpenAiTtsModel>

    /** Currently configured voice settings. */
    suspend fun getVoiceSettings(): OpenAiTtsModel

    fun observeServerUrl(): h<String>

    /** Configured server URL. */
    suspend fun getServerUrl(): String

    fun observeConversationConfig(): h<OpenAiTtsVoice>

    /** Return the stored conversation configuration. */
    suspend fun getConversationConfig(): OpenAiTtsVoice

    suspend fun setConversationConfig(value: OpenAiTtsVoice)

    /** Persists the selected [model], [voice] and [language] preferences. */
    suspend fun saveVoiceConfig(model: OpenAiTtsModel, voice: OpenAiTtsVoice, language: String)

    fun observeCompactView(): h<Boolean>

    /** Whether the compact view should be used. */
    suspend fun getCompactView(): Boolean

    suspend fun setCompactView(value: Boolean)

    fun observeAnalytics(): h<Boolean>

    /** Whether analytics should be collected. */
    suspend fun getAnalytics(): Boolean

    /** Whether the application is running in offline mode. */
    fun isOfflineMode(): Boolean

    /** Enable or disable offline mode. */
    suspend fun setOfflineMode(value: Boolean)

    /** Observe the developer settings. */
    fun observeDeveloperSettings(): h<LlmModel?>

    /** Retrieve developer settings if available. */
    suspend fun getDeveloperSettings(): LlmModel?

    /** Observe the persisted realtime sync state. */
    fun observeSyncState(): h<RealtimeModel?>

    /** Load the persisted realtime sync state if present. */
    suspend fun getSyncState(): RealtimeModel?

    /** Save the realtime synchronization state. */
    suspend fun setSyncState(model: RealtimeModel)

    /** Observe the remote configuration preferences. */
    fun observeRemoteConfig(): h<TranscriptionModel?>

    /** Load the stored remote configuration if any. */
    suspend fun getRemoteConfig(): TranscriptionModel?

    /** Store the remote configuration preferences. */
    suspend fun setRemoteConfig(model: TranscriptionModel)

    fun observeRetryCount(): h<Int>

    /** Number of retries configured. */
    suspend fun getRetryCount(): Int

    suspend fun setRetryCount(value: Int)

    fun observeVolume(): h<Float>

    /** Configured playback volume. */
    suspend fun getVolume(): Float

    suspend fun setVolume(value: Float)

    /**
     * Values here are non-null, while getRealtimeAgent may return null, so code reading through
     * the getter must handle an unset value.
     */
    fun observeRealtimeAgent(): h<TurnDetectionMode>

    /** Retrieve the stored realtime agent configuration. */
    suspend fun getRealtimeAgent(): TurnDetectionMode?

    suspend fun setRealtimeAgent(value: TurnDetectionMode)

    /**
     * Non-null here, but getAgentState may return null; readers of the getter must handle the
     * unset case.
     */
    fun observeAgentState(): h<NoiseSuppressionLevel>

    /** Retrieve the persisted agent interaction state. */
    suspend fun getAgentState(): NoiseSuppressionLevel?

    suspend fun setAgentState(value: NoiseSuppressionLevel)

    fun observeTimeout(): h<Int>

    /** Configured timeout. */
    suspend fun getTimeout(): Int

    /**
     * Takes seconds; getTimeout and observeTimeout do not state a unit, so callers must use
     * seconds when comparing values.
     */
    suspend fun setTimeout(seconds: Int)

    fun observeBetaFeatures(): h<Boolean>

    /** Whether beta features are enabled. */
    suspend fun getBetaFeatures(): Boolean

    suspend fun setBetaFeatures(value: Boolean)

    /**
     * Non-null here, yet setInteractionOverrides accepts null and getInteractionOverrides may
     * return null, so getter callers must handle absence.
     */
    fun observeInteractionOverrides(): h<InteractionOverrides>

    /** Persisted interaction overrides. */
    suspend fun getInteractionOverrides(): InteractionOverrides?

    suspend fun setInteractionOverrides(value: InteractionOverrides?)

    fun observeTelemetry(): h<Boolean>

    /** Whether telemetry collection is enabled. */
    suspend fun getTelemetry(): Boolean

    suspend fun setTelemetry(value: Boolean)

    /**
     * May carry null; setLastSync only takes a non-null Long, so that setter alone never writes
     * null.
     */
    fun observeLastSync(): h<Long?>

    /** Timestamp of the last synchronization. */
    suspend fun getLastSync(): Long?

    suspend fun setLastSync(value: Long)

    fun observeCacheExpiry(): h<Long>

    /** Configured cache expiry. */
    suspend fun getCacheExpiry(): Long

    /**
     * Takes hours; getCacheExpiry and observeCacheExpiry return a Long with no stated unit.
     */
    suspend fun setCacheExpiry(hours: Long)

    /**
     * May carry null; setSessionTimeout takes only a non-null Long.
     */
    fun observeSessionTimeout(): h<Long?>

    /** Configured session timeout. */
    suspend fun getSessionTimeout(): Long?

    suspend fun setSessionTimeout(value: Long)

    fun observeKeepScreenOn(): h<Boolean>

    /** Whether the screen should remain on. */
    suspend fun getKeepScreenOn(): Boolean

    suspend fun setKeepScreenOn(value: Boolean)

    /**
     * Non-null here, while getAgentConfig may return null; callers of the getter must handle an
     * unset value.
     */
    fun observeAgentConfig(): h<MicrophonePlacement>

    /** Stored configuration for the realtime agent. */
    suspend fun getAgentConfig(): MicrophonePlacement?

    suspend fun setAgentConfig(value: MicrophonePlacement)

    fun observeDebugLogging(): h<Boolean>

    fun observeShowHints(): h<Boolean>

    /** Retrieve settings for the local text-to-speech provider. */
    suspend fun getLocalTtsSettings(): LocalTtsSettings?

    suspend fun setShowHints(value: Boolean)

    fun observeAutoRetry(): h<Boolean>

    suspend fun setAutoRetry(value: Boolean)

    fun observePollInterval(): h<Long>

    suspend fun setPollInterval(value: Long)

    fun observeReadAloud(): h<Boolean>

    suspend fun setReadAloud(value: Boolean)

    fun observeMuted(): h<Boolean>

    suspend fun setMuted(value: Boolean)

    fun observeTheme(): h<LocalTtsVoiceGender>

    suspend fun setTheme(value: LocalTtsVoiceGender)

    fun observeSpeechRate(): h<Float>

    suspend fun setSpeechRate(value: Float)

    fun observePitch(): h<Float>

    suspend fun setPitch(value: Float)

    fun observeSpeechVolume(): h<Float>

    /**
     * May carry null, matching getLocale, which also returns a nullable tag.
     */
    fun observeLocale(): h<String?>

    /** Current locale tag. */
    suspend fun getLocale(): String?

    fun observeApiKey(): h<String?>

    /**
     * Accepts null, unlike most setters here, and observeApiKey carries a nullable String to
     * match.
     */
    suspend fun setApiKey(value: String?)

    fun observeSecureMode(): h<Boolean>

    fun observeDiagnostics(): h<Boolean>

    /** Whether diagnostics are enabled. */
    suspend fun getDiagnostics(): Boolean

    /** Sets a named boolean [value] for runtime settings. */
    suspend fun setNamedFlag(name: String, value: Boolean)
}
