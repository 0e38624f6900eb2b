package co.lordanex.meli.feature.conversation.data

import co.lordanex.meli.core.audio.StreamingPlayback
import co.lordanex.meli.feature.account.domain.repository.UserProfileRepository
import co.lordanex.meli.feature.account.domain.models.UserProfile
import co.lordanex.meli.feature.conversation.domain.port.SpeechRepository
import co.lordanex.meli.feature.conversation.domain.port.TtsCache
import co.lordanex.meli.feature.conversation.domain.port.TtsPlayer
import co.lordanex.meli.feature.settings.repository.SettingsStore
import co.lordanex.meli.feature.voiceclone.domain.repository.VoiceCloneRepository
import io.github.aakira.napier.Napier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.sync.Mutex

class MultiTtsRepositoryImpl(
    private val api: GeminiTtsDataSource,
    private val settingsStore: SettingsStore,
    private val accountRepository: UserProfileRepository,
    private val audioConverter: TtsCache,
    private val messageCache: AudioStreamFetcher? = null,
    private val voiceCloneRepository: VoiceCloneRepository? = null,
    private val localTts: TtsPlayer? = null
) : SpeechRepository {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    @Volatile
    private var userProfile: UserProfile? = null
    private val lock = Mutex()
    /**
     * Returns a stream only for the cloned voice. Each null return means no stream is started:
     * feature off, no fetcher, local fallback in use, audio already cached, or the fetch gave
     * nothing.
     */
    override suspend fun prepare(text: String, options: SpeechRequest): StreamingPlayback? {
        if (!VoiceCloneStreamingConfig.isVoiceCloneStreamingEnabled()) return null
        val cache = messageCache ?: run {
            return null
        }
        val localSettings = settingsStore.getLocalTtsSettings()
        val shouldUseLocalTtsFallback = options.isNetworkError &&
            localTts != null &&
            localSettings.localTtsFallbackEnabled
        // Local TTS counts as active only on a network error, with fallback enabled and local TTS
        // set as the default provider.
        val localTtsIsActive = shouldUseLocalTtsFallback && localSettings.useAsDefaultProvider
        
        if (localTtsIsActive) {
            
            return null
        }
        
        // With offline detection on, a ready local player also stops streaming.
        if (shouldUseLocalTtsFallback && localSettings.enableOfflineDetection) {
            val vcState = localTts
            val isOnline = vcState?.isReady() == true
            if (isOnline) {
                
                return null
            }
        }
        val provider = resolveProvider(text)
        // Only the cloned voice streams, so every other provider returns null here.
        if (provider !== TtsProvider.CLONED) return null
        if (options.allowCaching) {
            // The key is built for CLONED, the only provider that reaches this point.
            val cacheKey = resolveVoice(text, options, TtsProvider.CLONED)
            val hasCache = audioConverter.read(cacheKey) != null
            // Audio already in the cache is not streamed again.
            if (hasCache) return null
        }
        // Any character in the Hebrew Unicode block selects Hebrew
        val isHebrew = text.any { it.code in 0x0590..0x05FF }
        // Text with even one Hebrew letter among English words is sent as "he".
        val language = if (isHebrew) "he" else "en"
        val speed = options.voiceConfig.normalized()
        val stream =
            cache.fetchClonedStream(
                text = text,
                language = language,
                speed = speed
            ) ?: return null
        Napier.d(tag = "MultiTtsRepositoryImpl") { describeClonedStream(language, text) }
        return StreamingPlayback(
            sampleRate = stream.sampleRate,
            channels = stream.channels,
            audio = stream.audio
        )
    }
    /**
     * The cloned voice wins only when a fetcher exists, getSubtitles() is true and the current
     * voice is ready. Otherwise the stored preference decides.
     */
    suspend fun resolveProvider(text: String): TtsProvider {
        if (messageCache != null && settingsStore.getSubtitles()) {
            val vcState = voiceCloneRepository?.currentVoice()
            if (vcState?.isReady() == true) {
                Napier.d(tag = "MultiTtsRepositoryImpl") { describeClonedUsed() }
                return TtsProvider.CLONED
            }
        }
        val preference = settingsStore.getUserProfile()
        Napier.d(tag = "MultiTtsRepositoryImpl") { describePreference(preference) }
        // As an expression, this when must cover every TtsPreference value, so a new value needs a
        // branch here.
        return when (preference) {
            TtsPreference.OPENAI_PREFERRED -> {
                Napier.d(tag = "MultiTtsRepositoryImpl") { describeOpenAiPreferred() }
                TtsProvider.OPENAI
            }
            TtsPreference.GEMINI_PREFERRED -> {
                Napier.d(tag = "MultiTtsRepositoryImpl") { describeGeminiPreferred() }
                TtsProvider.GEMINI
            }
        }
    }

    companion object
}
