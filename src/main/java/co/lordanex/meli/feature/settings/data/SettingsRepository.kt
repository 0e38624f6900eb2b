/*
 * Maps each setting to one prefixed preference key and gives it an observer flow, a one-shot
 * getter and usually a setter; missing or unreadable values turn into defaults at read time.
 * Writes go to DataStore first and then to pushRemote, which rebuilds the remote documents from a
 * full local snapshot. Remote snapshots enter through applyGlobalSettings and
 * applyPlatformSettings, which edit the store without pushing. The init block watches the
 * signed-in uid on scope and hands the repository to collectors and snapshot handlers, for whose
 * use the listener jobs, loaded flags and apply methods are internal. offlineMode caches one key
 * and needs initialize to load it.
 */
package co.lordanex.meli.feature.settings.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import co.lordanex.meli.core.interaction.InteractionOverrides
import co.lordanex.meli.feature.auth.provider.AuthProvider
import co.lordanex.meli.feature.conversation.data.LocalTtsSettings
import co.lordanex.meli.feature.conversation.data.LocalTtsVoiceGender
import co.lordanex.meli.feature.conversation.data.OpenAiTtsModel
import co.lordanex.meli.feature.conversation.data.OpenAiTtsVoice
import co.lordanex.meli.feature.conversation.data.TtsPreference
import co.lordanex.meli.feature.realtimeAgent.MicrophonePlacement
import co.lordanex.meli.feature.realtimeAgent.NoiseSuppressionLevel
import co.lordanex.meli.feature.realtimeAgent.TurnDetectionMode
import co.lordanex.meli.feature.settings.repository.SettingsStore
import dev.gitlive.firebase.firestore.DocumentSnapshot
import dev.gitlive.firebase.firestore.FirebaseFirestore
import dev.gitlive.firebase.firestore.ServerTimestampBehavior
import io.github.aakira.napier.Napier
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json

/**
 * [SettingsStore] kept in the app's preferences DataStore. Every key starts with [PREFIX], so a
 * reset or cache clear leaves the other stores of the same file (prompt, language) untouched.
 * Unset values read as the defaults of [GlobalSettings] / [PlatformSettings].
 *
 * With an [authRepository] and a [firestore], the settings of the signed-in user are also kept in
 * Firestore: `users/{uid}/settings/global` ([GlobalSettings]) and `users/{uid}/settings/<platform>`
 * ([PlatformSettings], "desktop" here). Snapshot listeners apply those documents to the local
 * store; every local change writes both documents back. A user without a global document gets the
 * defaults once (self-heal), which creates it.
 */
