package co.lordanex.meli.feature.conversation.data

import co.lordanex.meli.feature.account.domain.models.UserProfile
import co.lordanex.meli.feature.account.domain.repository.UserProfileRepository
import co.lordanex.meli.feature.conversation.domain.models.SynthesisResult
import co.lordanex.meli.feature.conversation.domain.repository.AudioCacheKey
import co.lordanex.meli.feature.conversation.domain.repository.InMemoryQuoteAudioDataSource
import co.lordanex.meli.feature.conversation.domain.port.SpeechRepository
import co.lordanex.meli.feature.conversation.domain.port.TtsPlayer
import co.lordanex.meli.feature.settings.repository.SettingsStore
import io.github.aakira.napier.Napier
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MultiTtsRepositoryImpl(
    private val api: GeminiTtsDataSource,
    private val settingsStore: SettingsStore,
    private val inMemoryCache: InMemoryQuoteAudioDataSource = InMemoryQuoteAudioDataSource(),
    private val localTts: TtsPlayer? = null,
    private val localTtsSynthesis: GemmaTtsSynthesisDataSource? = null,
    private val ttsService: TtsService? = null,
    private val audioConverter: TtsCache,
    private val cloudVoiceClient: CloudVoiceClient,
    private val accountRepository: UserProfileRepository,
    private val conversationRepository: ConversationRepository,
) : SpeechRepository {
    /**
     * SupervisorJob keeps one failed synthesis from cancelling the scope and the other shared
     * requests running in it.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    private val lock = Mutex()
    private var localTtsReady: Boolean = false
    private val pendingRequests: MutableMap<String, Deferred<SynthesisResult<Pair<ByteArray, String>>>> = mutableMapOf()
    @Volatile
    private var userProfile: UserProfile? = null

    override suspend fun fetchSpeech(text: String, options: SpeechRequest): SynthesisResult<Pair<ByteArray, String>> {
        val startMark = TimeSource.Monotonic.markNow()
        val settings = settingsStore.getLocalTtsSettings()
        val player = localTts
        // On-device synthesis needs all three: the request allows it, a player exists, and the
        // fallback setting is on.
        val localTtsEnabled = options.useLocal && player != null && settings.localTtsFallbackEnabled
        val voice = resolveVoice(text)
        val cacheKey = if (options.useCache) buildCacheKey(text, options, voice) else null

        // The memory cache is checked before any synthesis, so a cached clip wins even when local
        // TTS is forced.
        if (cacheKey != null) {
            val memoryCached = inMemoryCache.read(cacheKey)
            if (memoryCached != null) {
                Napier.d(tag = "MultiTtsRepositoryImpl") { describeCacheHit(text) }
                return SynthesisResult.Success(memoryCached)
            }
        }

        if (localTtsEnabled) {
            // Even when local TTS is forced, a failed local result still falls through to the
            // cloud path.
            if (settings.alwaysUseLocal) {
                Napier.d(tag = "MultiTtsRepositoryImpl") { "Local TTS forced; synthesizing on device" }
                val local = synthesizeLocally(text, settings)
                if (local is SynthesisResult.Success) {
                    return local
                }
                Napier.w(tag = "MultiTtsRepositoryImpl") { "Local TTS synthesis failed; falling back to cloud" }
            } else if (settings.useLocalWhenAvailable && player!!.isReady()) {
                Napier.d(tag = "MultiTtsRepositoryImpl") { "Local TTS engine ready; synthesizing on device" }
                val local = synthesizeLocally(text, settings)
                if (local is SynthesisResult.Success) {
                    return local
                }
                Napier.w(tag = "MultiTtsRepositoryImpl") { "Local TTS engine failed; falling back to cloud" }
            }
        }

        // Without a cache key there is nothing to share requests on, so each call synthesizes on
        // its own.
        if (cacheKey == null) {
            return synthesizeWithFallback(text, options, cacheKey, voice, settings, localTtsEnabled)
        }

        // Identical requests share one in-flight synthesis
        val requestKey = "${cacheKey.key}|d=${options.delivery}|lf=${options.useLocal}"

        val pending = lock.withLock {
            pendingRequests.getOrPut(requestKey) {
                // The work runs in this class's scope, so one caller being cancelled does not
                // cancel the synthesis others are awaiting.
                scope.async {
                    val result = try {
                        synthesizeWithFallback(text, options, cacheKey, voice, settings, localTtsEnabled)
                    } catch (e: Throwable) {
                        // The entry is removed on failure too, so the next call retries instead of
                        // getting the same failed Deferred.
                        lock.withLock { pendingRequests.remove(requestKey) }
                        throw e
                    }
                    // This runs in the async coroutine and waits for the outer lock to be
                    // released, so the non-reentrant Mutex does not deadlock.
                    lock.withLock { pendingRequests.remove(requestKey) }
                    result
                }
            }
        }

        // Every caller sharing the request gets the same result, or the same exception rethrown.
        return pending.await()
    }

    companion object
}