class SettingsRepository(
    private val dataStore: DataStore<Preferences>,
    internal val authRepository: AuthProvider? = null,
    private val firestore: FirebaseFirestore? = null,
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
) : SettingsStore {

    /**
     * No replay and one buffer slot: emit doesn't suspend, and only collectors subscribed at that
     * moment see a reset; with no collector, the reset is dropped.
     */
    private val resets = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    @Volatile
    private var offlineMode = false

    /**
     * dataStore.data emits a new Preferences on every edit, and distinctUntilChanged keeps a
     * per-key flow quiet unless that key's value changes. Example: setDarkMode(true) doesn't
     * re-emit observeHaptics.
     */
    private fun <T> read(key: Preferences.Key<T>, default: T): Flow<T> =
        dataStore.data.map { it[key] ?: default }.distinctUntilChanged()

    /**
     * Reads the current snapshot once; a missing key gives default.
     */
    private suspend fun <T> get(key: Preferences.Key<T>, default: T): T = dataStore.data.first()[key] ?: default

    /**
     * A null value removes the key, so reads fall back to their defaults. pushRemote runs after
     * the edit completes, so the uploaded documents already contain the new value. Code that edits
     * dataStore directly, such as favorites and the apply methods, doesn't push.
     */
    private suspend fun <T> put(key: Preferences.Key<T>, value: T?) {
        dataStore.edit { if (value == null) it.remove(key) else it[key] = value }
        pushRemote()
    }

    /**
     * Enums are stored by name. A missing name, or one matching no entry, maps to default, so a
     * bad stored string never throws. Example: a stored "X" with no entry named X gives default.
     */
    private inline fun <reified E : Enum<E>> enumFlow(key: Preferences.Key<String>, default: E): Flow<E> =
        read(key, default.name).map { name -> enumValues<E>().firstOrNull { it.name == name } ?: default }

    /**
     * Takes one value from the same mapping, so getters and observers agree on fallbacks.
     */
    private suspend inline fun <reified E : Enum<E>> getEnum(key: Preferences.Key<String>, default: E): E =
        enumFlow(key, default).first()

    /**
     * A null key and JSON that fails to decode both give CallFlowSettings(), because runCatching
     * swallows the decode error; overridesOf below follows the same rule.
     */
    private fun callFlowOf(json: String?): CallFlowSettings =
        json?.let { runCatching { JSON.decodeFromString<CallFlowSettings>(it) }.getOrNull() } ?: CallFlowSettings()

    private fun overridesOf(json: String?): InteractionOverrides =
        json?.let { runCatching { JSON.decodeFromString<InteractionOverrides>(it) }.getOrNull() } ?: InteractionOverrides()

    override fun observeResets(): SharedFlow<Unit> = resets.asSharedFlow()

    /**
     * Keys are cleared first, so collectors reacting to the reset read defaults. pushRemote then
     * builds both documents from the emptied store and overwrites the remote values with defaults.
     * Example: a DARK_MODE of true before the reset is gone, so PlatformSettings().darkModeEnabled
     * is uploaded.
     */
    override suspend fun resetSettings() {
        clearCache()
        resets.emit(Unit)
        pushRemote()
    }

    /**
     * Removes only keys whose names start with PREFIX; filter builds a separate list before any
     * removal. The cached offlineMode is reset to match the now-missing key's default. Nothing is
     * pushed here.
     */
    override suspend fun clearCache() {
        dataStore.edit { prefs -> prefs.asMap().keys.filter { it.name.startsWith(PREFIX) }.forEach { prefs.remove(it) } }
        offlineMode = false
    }

    /**
     * Until this runs, isOfflineMode returns false whatever is stored.
     */
    override suspend fun initialize() {
        offlineMode = get(OFFLINE_MODE, false)
    }

    /**
     * observe, get and setAutoPlay use PRE_FETCH_TTS, while the Enabled pair below uses AUTO_PLAY.
     * Both default to true.
     */
    override fun observeAutoPlay() = read(PRE_FETCH_TTS, true)
    override suspend fun getAutoPlay() = get(PRE_FETCH_TTS, true)
    override suspend fun setAutoPlay(value: Boolean) = put(PRE_FETCH_TTS, value)
    override suspend fun getAutoPlayEnabled() = get(AUTO_PLAY, true)
    override suspend fun setAutoPlayEnabled(value: Boolean) = put(AUTO_PLAY, value)

    override fun observeFavoriteIds() = read(FAVORITE_IDS, emptySet())
    /**
     * Read-modify-write happens inside one edit, so concurrent adds and removes apply one after
     * another without losing each other. With set semantics, adding an existing id or removing an
     * absent one changes nothing. .let {} turns the returned Preferences into Unit.
     */
    override suspend fun addFavorite(id: String) = dataStore.edit { it[FAVORITE_IDS] = (it[FAVORITE_IDS] ?: emptySet()) + id }.let {}
    override suspend fun removeFavorite(id: String) = dataStore.edit { it[FAVORITE_IDS] = (it[FAVORITE_IDS] ?: emptySet()) - id }.let {}

    override fun observeFontSize() = read(FONT_SIZE, DEFAULT_FONT_SIZE)
    override suspend fun reloadFontSize() {
        observeFontSize().first()
    }

    override fun observeDarkMode() = read(DARK_MODE, false)
    override suspend fun getDarkMode() = get(DARK_MODE, false)
    override suspend fun setDarkMode(value: Boolean) = put(DARK_MODE, value)

    override fun observeNotifications() = read(NOTIFICATIONS, true)
    override suspend fun getNotifications() = get(NOTIFICATIONS, true)
    override suspend fun setNotifications(value: Boolean) = put(NOTIFICATIONS, value)

    override fun observeHaptics() = read(HAPTICS, false)
    override suspend fun getHaptics() = get(HAPTICS, false)
    override suspend fun setHaptics(value: Boolean) = put(HAPTICS, value)

    /**
     * Removing the key makes observers get CallFlowSettings() again.
     */
    override suspend fun clearCallFlow() = put(CALL_FLOW, null)
    /**
     * Decodes on every store change, then distinctUntilChanged compares the decoded values with
     * equals.
     */
    override fun observeCallFlow() = dataStore.data.map { callFlowOf(it[CALL_FLOW]) }.distinctUntilChanged()
    override suspend fun getCallFlow() = callFlowOf(dataStore.data.first()[CALL_FLOW])
    override suspend fun setCallFlow(settings: CallFlowSettings) = put(CALL_FLOW, JSON.encodeToString(settings))

    override fun observeVoiceInput() = read(TEXT_INPUT_MODE, false)
    override suspend fun getVoiceInput() = get(TEXT_INPUT_MODE, false)
    override suspend fun setVoiceInput(value: Boolean) = put(TEXT_INPUT_MODE, value)

    override fun observeLowDataMode() = read(LOW_DATA_MODE, false)
    override suspend fun getLowDataMode() = get(LOW_DATA_MODE, false)
    override suspend fun setLowDataMode(value: Boolean) = put(LOW_DATA_MODE, value)

    /**
     * No setter here. In this class TTS_PREFERENCE is written only by applyGlobalSettings, and
     * TTS_MODEL only by that method and saveVoiceConfig.
     */
    override fun observeUserProfile() = enumFlow(TTS_PREFERENCE, TtsPreference.OPENAI_PREFERRED)
    override suspend fun getUserProfile() = getEnum(TTS_PREFERENCE, TtsPreference.OPENAI_PREFERRED)

    override fun observeSubtitles() = read(USE_CLONED_VOICE, false)
    override suspend fun getSubtitles() = get(USE_CLONED_VOICE, false)
    override suspend fun setSubtitles(value: Boolean) = put(USE_CLONED_VOICE, value)

    override fun observeVoiceSettings() = enumFlow(TTS_MODEL, OpenAiTtsModel.GPT_4O_MINI_TTS)
    override suspend fun getVoiceSettings() = getEnum(TTS_MODEL, OpenAiTtsModel.GPT_4O_MINI_TTS)

    override fun observeServerUrl() = read(TTS_INSTRUCTIONS, "")
    override suspend fun getServerUrl() = get(TTS_INSTRUCTIONS, "")

    override fun observeConversationConfig() = enumFlow(TTS_VOICE, OpenAiTtsVoice.ALLOY)
    override suspend fun getConversationConfig() = getEnum(TTS_VOICE, OpenAiTtsVoice.ALLOY)
    override suspend fun setConversationConfig(value: OpenAiTtsVoice) = put(TTS_VOICE, value.name)

    /**
     * One edit covers all three keys, so observers never see a model and a voice from different
     * saves, followed by one push. VOICE_LANGUAGE belongs to neither document and stays local.
     */
    override suspend fun saveVoiceConfig(model: OpenAiTtsModel, voice: OpenAiTtsVoice, language: String) {
        dataStore.edit {
            it[TTS_MODEL] = model.name
            it[TTS_VOICE] = voice.name
            it[VOICE_LANGUAGE] = language
        }
        pushRemote()
    }

    override fun observeCompactView() = read(COMPACT_VIEW, false)
    override suspend fun getCompactView() = get(COMPACT_VIEW, false)
    override suspend fun setCompactView(value: Boolean) = put(COMPACT_VIEW, value)

    override fun observeAnalytics() = read(ANALYTICS, true)
    override suspend fun getAnalytics() = get(ANALYTICS, true)

    /**
     * Returns the cache, not the store.
     */
    override fun isOfflineMode() = offlineMode
    /**
     * The cache changes only after put returns, so an exception from the edit leaves it at its old
     * value.
     */
    override suspend fun setOfflineMode(value: Boolean) {
        put(OFFLINE_MODE, value)
        offlineMode = value
    }

    /**
     * The return types are nullable, but getEnum always falls back to a value, so these getters
     * never return null.
     */
    override fun observeDeveloperSettings(): Flow<LlmModel?> = enumFlow(LLM_MODEL, LlmModel.GEMINI)
    override suspend fun getDeveloperSettings(): LlmModel? = getEnum(LLM_MODEL, LlmModel.GEMINI)

    override fun observeSyncState(): Flow<RealtimeModel?> = enumFlow(REALTIME_MODEL, RealtimeModel.GPT_REALTIME_MINI_2025_12_15)
    override suspend fun getSyncState(): RealtimeModel? = getEnum(REALTIME_MODEL, RealtimeModel.GPT_REALTIME_MINI_2025_12_15)
    override suspend fun setSyncState(model: RealtimeModel) = put(REALTIME_MODEL, model.name)

    override fun observeRemoteConfig(): Flow<TranscriptionModel?> = enumFlow(TRANSCRIPTION_MODEL, TranscriptionModel.DEFAULT)
    override suspend fun getRemoteConfig(): TranscriptionModel? = getEnum(TRANSCRIPTION_MODEL, TranscriptionModel.DEFAULT)
    override suspend fun setRemoteConfig(model: TranscriptionModel) = put(TRANSCRIPTION_MODEL, model.name)

    /**
     * Each key's type is fixed by the companion helper that built it: the VAD timings are ints,
     * the dwell timings longs and noise resilience a float. Setters must pass that type.
     */
    override fun observeRetryCount() = read(VAD_PREFIX_PADDING_MS, 300)
    override suspend fun getRetryCount() = get(VAD_PREFIX_PADDING_MS, 300)
    override suspend fun setRetryCount(value: Int) = put(VAD_PREFIX_PADDING_MS, value)

    override fun observeVolume() = read(VAD_NOISE_RESILIENCE, 1.0f)
    override suspend fun getVolume() = get(VAD_NOISE_RESILIENCE, 1.0f)
    override suspend fun setVolume(value: Float) = put(VAD_NOISE_RESILIENCE, value)

    override fun observeRealtimeAgent() = enumFlow(VAD_MODE, TurnDetectionMode.SERVER)
    override suspend fun getRealtimeAgent(): TurnDetectionMode? = getEnum(VAD_MODE, TurnDetectionMode.SERVER)
    override suspend fun setRealtimeAgent(value: TurnDetectionMode) = put(VAD_MODE, value.name)

    override fun observeAgentState() = enumFlow(VAD_EAGERNESS, NoiseSuppressionLevel.AUTO)
    override suspend fun getAgentState(): NoiseSuppressionLevel? = getEnum(VAD_EAGERNESS, NoiseSuppressionLevel.AUTO)
    override suspend fun setAgentState(value: NoiseSuppressionLevel) = put(VAD_EAGERNESS, value.name)

    override fun observeTimeout() = read(VAD_MIN_SILENCE_MS, 600)
    override suspend fun getTimeout() = get(VAD_MIN_SILENCE_MS, 600)
    override suspend fun setTimeout(seconds: Int) = put(VAD_MIN_SILENCE_MS, seconds)

    override fun observeBetaFeatures() = read(BETA_FEATURES, false)
    override suspend fun getBetaFeatures() = get(BETA_FEATURES, false)
    override suspend fun setBetaFeatures(value: Boolean) = put(BETA_FEATURES, value)

    override fun observeInteractionOverrides() =
        dataStore.data.map { overridesOf(it[INTERACTION_OVERRIDES]) }.distinctUntilChanged()
    /**
     * Never null: a missing or broken value decodes to InteractionOverrides().
     */
    override suspend fun getInteractionOverrides(): InteractionOverrides? = observeInteractionOverrides().first()
    /**
     * A null value removes the key, so later reads give InteractionOverrides() rather than stored
     * JSON.
     */
    override suspend fun setInteractionOverrides(value: InteractionOverrides?) =
        put(INTERACTION_OVERRIDES, value?.let { JSON.encodeToString(it) })

    override fun observeTelemetry() = read(DWELL_ENABLED, false)
    override suspend fun getTelemetry() = get(DWELL_ENABLED, false)
    override suspend fun setTelemetry(value: Boolean) = put(DWELL_ENABLED, value)

    override fun observeLastSync(): Flow<Long?> = read(DWELL_START_DELAY_MS, 400L)
    override suspend fun getLastSync(): Long? = get(DWELL_START_DELAY_MS, 400L)
    override suspend fun setLastSync(value: Long) = put(DWELL_START_DELAY_MS, value)

    override fun observeCacheExpiry() = read(DWELL_TIME_MS, 2500L)
    override suspend fun getCacheExpiry() = get(DWELL_TIME_MS, 2500L)
    override suspend fun setCacheExpiry(hours: Long) = put(DWELL_TIME_MS, hours)

    override fun observeSessionTimeout(): Flow<Long?> = read(DWELL_EXIT_GRACE_MS, 150L)
    override suspend fun getSessionTimeout(): Long? = get(DWELL_EXIT_GRACE_MS, 150L)
    override suspend fun setSessionTimeout(value: Long) = put(DWELL_EXIT_GRACE_MS, value)

    override fun observeKeepScreenOn() = read(MONSTER_MODE, false)
    override suspend fun getKeepScreenOn() = get(MONSTER_MODE, false)
    override suspend fun setKeepScreenOn(value: Boolean) = put(MONSTER_MODE, value)

    override fun observeAgentConfig() = enumFlow(NOISE_REDUCTION_MODE, MicrophonePlacement.FAR_FIELD)
    override suspend fun getAgentConfig(): MicrophonePlacement? = getEnum(NOISE_REDUCTION_MODE, MicrophonePlacement.FAR_FIELD)
    override suspend fun setAgentConfig(value: MicrophonePlacement) = put(NOISE_REDUCTION_MODE, value.name)

    override fun observeDebugLogging() = read(IS_DEVELOPER, false)

    override fun observeShowHints() = read(SHOW_EYE_TRACKING_DEBUG, false)
    override suspend fun setShowHints(value: Boolean) = put(SHOW_EYE_TRACKING_DEBUG, value)

    /**
     * All fields come from one snapshot, so they are consistent with each other. Missing keys take
     * the LocalTtsSettings() defaults, and an unknown gender name takes the default gender.
     * preferredEngine and preferredVoiceName stay null when unset.
     */
    override suspend fun getLocalTtsSettings(): LocalTtsSettings {
        val p = dataStore.data.first()
        val defaults = LocalTtsSettings()
        return LocalTtsSettings(
            fallbackTimeoutMs = p[LOCAL_TTS_TIMEOUT_MS] ?: defaults.fallbackTimeoutMs,
            useAsDefaultProvider = p[LOCAL_TTS_AS_DEFAULT] ?: defaults.useAsDefaultProvider,
            enableOfflineDetection = p[LOCAL_TTS_OFFLINE_DETECTION] ?: defaults.enableOfflineDetection,
            localTtsFallbackEnabled = p[LOCAL_TTS_FALLBACK] ?: defaults.localTtsFallbackEnabled,
            voiceGender = LocalTtsVoiceGender.entries.firstOrNull { it.name == p[LOCAL_TTS_GENDER] } ?: defaults.voiceGender,
            pitch = p[LOCAL_TTS_PITCH] ?: defaults.pitch,
            speechRate = p[LOCAL_TTS_SPEECH_RATE] ?: defaults.speechRate,
            volume = p[LOCAL_TTS_VOLUME] ?: defaults.volume,
            preferredEngine = p[LOCAL_TTS_ENGINE],
            preferredVoiceName = p[LOCAL_TTS_VOICE],
        )
    }

    override fun observeAutoRetry() = read(LOCAL_TTS_FALLBACK, true)
    override suspend fun setAutoRetry(value: Boolean) = put(LOCAL_TTS_FALLBACK, value)

    override fun observePollInterval() = read(LOCAL_TTS_TIMEOUT_MS, 500L)
    override suspend fun setPollInterval(value: Long) = put(LOCAL_TTS_TIMEOUT_MS, value)

    override fun observeReadAloud() = read(LOCAL_TTS_AS_DEFAULT, false)
    override suspend fun setReadAloud(value: Boolean) = put(LOCAL_TTS_AS_DEFAULT, value)

    override fun observeMuted() = read(MUTE_MIC_DURING_AUDIO, true)
    override suspend fun getMuted() = get(MUTE_MIC_DURING_AUDIO, true)
    override suspend fun setMuted(value: Boolean) = put(MUTE_MIC_DURING_AUDIO, value)

    override fun observeTheme() = enumFlow(LOCAL_TTS_GENDER, LocalTtsVoiceGender.AUTO)
    override suspend fun setTheme(value: LocalTtsVoiceGender) = put(LOCAL_TTS_GENDER, value.name)

    override fun observeSpeechRate() = read(LOCAL_TTS_SPEECH_RATE, 1.0f)
    override suspend fun setSpeechRate(value: Float) = put(LOCAL_TTS_SPEECH_RATE, value)

    override fun observePitch() = read(LOCAL_TTS_PITCH, 1.0f)
    override suspend fun setPitch(value: Float) = put(LOCAL_TTS_PITCH, value)

    override fun observeSpeechVolume() = read(LOCAL_TTS_VOLUME, 1.0f)

    /**
     * No default here: the value is null until a voice is stored.
     */
    override fun observeLocale(): Flow<String?> = dataStore.data.map { it[LOCAL_TTS_VOICE] }.distinctUntilChanged()
    override suspend fun getLocale(): String? = dataStore.data.first()[LOCAL_TTS_VOICE]

    override fun observeApiKey(): Flow<String?> = dataStore.data.map { it[LOCAL_TTS_ENGINE] }.distinctUntilChanged()
    override suspend fun setApiKey(value: String?) = put(LOCAL_TTS_ENGINE, value)

    override fun observeSecureMode() = read(LOCAL_TTS_OFFLINE_DETECTION, true)
    override suspend fun setSecureMode(value: Boolean) = put(LOCAL_TTS_OFFLINE_DETECTION, value)

    override fun observeDiagnostics() = read(LOCAL_TTS_VOICE_MANUAL, false)
    override suspend fun getDiagnostics() = get(LOCAL_TTS_VOICE_MANUAL, false)

    /** Stores the backup voice [name] (null = automatic) and whether the user picked it by hand. */
    override suspend fun setNamedFlag(name: String?, value: Boolean) {
        // Both keys change in one edit, so the voice and its manual flag are never seen
        // half-updated; one push follows.
        dataStore.edit {
            if (name == null) it.remove(LOCAL_TTS_VOICE) else it[LOCAL_TTS_VOICE] = name
            it[LOCAL_TTS_VOICE_MANUAL] = value
        }
        pushRemote()
    }

    /**
     * These three keys belong to neither document, so they stay on this device.
     */
    override suspend fun getResponseTimeoutMs() = get(RESPONSE_TIMEOUT_MS, 15_000L)
    override suspend fun setResponseTimeoutMs(value: Long) = put(RESPONSE_TIMEOUT_MS, value)
    override suspend fun getMaxRecordingMs() = get(MAX_RECORDING_MS, 10_000L)
    override suspend fun setMaxRecordingMs(value: Long) = put(MAX_RECORDING_MS, value)
    override suspend fun getMinSpeechMs() = get(MIN_SPEECH_MS, 100L)
    override suspend fun setMinSpeechMs(value: Long) = put(MIN_SPEECH_MS, value)

    /**
     * Nothing in this class writes CURRENT_SESSION_ID; as a PREFIX key it is removed by
     * clearCache.
     */
    override fun observeCurrentSessionId(): Flow<String?> =
        dataStore.data.map { it[CURRENT_SESSION_ID] }.distinctUntilChanged()

    // ---- Firestore sync of the signed-in user's settings ----

    internal var globalJob: Job? = null
    /**
     * In this class only seedDefaults writes the loaded flags, setting them to false.
     */
    internal var platformJob: Job? = null
    internal val globalLoaded = MutableStateFlow(false)
    internal val platformLoaded = MutableStateFlow(false)

    /**
     * Sync starts only when both an auth provider and Firestore are given; otherwise the
     * repository stays local. distinctUntilChanged drops repeated equal values from AuthUidFlow
     * before they reach the collector.
     */
    init {
        val auth = authRepository
        if (auth != null && firestore != null) {
            scope.launch {
                AuthUidFlow(auth.observeAuthState(), this@SettingsRepository)
                    .distinctUntilChanged()
                    .collect(AuthStateCollector(this@SettingsRepository))
            }
        }
    }

    /**
     * Returns null without Firestore, which makes every caller return early.
     */
    private fun settingsCollection(uid: String) =
        firestore?.collection("users")?.document(uid)?.collection("settings")

    /** Local values stay; only what the listeners loaded for the previous user is forgotten. */
    internal fun seedDefaults() {
        globalLoaded.value = false
        platformLoaded.value = false
    }

    internal fun startGlobalListener() {
        // Returns without starting a job when nobody is signed in or Firestore is absent. The
        // assignment below replaces any earlier globalJob reference without cancelling that job.
        val docs = authRepository?.currentUserId()?.let(::settingsCollection) ?: return
        // A new flag is made for each start and shared only with this listener's handler, so what
        // it records never carries over to a later listener.
        val missingReported = Ref.BooleanRef()
        globalJob = scope.launch {
            // catch sits upstream of collect: it receives errors from the snapshot stream, not
            // exceptions thrown inside the handler.
            docs.document(GLOBAL_DOC).snapshots
                .catch { GlobalErrorHandler.handleError(this, it) }
                .collect(GlobalSnapshotHandler(this@SettingsRepository, missingReported))
        }
    }

    internal fun startPlatformListener() {
        val docs = authRepository?.currentUserId()?.let(::settingsCollection) ?: return
        platformJob = scope.launch {
            docs.document(defaultPlatform.firestoreKey).snapshots
                .catch { PlatformErrorHandler.handleError(this, it) }
                .collect(PlatformSnapshotHandler(this@SettingsRepository))
        }
    }

    /**
     * A document that fails to deserialize gives null instead of throwing. NONE reads pending
     * server timestamps as null.
     */
    internal fun parseGlobalSettings(snapshot: DocumentSnapshot): GlobalSettings? =
        runCatching { snapshot.data(GlobalSettings.serializer(), ServerTimestampBehavior.NONE) }.getOrNull()

    /**
     * Writes every global key in one edit and never calls pushRemote. Nullable fields go through
     * putOrRemove, so a null in the document clears the local key instead of leaving an older
     * value. Example: a null localTtsPreferredVoice removes LOCAL_TTS_VOICE, and observeLocale
     * emits null.
     */
    internal suspend fun applyGlobalSettings(g: GlobalSettings) {
        dataStore.edit {
            it[NOTIFICATIONS] = g.notificationsEnabled
            it[AUTO_PLAY] = g.autoPlayEnabled
            it[PRE_FETCH_TTS] = g.preFetchTtsEnabled
            it[CALL_FLOW] = JSON.encodeToString(g.callFlowSettings)
            it[TTS_PREFERENCE] = g.ttsPreference.name
            it[TTS_MODEL] = g.openAiTtsModel.name
            it[TTS_VOICE] = g.openAiTtsVoice.name
            it.putOrRemove(TTS_INSTRUCTIONS, g.openAiTtsInstructions)
            it[USE_CLONED_VOICE] = g.useClonedVoice
            it[LLM_MODEL] = g.llmModel.name
            it[REALTIME_MODEL] = g.realtimeModel.name
            it[TRANSCRIPTION_MODEL] = g.transcriptionModel.name
            it[TEXT_INPUT_MODE] = g.textInputModeEnabled
            it[IS_DEVELOPER] = g.isDeveloper
            it[LOCAL_TTS_FALLBACK] = g.localTtsFallbackEnabled
            it[LOCAL_TTS_TIMEOUT_MS] = g.localTtsFallbackTimeoutMs
            it[LOCAL_TTS_AS_DEFAULT] = g.localTtsAsDefault
            it[LOCAL_TTS_OFFLINE_DETECTION] = g.localTtsOfflineDetection
            it[LOCAL_TTS_GENDER] = g.localTtsVoiceGender.name
            it[LOCAL_TTS_PITCH] = g.localTtsPitch
            it[LOCAL_TTS_SPEECH_RATE] = g.localTtsSpeechRate
            it[LOCAL_TTS_VOLUME] = g.localTtsVolume
            it.putOrRemove(LOCAL_TTS_VOICE, g.localTtsPreferredVoice)
            it.putOrRemove(LOCAL_TTS_ENGINE, g.localTtsPreferredEngine)
            it[LOCAL_TTS_VOICE_MANUAL] = g.localTtsVoiceSelectedManually
        }
    }

    /**
     * Follows the same pattern for the platform keys, storing enums by name and overrides as JSON,
     * as the getters expect.
     */
    internal suspend fun applyPlatformSettings(p: PlatformSettings) {
        dataStore.edit {
            it[MONSTER_MODE] = p.monsterModeEnabled
            it[DARK_MODE] = p.darkModeEnabled
            it[DWELL_ENABLED] = p.dwellEnabled
            it[DWELL_START_DELAY_MS] = p.dwellStartDelayMs
            it[DWELL_TIME_MS] = p.dwellTimeMs
            it[DWELL_EXIT_GRACE_MS] = p.dwellExitGraceMs
            it[INTERACTION_OVERRIDES] = JSON.encodeToString(p.interactionOverrides)
            it[MUTE_MIC_DURING_AUDIO] = p.muteMicDuringAudio
            it[VAD_MODE] = p.vadMode.name
            it[VAD_EAGERNESS] = p.vadEagerness.name
            it[VAD_MIN_SILENCE_MS] = p.vadMinSilenceMs
            it[VAD_PREFIX_PADDING_MS] = p.vadPrefixPaddingMs
            it[VAD_NOISE_RESILIENCE] = p.vadNoiseResilience
            it[NOISE_REDUCTION_MODE] = p.noiseReductionMode.name
            it[SHOW_EYE_TRACKING_DEBUG] = p.showEyeTrackingDebug
        }
    }

    /** Writes the local settings to the signed-in user's documents (nothing when signed out). */
    private suspend fun pushRemote() {
        // Returns when signed out or without Firestore; the local write still stands.
        val docs = authRepository?.currentUserId()?.let(::settingsCollection) ?: return
        // Both documents are rebuilt from one full snapshot, with defaults for missing keys, so
        // each upload is complete even when only one key changed. Example: if only DARK_MODE is
        // set, every other field uploads its default.
        val p = dataStore.data.first()
        val g0 = GlobalSettings()
        val p0 = PlatformSettings()
        // Fields not listed here keep their GlobalSettings() defaults.
        val global = g0.copy(
            notificationsEnabled = p[NOTIFICATIONS] ?: g0.notificationsEnabled,
            autoPlayEnabled = p[AUTO_PLAY] ?: g0.autoPlayEnabled,
            preFetchTtsEnabled = p[PRE_FETCH_TTS] ?: g0.preFetchTtsEnabled,
            callFlowSettings = callFlowOf(p[CALL_FLOW]),
            ttsPreference = enumOf(p[TTS_PREFERENCE], g0.ttsPreference),
            openAiTtsModel = enumOf(p[TTS_MODEL], g0.openAiTtsModel),
            openAiTtsVoice = enumOf(p[TTS_VOICE], g0.openAiTtsVoice),
            openAiTtsInstructions = p[TTS_INSTRUCTIONS] ?: g0.openAiTtsInstructions,
            useClonedVoice = p[USE_CLONED_VOICE] ?: g0.useClonedVoice,
            llmModel = enumOf(p[LLM_MODEL], g0.llmModel),
            realtimeModel = enumOf(p[REALTIME_MODEL], g0.realtimeModel),
            transcriptionModel = enumOf(p[TRANSCRIPTION_MODEL], g0.transcriptionModel),
            textInputModeEnabled = p[TEXT_INPUT_MODE] ?: g0.textInputModeEnabled,
            isDeveloper = p[IS_DEVELOPER] ?: g0.isDeveloper,
            localTtsFallbackEnabled = p[LOCAL_TTS_FALLBACK] ?: g0.localTtsFallbackEnabled,
            localTtsFallbackTimeoutMs = p[LOCAL_TTS_TIMEOUT_MS] ?: g0.localTtsFallbackTimeoutMs,
            localTtsAsDefault = p[LOCAL_TTS_AS_DEFAULT] ?: g0.localTtsAsDefault,
            localTtsOfflineDetection = p[LOCAL_TTS_OFFLINE_DETECTION] ?: g0.localTtsOfflineDetection,
            localTtsVoiceGender = enumOf(p[LOCAL_TTS_GENDER], g0.localTtsVoiceGender),
            localTtsPitch = p[LOCAL_TTS_PITCH] ?: g0.localTtsPitch,
            localTtsSpeechRate = p[LOCAL_TTS_SPEECH_RATE] ?: g0.localTtsSpeechRate,
            localTtsVolume = p[LOCAL_TTS_VOLUME] ?: g0.localTtsVolume,
            localTtsPreferredVoice = p[LOCAL_TTS_VOICE],
            localTtsPreferredEngine = p[LOCAL_TTS_ENGINE],
            localTtsVoiceSelectedManually = p[LOCAL_TTS_VOICE_MANUAL] ?: g0.localTtsVoiceSelectedManually,
        )
        val platform = p0.copy(
            monsterModeEnabled = p[MONSTER_MODE] ?: p0.monsterModeEnabled,
            darkModeEnabled = p[DARK_MODE] ?: p0.darkModeEnabled,
            dwellEnabled = p[DWELL_ENABLED] ?: p0.dwellEnabled,
            dwellStartDelayMs = p[DWELL_START_DELAY_MS] ?: p0.dwellStartDelayMs,
            dwellTimeMs = p[DWELL_TIME_MS] ?: p0.dwellTimeMs,
            dwellExitGraceMs = p[DWELL_EXIT_GRACE_MS] ?: p0.dwellExitGraceMs,
            interactionOverrides = overridesOf(p[INTERACTION_OVERRIDES]),
            muteMicDuringAudio = p[MUTE_MIC_DURING_AUDIO] ?: p0.muteMicDuringAudio,
            vadMode = enumOf(p[VAD_MODE], p0.vadMode),
            vadEagerness = enumOf(p[VAD_EAGERNESS], p0.vadEagerness),
            vadMinSilenceMs = p[VAD_MIN_SILENCE_MS] ?: p0.vadMinSilenceMs,
            vadPrefixPaddingMs = p[VAD_PREFIX_PADDING_MS] ?: p0.vadPrefixPaddingMs,
            vadNoiseResilience = p[VAD_NOISE_RESILIENCE] ?: p0.vadNoiseResilience,
            noiseReductionMode = enumOf(p[NOISE_REDUCTION_MODE], p0.noiseReductionMode),
            showEyeTrackingDebug = p[SHOW_EYE_TRACKING_DEBUG] ?: p0.showEyeTrackingDebug,
        )
        // Failures are logged and swallowed, so a setter never fails because of the upload. The
        // two writes share one block: if the global write throws, the platform write is skipped.
        runCatching {
            docs.document(GLOBAL_DOC).set(GlobalSettings.serializer(), global)
            docs.document(defaultPlatform.firestoreKey).set(PlatformSettings.serializer(), platform)
        }.onFailure { Napier.w(tag = "SettingsRepository") { "Settings sync failed: ${it.message}" } }
    }

    /**
     * A null or unknown name gives default.
     */
    private inline fun <reified E : Enum<E>> enumOf(name: String?, default: E): E =
        enumValues<E>().firstOrNull { it.name == name } ?: default

    private fun <T> MutablePreferences.putOrRemove(key: Preferences.Key<T>, value: T?) {
        if (value == null) remove(key) else this[key] = value
    }

    private companion object {
        const val GLOBAL_DOC = "global"
        /**
         * Every key below gets this prefix, which is how clearCache finds them; for example,
         * bool("haptics") names "settings_haptics".
         */
        const val PREFIX = "settings_"
        const val DEFAULT_FONT_SIZE = 16
        /**
         * ignoreUnknownKeys lets stored JSON with fields the classes lack still decode, instead of
         * falling back to defaults.
         */
        val JSON = Json { ignoreUnknownKeys = true }

        fun bool(name: String) = booleanPreferencesKey(PREFIX + name)
        fun int(name: String) = intPreferencesKey(PREFIX + name)
        fun long(name: String) = longPreferencesKey(PREFIX + name)
        fun float(name: String) = floatPreferencesKey(PREFIX + name)
        fun string(name: String) = stringPreferencesKey(PREFIX + name)

        val NOTIFICATIONS = bool("notificationsEnabled")
        val AUTO_PLAY = bool("autoPlayEnabled")
        val PRE_FETCH_TTS = bool("preFetchTtsEnabled")
        val HAPTICS = bool("haptics")
        val DARK_MODE = bool("darkModeEnabled")
        val TEXT_INPUT_MODE = bool("textInputModeEnabled")
        val LOW_DATA_MODE = bool("lowDataMode")
        val USE_CLONED_VOICE = bool("useClonedVoice")
        val COMPACT_VIEW = bool("compactView")
        val ANALYTICS = bool("analytics")
        val OFFLINE_MODE = bool("offlineMode")
        val BETA_FEATURES = bool("betaFeatures")
        val IS_DEVELOPER = bool("isDeveloper")
        val DWELL_ENABLED = bool("dwellEnabled")
        val MONSTER_MODE = bool("monsterModeEnabled")
        val SHOW_EYE_TRACKING_DEBUG = bool("showEyeTrackingDebug")
        val MUTE_MIC_DURING_AUDIO = bool("muteMicDuringAudio")
        val LOCAL_TTS_FALLBACK = bool("localTtsFallbackEnabled")
        val LOCAL_TTS_AS_DEFAULT = bool("localTtsAsDefault")
        val LOCAL_TTS_OFFLINE_DETECTION = bool("localTtsOfflineDetection")
        val LOCAL_TTS_VOICE_MANUAL = bool("localTtsVoiceSelectedManually")
        val FONT_SIZE = int("fontSize")
        val VAD_MIN_SILENCE_MS = int("vadMinSilenceMs")
        val VAD_PREFIX_PADDING_MS = int("vadPrefixPaddingMs")
        val VAD_NOISE_RESILIENCE = float("vadNoiseResilience")
        val LOCAL_TTS_PITCH = float("localTtsPitch")
        val LOCAL_TTS_SPEECH_RATE = float("localTtsSpeechRate")
        val LOCAL_TTS_VOLUME = float("localTtsVolume")
        val DWELL_START_DELAY_MS = long("dwellStartDelayMs")
        val DWELL_TIME_MS = long("dwellTimeMs")
        val DWELL_EXIT_GRACE_MS = long("dwellExitGraceMs")
        val LOCAL_TTS_TIMEOUT_MS = long("localTtsFallbackTimeoutMs")
        val RESPONSE_TIMEOUT_MS = long("responseTimeoutMs")
        val MAX_RECORDING_MS = long("maxRecordingMs")
        val MIN_SPEECH_MS = long("minSpeechMs")
        val CALL_FLOW = string("callFlowSettings")
        val INTERACTION_OVERRIDES = string("interactionOverrides")
        val TTS_PREFERENCE = string("ttsPreference")
        val TTS_MODEL = string("openAiTtsModel")
        val TTS_VOICE = string("openAiTtsVoice")
        val TTS_INSTRUCTIONS = string("openAiTtsInstructions")
        val VOICE_LANGUAGE = string("voiceLanguage")
        val LLM_MODEL = string("llmModel")
        val REALTIME_MODEL = string("realtimeModel")
        val TRANSCRIPTION_MODEL = string("transcriptionModel")
        val VAD_MODE = string("vadMode")
        val VAD_EAGERNESS = string("vadEagerness")
        val NOISE_REDUCTION_MODE = string("noiseReductionMode")
        val LOCAL_TTS_GENDER = string("localTtsVoiceGender")
        val LOCAL_TTS_VOICE = string("localTtsPreferredVoice")
        val LOCAL_TTS_ENGINE = string("localTtsPreferredEngine")
        val CURRENT_SESSION_ID = string("currentSessionId")
        /**
         * Built without a helper but with PREFIX, so clearCache removes favorites too.
         */
        val FAVORITE_IDS = stringSetPreferencesKey(PREFIX + "favoriteIds")
    }
}
