/*
 * Turns conversation text into audio, returned with its MIME type inside a UiState, by choosing
 * among a cloned-voice source, two cloud providers and an optional on-device engine. fetchSpeech
 * and streamSpeech both resolve a provider and, for cacheable requests, a TtsCacheKey; a cache hit
 * returns at once. Otherwise the local engine may be tried first, then the cloud path with two
 * attempts, a cross-provider fallback and a timeout-driven local fallback. Successful non-WAV
 * audio is written back to ttsCache, while on-device output, always labelled "audio/wav", is never
 * cached. Identical concurrent non-streaming requests share one synthesis through pendingRequests
 * under lock, and a background collector keeps userProfile current for the Hebrew gender guidance
 * added to provider instructions.
 */
package co.lordanex.meli.feature.conversation.data

import co.lordanex.meli.core.audio.StreamingPlayback
import co.lordanex.meli.feature.account.domain.models.Gender
import co.lordanex.meli.feature.account.domain.models.UserProfile
import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.contacts.model.Gender as ContactGender
import co.lordanex.meli.feature.conversation.domain.port.TtsCacheKey
import co.lordanex.meli.feature.conversation.domain.toLocalGender
import io.github.aakira.napier.Napier
import kotlin.jvm.internal.Ref
import kotlin.time.TimeSource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout
import co.lordanex.meli.feature.account.domain.repository.UserProfileRepository
import co.lordanex.meli.feature.conversation.domain.models.UiState
import co.lordanex.meli.feature.conversation.domain.port.SpeechRepository
import co.lordanex.meli.feature.conversation.domain.port.TtsCache
import co.lordanex.meli.feature.conversation.domain.port.TtsPlayer
import co.lordanex.meli.feature.settings.repository.SettingsStore
import co.lordanex.meli.feature.voiceclone.domain.repository.VoiceCloneRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlin.Pair
import java.util.LinkedHashMap
import java.util.LinkedHashSet

/**
 * When messageCache is null, resolveProvider never picks CLONED, prepare returns null and a CLONED
 * call in runProviderWithRetry yields an Error state; voiceCloneRepository being null likewise
 * leaves no ready cloned voice.
 */
class MultiTtsRepositoryImpl(
    private val api: GeminiTtsDataSource,
    private val cloudVoiceClient: CloudTtsSource,
    private val settingsStore: SettingsStore,
    private val accountRepository: UserProfileRepository,
    internal val ttsCache: TtsCache,
    private val localTts: TtsPlayer?,
    private val speechCallback: SpeechCallback?,
    private val messageCache: AudioStreamFetcher? = null,
    private val voiceCloneRepository: VoiceCloneRepository? = null,
) : SpeechRepository {

    private var enabled = false
    /**
     * SupervisorJob keeps one failing child, such as a shared synthesis that threw or a detached
     * cache task, from cancelling the scope and every other job launched in it.
     */
    private val scope = CoroutineScope(SupervisorJob().plus(Dispatchers.Default))
    /**
     * Written by the profile collector on a Default thread and read by appendSpeakerGender in
     * callers' coroutines; while it is still null no speaker-gender guidance is appended.
     */
    @Volatile private var userProfile: UserProfile? = null
    /**
     * Guards pendingRequests; kotlinx Mutex is not reentrant, so the removals run inside the
     * deferred as separate withLock calls, which simply wait until the creating caller's short
     * critical section has ended.
     */
    internal val lock = Mutex()
    internal val cancelledIds: MutableSet<String> = LinkedHashSet()
    /**
     * Maps a request key to the one in-flight synthesis for it; an entry exists from the first
     * caller until that deferred finishes or throws, and every caller with the same key awaits the
     * same Deferred.
     */
    private val pendingRequests: MutableMap<String, Deferred<UiState<Pair<ByteArray, String>>>> = LinkedHashMap()

    /**
     * One slot of extra buffer lets tryEmit succeed from non-suspending code; when the slot is
     * already full the new Unit is dropped, which loses nothing because a pending notification is
     * already queued.
     */
    private val refreshSignal = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private val events: SharedFlow<Unit> = refreshSignal.asSharedFlow()

    init {
        // Keep the cached profile current and notify observers on each change
        scope.launch {
            accountRepository
                .observeUserProfile()
                .collect {
                    // Replaces the whole cached profile on each emission, so instruction text
                    // built after this point reflects the new gender and language.
                    userProfile = it
                    refreshSignal.tryEmit(Unit)
                }
        }
    }

    override fun observeEvents(): SharedFlow<Unit> = events

    /**
     * Set only after player.initialize succeeds; a failed initialize leaves it false, so the next
     * synthesizeLocal call tries to initialize again.
     */
    private var localTtsReady = false

    /**
     * Order of attempts: memory cache, then local-first synthesis when configured, then the cloud
     * path, either run directly for uncacheable requests or shared with identical in-flight
     * requests.
     */
    override suspend fun fetchSpeech(text: String, options: SpeechRequest): UiState<Pair<ByteArray, String>> {
        val startMark = TimeSource.Monotonic.markNow()
        val settings = settingsStore.getLocalTtsSettings()
        val player = localTts
        // Local synthesis is possible only when the request allows it, an engine was injected and
        // the setting is on; this same value later allows the timeout fallback in
        // synthesizeWithFallback.
        val localTtsEnabled = options.allowLocalFallback && player != null && settings.localTtsFallbackEnabled
        val voice = resolveProvider(text)
        // A null key means the request is neither read from nor written to the cache and is not
        // coalesced with others.
        val cacheKey = if (options.cacheable) resolveVoice(text, options, voice) else null

        if (cacheKey != null) {
            val memoryCached = ttsCache.read(cacheKey)
            if (memoryCached != null) {
                Napier.d(tag = "MultiTtsRepositoryImpl") { describeCacheHit(text) }
                return UiState.Success(memoryCached)
            }
        }

        // A local success returns before any cache write, so local-first audio is never stored; a
        // local failure only logs and continues to the cloud path below.
        if (localTtsEnabled) {
            if (settings.useAsDefaultProvider) {
                Napier.d(tag = "MultiTtsRepositoryImpl") { "Local TTS forced; synthesizing on device" }
                val local = synthesizeLocal(text, settings)
                if (local is UiState.Success) {
                    return local
                }
                Napier.w(tag = "MultiTtsRepositoryImpl") { "Local TTS synthesis failed; falling back to cloud" }
            } else if (settings.enableOfflineDetection && player!!.isReady()) {
                Napier.d(tag = "MultiTtsRepositoryImpl") { "Local TTS engine ready; synthesizing on device" }
                val local = synthesizeLocal(text, settings)
                if (local is UiState.Success) {
                    return local
                }
                Napier.w(tag = "MultiTtsRepositoryImpl") { "Local TTS engine failed; falling back to cloud" }
            }
        }

        // Uncacheable requests run in the caller's coroutine, so cancelling the caller cancels the
        // synthesis directly.
        if (cacheKey == null) {
            return synthesizeWithFallback(text, options, cacheKey, voice, settings, localTtsEnabled)
        }

        // Identical requests share one in-flight synthesis
        val requestKey = "${cacheKey.computeHash()}|d=${options.durable}|lf=${options.allowLocalFallback}"

        // The first caller's text, settings, provider and fallback flag drive the shared
        // synthesis; later callers with the same key reuse its outcome even if their own settings
        // were read later.
        val pending = lock.withLock {
            pendingRequests.getOrPut(requestKey) {
                // Runs in the repository scope rather than the caller's, so a cancelled caller's
                // await throws while the synthesis continues for the other awaiters.
                scope.async {
                    val result = try {
                        synthesizeWithFallback(text, options, cacheKey, voice, settings, localTtsEnabled)
                    } catch (e: Throwable) {
                        // Removing the entry on failure as well keeps a thrown exception from
                        // being handed to later, unrelated requests; every caller already awaiting
                        // receives it.
                        lock.withLock { pendingRequests.remove(requestKey) }
                        throw e
                    }
                    // The entry is gone before the result is returned, so the next identical
                    // request either hits ttsCache, when the result was written there, or starts a
                    // fresh synthesis.
                    lock.withLock { pendingRequests.remove(requestKey) }
                    result
                }
            }
        }

        // await rethrows whatever the shared synthesis threw.
        return pending.await()
    }

    /**
     * Cloud synthesis with optional local rescue; the returned state is cached and triggers
     * speechCallback.start only when it is non-WAV cloud audio.
     */
    private suspend fun synthesizeWithFallback(
        text: String,
        options: SpeechRequest,
        cacheKey: TtsCacheKey?,
        provider: TtsProvider,
        settings: LocalTtsSettings,
        allowLocalFallback: Boolean,
    ): UiState<Pair<ByteArray, String>> {
        // Read here only to report the configured model in the debug log below.
        val voiceSettings = settingsStore.getVoiceSettings()

        Napier.d(tag = "MultiTtsRepositoryImpl") { describeSelectedProvider(provider, text) }
        Napier.d(tag = "MultiTtsRepositoryImpl") { describeOptions(options, voiceSettings) }
        options.selectedContact?.let { contact -> Napier.d(tag = "MultiTtsRepositoryImpl") { describeSelectedContact(contact) } }

        val localFallbackEnabled = allowLocalFallback && settings.localTtsFallbackEnabled
        // The timeout bounds the whole first cloud call, both attempts and any cross-provider
        // fallback inside synthesizeWithProvider, not a single request.
        val timeoutMs = settings.fallbackTimeoutMs

        val synthesis =
            if (localFallbackEnabled) {
                try {
                    // withTimeout throws TimeoutCancellationException, a subtype of
                    // CancellationException, so its clause must precede the general cancellation
                    // clause below or a timeout would be rethrown instead of falling back.
                    withTimeout(timeoutMs) {
                        synthesizeWithProvider(text, options, provider)
                    }
                } catch (e: TimeoutCancellationException) {
                    Napier.w(tag = "MultiTtsRepositoryImpl") {
                        describeCloudTimeout(timeoutMs)
                    }
                    // Example: with fallbackTimeoutMs 3000 and a cloud call still running at 3000
                    // ms, the local engine is tried; a WAV success is returned while a detached
                    // task fills the cache.
                    val localResult = synthesizeLocal(text, settings)
                    if (localResult is UiState.Success) {
                        // Only the cache is filled in the background; this caller already has the
                        // local audio to play.
                        launchPlayback(
                            text = text,
                            request = options,
                            key = cacheKey,
                            provider = provider,
                        )
                        localResult
                    } else {
                        Napier.w(tag = "MultiTtsRepositoryImpl") {
                            describeLocalFallbackTimeout()
                        }
                        // The local engine failed too, so the cloud is called again with no time
                        // limit, starting its retry sequence over.
                        synthesizeWithProvider(text, options, provider)
                    }
                } catch (e: CancellationException) {
                    // Rethrown so a cancellation of the caller is never treated as a cloud failure
                    // that calls for local fallback.
                    throw e
                } catch (e: Exception) {
                    // runProviderWithRetry turns ordinary failures into Error states, so an Error
                    // returned within the timeout passes through unchanged; only an exception that
                    // escapes synthesizeWithProvider reaches this branch.
                    Napier.w(e, tag = "MultiTtsRepositoryImpl") {
                        describeCloudFailed()
                    }
                    synthesizeLocal(text, settings)
                }
            } else {
                synthesizeWithProvider(text, options, provider)
            }

        // WAV output comes only from the local engine and is not cached, so a later identical
        // request still goes to the cloud.
        if (cacheKey != null && synthesis is UiState.Success && synthesis.data.second != "audio/wav") {
            ttsCache.write(cacheKey, synthesis.data.first, synthesis.data.second, options.durable)
        }
        // Cloud success starts the callback, while a local success stops it inside
        // synthesizeLocal.
        if (synthesis is UiState.Success && synthesis.data.second != "audio/wav") {
            speechCallback?.start()
        }
        return synthesis
    }

    /**
     * Reports every failure, including init failure and its own 5 s timeout, as an Error state
     * instead of throwing; only cancellation propagates.
     */
    internal suspend fun synthesizeLocal(
        text: String,
        baseSettings: LocalTtsSettings,
        voice: String? = null,
    ): UiState<Pair<ByteArray, String>> {
        // With no engine injected this returns an Error at once, which callers treat like any
        // other local failure.
        val player = localTts ?: return UiState.Error("Local TTS not available")
        try {
            if (!localTtsReady) {
                Napier.d(tag = "MultiTtsRepositoryImpl") { "Initializing local TTS system…" }
                val initResult = player.initialize()
                if (initResult.isFailure) {
                    Napier.e(tag = "MultiTtsRepositoryImpl") {
                        "Local TTS initialization failed: ${initResult.exceptionOrNull()?.message}"
                    }
                    return UiState.Error(
                        "Failed to initialize local TTS: ${initResult.exceptionOrNull()?.message}"
                    )
                }
                localTtsReady = true
                Napier.d(tag = "MultiTtsRepositoryImpl") { "Local TTS system initialized" }
            }

            // When this diagnostics flag is true the given settings are used unchanged; otherwise
            // voice gender comes from the conversation config and any preferred voice name is
            // cleared so gender alone picks the voice.
            val isClonedVoiceEnabled = settingsStore.getDiagnostics()
            val effectiveSettings = if (isClonedVoiceEnabled) {
                baseSettings
            } else {
                // Use voice gender from ConversationConfig
                val conversationConfig = settingsStore.getConversationConfig()
                val resolvedGender = toLocalGender(conversationConfig)
                Napier.d(tag = "MultiTtsRepositoryImpl") {
                    "Dynamic voice selection: Gender=$resolvedGender"
                }
                // Use Gender based selection
                baseSettings.copy(
                    voiceGender = resolvedGender,
                    preferredVoiceName = null,
                )
            }

            // Falls back to detecting the language from the text when no supported code is given
            val containsHebrew = text.any { it.code in 0x0590..0x05FF }
            // Example: voice "fr" is not supported, so any character in 0x0590..0x05FF selects
            // "he" and otherwise "en"; an explicit "en" wins even for Hebrew text.
            val defaultVoice = if (containsHebrew) "he" else "en"
            val voiceToUse = voice?.takeIf { it == "he" || it == "en" } ?: defaultVoice

            Napier.d(tag = "MultiTtsRepositoryImpl") { "Generating local TTS with language: $voiceToUse" }
            // This fixed limit applies on top of any timeout around the caller and is turned into
            // an Error in the catch below.
            val audioResult = withTimeout(LOCAL_TTS_TIMEOUT_MS) {
                player.synthesize(
                    text = text,
                    settings = effectiveSettings,
                    language = voiceToUse,
                )
            }

            // A success notifies observers through refreshSignal, stops speechCallback and labels
            // the bytes "audio/wav", which keeps them out of the cache.
            return audioResult.fold(
                onSuccess = { audioBytes ->
                    Napier.d(tag = "MultiTtsRepositoryImpl") {
                        "Local TTS succeeded: ${audioBytes.size} bytes"
                    }

                    refreshSignal.tryEmit(Unit)

                    speechCallback?.stop()
                    UiState.Success(audioBytes to "audio/wav")
                },
                onFailure = { error ->
                    Napier.e(throwable = error, tag = "MultiTtsRepositoryImpl") {
                        "Local TTS failed: ${error.message}"
                    }
                    UiState.Error("Local TTS failed: ${error.message}", error)
                },
            )
        } catch (e: TimeoutCancellationException) {
            // Caught before the general cancellation clause because TimeoutCancellationException
            // is a CancellationException; a local timeout becomes an ordinary failure that callers
            // can recover from.
            Napier.e(tag = "MultiTtsRepositoryImpl") { "Local TTS synthesis TIMED OUT" }
            return UiState.Error("Local TTS synthesis timed out")
        } catch (e: CancellationException) {
            // CRITICAL: Always re-throw — never swallow cancellation
            throw e
        } catch (e: Exception) {
            // Any other exception from initialize or synthesize is reported as an Error carrying
            // the cause.
            Napier.e(throwable = e, tag = "MultiTtsRepositoryImpl") { "Local TTS synthesis exception" }
            return UiState.Error("Local TTS failed: ${e.message}", e)
        }
    }

    /**
     * Makes up to two attempts with the given provider and, when request.enableFallback is set,
     * one attempt with the other provider; otherwise the last Error is returned.
     */
    internal suspend fun synthesizeWithProvider(
        text: String,
        request: SpeechRequest,
        provider: TtsProvider,
    ): UiState<Pair<ByteArray, String>> {
        var successState: UiState<Pair<ByteArray, String>>? = null

        // ALWAYS rethrow CancellationException — never swallow it
        try {
            // The return inside this inline lambda leaves the whole function on the first success,
            // skipping any further attempt.
            repeat(2) { index ->
                val attempt = index + 1
                if (attempt > 1) {
                    Napier.d(tag = "MultiTtsRepositoryImpl") { describeRetry(attempt, provider) }
                }
                successState = runProviderWithRetry(provider, text, request)
                if (successState is UiState.Success) {
                    return successState!!
                }
            }
        } catch (e: CancellationException) {
            Napier.d(tag = "MultiTtsRepositoryImpl") { describeGenerationCancelled() }
            throw e
        }

        if (successState !is UiState.Success && request.enableFallback) {
            if (request.enableFallback) {
                // GEMINI and OPENAI fall back to each other, and CLONED falls back to OPENAI.
                val fallbackProvider = when (provider) {
                    TtsProvider.GEMINI -> TtsProvider.OPENAI
                    TtsProvider.OPENAI -> TtsProvider.GEMINI
                    TtsProvider.CLONED -> TtsProvider.OPENAI
                }

                Napier.w(tag = "MultiTtsRepositoryImpl") {
                    describePrimaryFailed(provider, fallbackProvider)
                }
                val fallbackState = try {
                    runProviderWithRetry(fallbackProvider, text, request)
                } catch (e: CancellationException) {
                    Napier.d(tag = "MultiTtsRepositoryImpl") { describeFallbackCancelled() }
                    throw e
                }

                if (fallbackState is UiState.Success) {
                    Napier.d(tag = "MultiTtsRepositoryImpl") { describeFallbackSucceeded(fallbackProvider) }
                }
                // The fallback state is returned even when it is an Error, replacing the primary
                // provider's error.
                return fallbackState
            }
        }

        // Non-null because each loop iteration assigns it, and the loop always runs twice when no
        // attempt succeeds.
        return successState!!
    }

    // Serves cached audio when available, prefers local TTS when configured or offline,
    // and otherwise streams from the cloud with an optional local fallback.
    override suspend fun streamSpeech(
        text: String,
        options: SpeechRequest
    ): Flow<UiState<Pair<ByteArray, String>>> = flow {
        val settings = settingsStore.getLocalTtsSettings()
        // Requires both the request flag and an injected engine in addition to the setting; every
        // local path below depends on this value.
        val localFallbackEnabled = options.allowLocalFallback && localTts != null && settings.localTtsFallbackEnabled

        val provider = resolveProvider(text)
        val cacheKey = if (options.cacheable) resolveVoice(text, options, provider) else null
        cacheKey?.let { key ->
            val cached = ttsCache.read(key)
            if (cached != null) {
                Napier.d(tag = TAG) { "⚡ [Stream] Cache hit: ${text.take(30)}..." }
                // A cache hit emits one Success holding the whole cached audio and ends the flow.
                emit(UiState.Success(cached))
                return@flow
            }
        }

        // When true, the local engine is tried before the cloud: either it is the default
        // provider, or offline detection is on and the engine reports ready.
        val shouldUseCloudFirst = when {
            !localFallbackEnabled -> false
            settings.useAsDefaultProvider -> {
                Napier.d(tag = TAG) { "📱 [Stream] Using local TTS as default provider" }
                true
            }
            // localTts is non-null here because localFallbackEnabled checked it.
            settings.enableOfflineDetection && localTts!!.isReady() -> {
                Napier.d(tag = TAG) { "📴 [Stream] Device is offline, using local TTS" }
                true
            }
            else -> false
        }

        if (shouldUseCloudFirst) {
            // A local success emits a single WAV state; a failure streams from the cloud with no
            // second local attempt.
            val localResult = synthesizeLocal(text, settings)
            if (localResult is UiState.Success) {
                emit(localResult)
            } else {
                Napier.w(tag = TAG) { "⚠️ [Stream] Local TTS unavailable despite local-first preference, falling back to cloud" }
                streamSynthesis(this, text, options, provider, cacheKey, options.durable)
            }
            return@flow
        }

        if (localFallbackEnabled && settings.localTtsFallbackEnabled) {
            // With fallback enabled:
            // - If streaming has not started, fall back to local synthesis on failure.
            // - If streaming already emitted data, report the error instead of falling back.
            var hasNetworkFailed = false
            // Set only when the downstream emit itself threw, so that exception is rethrown
            // instead of being reported as a cloud failure.
            var downstreamFailed = false
            val bufferedAudioChunks = ArrayList<UiState<Pair<ByteArray, String>>>()
            var networkFailure: Exception? = null

            try {
                coroutineScope {
                    // The limit covers the whole stream, including time spent suspended in
                    // downstream emit, so a slow consumer can also cause the mid-stream timeout
                    // below.
                    withTimeout(settings.fallbackTimeoutMs) {
                        try {
                            streamSynthesis(
                                FlowCollector { state ->
                                    if (state is UiState.Error && !hasNetworkFailed) {
                                        throw IllegalStateException("Cloud stream failed before any audio")
                                    }
                                    // After this point later Error states are forwarded downstream
                                    // as they are.
                                    hasNetworkFailed = true
                                    bufferedAudioChunks.add(state)
                                    try {
                                        this@flow.emit(state)
                                    } catch (e: Throwable) {
                                        downstreamFailed = true
                                        throw e
                                    }
                                },
                                text,
                                options,
                                provider,
                                cacheKey,
                                options.durable
                            )
                        } catch (e: Exception) {
                            // Rethrown so the outer handlers decide between local fallback and
                            // reporting an error.
                            networkFailure = e
                            throw e
                        }
                    }
                }
            } catch (e: TimeoutCancellationException) {
                // Once output has been emitted, switching to local audio would mix sources, so the
                // timeout is reported as an Error; before that, the local result, Success or
                // Error, is emitted instead.
                if (hasNetworkFailed) {
                    Napier.e(e, tag = TAG) { "☁️ [Stream] Cloud stream timed out mid-stream" }
                    emit(UiState.Error("Streaming failed: ${e.message}", e))
                } else {
                    Napier.w(e, tag = TAG) { "☁️ [Stream] Cloud stream timed out, using local fallback" }
                    emit(synthesizeLocal(text, settings))
                }
            } catch (e: CancellationException) {
                // Placed after the timeout clause, which handles the TimeoutCancellationException
                // subtype, so other cancellations still propagate.
                throw e
            } catch (e: Exception) {
                // A failure raised by the consumer is rethrown and not turned into a fallback or
                // Error state.
                if (downstreamFailed) throw e
                if (hasNetworkFailed) {
                    Napier.e(e, tag = TAG) { "☁️ [Stream] Cloud stream failed mid-stream" }
                    emit(UiState.Error("Streaming failed: ${e.message}", e))
                } else {
                    Napier.w(e, tag = TAG) { "☁️ [Stream] Cloud stream failed, using local fallback" }
                    emit(synthesizeLocal(text, settings))
                }
            }
        } else {
            // Without local fallback, source failures become an Error state emitted by
            // streamSynthesis.
            streamSynthesis(this@flow, text, options, provider, cacheKey, options.durable)
        }
    }

    /**
     * Forwards every state to collector, collects Success bytes and the first MIME type, and
     * caches the merged audio only after the source completes normally; a failed stream caches
     * nothing.
     */
    internal suspend fun streamSynthesis(
        collector: FlowCollector<UiState<Pair<ByteArray, String>>>,
        text: String,
        request: SpeechRequest,
        provider: TtsProvider,
        key: TtsCacheKey?,
        persist: Boolean,
    ) {
        val chunks = mutableListOf<ByteArray>()
        val mimeTypeRef = Ref.ObjectRef<String?>()
        var downstreamFailed = false
        try {
            createSpeechFlow(text, request, provider).collect { result ->
                extractTextAndAudio(result, chunks)?.let { mt -> if (mimeTypeRef.element == null) mimeTypeRef.element = mt }
                try {
                    // A throw from the consumer is flagged so the handler below rethrows it rather
                    // than emitting an Error to the collector that just failed.
                    collector.emit(result)
                } catch (e: Throwable) {
                    downstreamFailed = true
                    throw e
                }
            }
            // Runs only after the last chunk was delivered downstream, so cache writing never
            // delays playback.
            sendMergedAudio(key, chunks, mimeTypeRef.element, persist)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (downstreamFailed) throw e
            // An exception thrown by this emit propagates to the caller, which is how streamSpeech
            // sees an early failure.
            collector.emit(UiState.Error("Streaming failed: ${e.message}", e))
        }
    }

    /**
     * Appends the bytes of a Success to chunks and returns its MIME type; any other state adds
     * nothing and returns null.
     */
    internal fun extractTextAndAudio(
        result: UiState<Pair<ByteArray, String>>,
        chunks: MutableList<ByteArray>,
    ): String? {
        if (result is UiState.Success) {
            chunks.add(result.data.first)
            return result.data.second
        }
        return null
    }

    /**
     * Does nothing for a null key, an empty chunk list, an unknown MIME type or WAV audio;
     * otherwise stores all chunks as one entry.
     */
    internal suspend fun sendMergedAudio(
        key: TtsCacheKey?,
        chunks: List<ByteArray>,
        mimeType: String?,
        persist: Boolean,
    ) {
        if (key == null || chunks.isEmpty()) return
        val finalMime = mimeType ?: return
        // WAV output is not written to the cache.
        if (finalMime == "audio/wav") return

        // Example: chunks of 3 and 5 bytes give an 8-byte array, with the second chunk copied at
        // offset 3; a single chunk is stored without copying.
        val merged = if (chunks.size == 1) {
            chunks[0]
        } else {
            val size = chunks.sumOf { it.size }
            ByteArray(size).also { array ->
                var offset = 0
                chunks.forEach { c ->
                    c.copyInto(array, offset)
                    offset += c.size
                }
            }
        }
        ttsCache.write(key, merged, finalMime, persist)
    }

    /**
     * Starts a DetachedVoiceCacheTask in the repository scope so it outlives the caller; it is
     * skipped when there is no key or the request is not cacheable.
     */
    internal fun launchPlayback(
        text: String,
        request: SpeechRequest,
        key: TtsCacheKey?,
        provider: TtsProvider,
    ) {
        if (key == null || !request.cacheable) return
        scope.launch {
            DetachedVoiceCacheTask(key, this@MultiTtsRepositoryImpl, request, text, provider).runSuspend(this)
        }
    }

    /**
     * Builds the cache key from every input that changes the audio, so different voices, models,
     * instructions or languages never share an entry.
     */
    private suspend fun resolveVoice(
        text: String,
        request: SpeechRequest,
        provider: TtsProvider,
    ): TtsCacheKey {
        val clean = TtsCacheKey.normalize(text)
        return when (provider) {
            // The instructions field holds the full instruction text, including contact and
            // speaker-gender details, so the same text spoken to different contacts gets separate
            // entries.
            TtsProvider.GEMINI -> TtsCacheKey(
                normalizedText = clean,
                provider = provider,
                voiceName = "gemini:${request.openAiOptions.voice.name}",
                model = "gemini-tts",
                instructions = fetchModelName(request),
                speed = 1.0f,
                responseFormat = "audio/mpeg",
            )
            // Built from prepareSpeech, so global model and voice settings become part of the key.
            TtsProvider.OPENAI -> prepareSpeech(request).let { prepared ->
                TtsCacheKey(
                    normalizedText = clean,
                    provider = provider,
                    voiceName = prepared.voice.voiceName,
                    model = prepared.model.modelName,
                    instructions = prepared.instructions,
                    speed = prepared.openAiOptions.speed,
                    responseFormat = prepared.openAiOptions.responseFormat,
                )
            }
            // The language comes from the normalized text and the voice from the active clone's
            // providersSummary, or "none" when there is no active voice.
            TtsProvider.CLONED -> {
                val clonedVoice = voiceCloneRepository?.getActiveVoice()
                val hasHebrew = clean.any { it.code in 0x0590..0x05FF }
                val lang = if (hasHebrew) "he" else "en"
                TtsCacheKey(
                    normalizedText = clean,
                    provider = TtsProvider.CLONED,
                    voiceName = "cloned:${clonedVoice?.providersSummary ?: "none"}",
                    model = "cloned-$lang",
                    instructions = null,
                    speed = 1.0f,
                    responseFormat = "audio/mpeg",
                )
            }
        }
    }

    // Cold flow of the provider's audio chunks for the given text.
    internal fun createSpeechFlow(
        text: String,
        request: SpeechRequest,
        provider: TtsProvider,
    ): Flow<UiState<Pair<ByteArray, String>>> =
        flow {
            emitAll(synthesizeBytesStreaming(text, request, provider))
        }

    /**
     * Only OPENAI yields many chunks, each labelled "audio/mpeg"; GEMINI and CLONED emit one state
     * from a single runProviderWithRetry call, which may be an Error, with no retry or
     * cross-provider fallback here.
     */
    private fun synthesizeBytesStreaming(
        text: String,
        speechRequest: SpeechRequest,
        provider: TtsProvider,
    ): Flow<UiState<Pair<ByteArray, String>>> = flow {
        when (provider) {
            TtsProvider.GEMINI -> emit(runProviderWithRetry(provider, text, speechRequest))
            TtsProvider.OPENAI -> {
                val prepared = prepareSpeech(speechRequest)
                // Debug: Log voice characteristics being sent to TTS
                speechRequest.selectedContact?.let { contact ->
                    Napier.d(tag = "MultiTtsRepositoryImpl") {
                        "🗣️ TTS for ${contact.name} - Voice: ${prepared.voice.name}, Instructions: ${prepared.instructions?.take(100)}..."
                    }
                }
                // The voice travels inside prepared.openAiOptions; an exception from this stream
                // propagates and is handled by streamSynthesis.
                cloudVoiceClient.synthesizeStream(
                    text = text,
                    voiceId = "",
                    options = prepared.openAiOptions,
                ).collect { chunk ->
                    emit(UiState.Success(chunk to "audio/mpeg"))
                }
            }
            TtsProvider.CLONED,
            -> emit(runProviderWithRetry(provider, text, speechRequest))
        }
    }

    /**
     * Returns a streaming URL only when cloned-voice streaming is on, local TTS would not run
     * first, the provider resolves to CLONED and no cached audio exists; null tells the caller to
     * use the byte-returning path.
     */
    override suspend fun prepare(text: String, options: SpeechRequest): StreamingPlayback? {
        if (!VoiceCloneStreamingConfig.isVoiceCloneStreamingEnabled()) return null
        val cache = messageCache ?: run {
            return null
        }
        val localSettings = settingsStore.getLocalTtsSettings()
        val shouldUseLocalTtsFallback = options.allowLocalFallback &&
            localTts != null &&
            localSettings.localTtsFallbackEnabled
        // A forced local provider declines streaming, matching the local-first choice in
        // fetchSpeech and streamSpeech.
        val localTtsIsActive = shouldUseLocalTtsFallback && localSettings.useAsDefaultProvider
        
        if (localTtsIsActive) {
            
            return null
        }
        
        if (shouldUseLocalTtsFallback && localSettings.enableOfflineDetection) {
            val vcState = localTts
            // A ready local engine under offline detection also declines streaming, mirroring the
            // same condition in streamSpeech.
            val isOnline = vcState?.isReady() == true
            if (isOnline) {
                
                return null
            }
        }
        val provider = resolveProvider(text)
        if (provider !== TtsProvider.CLONED) return null
        // The cache lookup happens only for cacheable requests; a hit returns null so the caller
        // can use the cached bytes instead.
        if (options.cacheable) {
            val cacheKey = resolveVoice(text, options, TtsProvider.CLONED)
            val hasCache = ttsCache.read(cacheKey) != null
            if (hasCache) return null
        }
        // Any character in the Hebrew Unicode block selects Hebrew
        val isHebrew = text.any { it.code in 0x0590..0x05FF }
        val language = if (isHebrew) "he" else "en"
        // The cloned voice reuses the OpenAI option speed, as runProviderWithRetry does for
        // CLONED.
        val speed = options.openAiOptions.speed
        // A null request from messageCache means no stream is available, and the caller falls back
        // likewise.
        val stream =
            cache.buildClonedSpeechRequest(
                text = text,
                lang = language,
                speed = speed
            ) ?: return null
        Napier.d(tag = "MultiTtsRepositoryImpl") { describeClonedStream(language, text) }
        return StreamingPlayback(
            url = stream.url,
            headers = stream.headers,
            mimeType = stream.mimeType
        )
    }
    /**
     * CLONED wins only when messageCache exists, the getSubtitles setting is true and the active
     * cloned voice reports ready; otherwise the stored preference picks OPENAI or GEMINI, read
     * again on every call.
     */
    suspend fun resolveProvider(text: String): TtsProvider {
        if (messageCache != null && settingsStore.getSubtitles()) {
            val vcState = voiceCloneRepository?.getActiveVoice()
            if (vcState?.isReady == true) {
                Napier.d(tag = "MultiTtsRepositoryImpl") { describeClonedUsed() }
                return TtsProvider.CLONED
            }
        }
        val preference = settingsStore.getUserProfile()
        Napier.d(tag = "MultiTtsRepositoryImpl") { describePreference(preference) }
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

    /**
     * Makes a single call to one provider; repeated attempts come from synthesizeWithProvider. Any
     * non-cancellation exception becomes an Error such as "GEMINI TTS failed: <message>".
     */
    private suspend fun runProviderWithRetry(
        provider: TtsProvider,
        text: String,
        options: SpeechRequest,
    ): UiState<Pair<ByteArray, String>> =
        try {
            when (provider) {
                TtsProvider.GEMINI -> {
                    val speakingStyle = options.geminiVoiceStyle
                    // For Gemini the full instruction text from fetchModelName is passed along
                    // with options.geminiVoiceStyle.
                    val model = fetchModelName(options)
                    UiState.Success(api.synthesizeSpeech(text, "", speakingStyle, model))
                }

                TtsProvider.OPENAI -> {
                    val speech = prepareSpeech(options)

                    options.selectedContact?.let { contact ->
                        Napier.d(tag = TAG) { describeTtsRequest(contact, speech) }
                    }

                    UiState.Success(
                        cloudVoiceClient.synthesize(text, "", speech.openAiOptions),
                    )
                }

                TtsProvider.CLONED -> {
                    val cache =
                        messageCache
                            ?: return UiState.Error("Cloned TTS not available")

                    // Simple heuristic for locale
                    val hasHebrew = text.any { it in '\u0590'..'\u05FF' }
                    val lang = if (hasHebrew) "he" else "en"

                    val speed = options.openAiOptions.speed
                    UiState.Success(cache.synthesizeClonedSpeech(text, lang, speed))
                }
            }
        } catch (e: CancellationException) {
            Napier.d(tag = TAG) { describeProviderCancelled(provider) }
            throw e
        } catch (e: Exception) {
            Napier.e(tag = TAG, throwable = e) { describeProviderFailed(provider, e) }
            UiState.Error("$provider TTS failed: ${e.message}", e)
        }

    /**
     * Merges request and settings: the model always comes from global voice settings, the voice
     * from the request unless useGlobalVoice selects the conversation config, and the instructions
     * from buildInstructions.
     */
    private suspend fun prepareSpeech(options: SpeechRequest): ResolvedOpenAi {
        val globalSettings = settingsStore.getVoiceSettings()
        val defaultPersona = settingsStore.getConversationConfig()
        val legacyModelName = settingsStore.getServerUrl()

        val finalVoice =
            if (!options.useGlobalVoice) {
                options.openAiOptions.voice
            } else {
                defaultPersona
            }

        // The request's own instructions take precedence; getServerUrl only supplies the base text
        // when they are null.
        val modelNameForInstruction = options.openAiOptions.instructions ?: legacyModelName
        val instructions = buildInstructions(modelNameForInstruction, options.selectedContact)

        val enrichedOpenAiOptions =
            options.openAiOptions.copy(
                model = globalSettings,
                voice = finalVoice,
                instructions = instructions,
                selectedContact = options.selectedContact,
            )

        return ResolvedOpenAi(
            openAiOptions = enrichedOpenAiOptions,
            instructions = instructions,
            voice = finalVoice,
            model = globalSettings,
        )
    }

    /**
     * Repeats prepareSpeech's instruction building without touching voice or model, for the Gemini
     * call and its cache key.
     */
    private suspend fun fetchModelName(options: SpeechRequest): String {
        val legacyModelName = settingsStore.getServerUrl()
        val modelNameForInstruction = options.openAiOptions.instructions ?: legacyModelName
        return buildInstructions(modelNameForInstruction, options.selectedContact)
    }

    /**
     * The base is assistantName or, when that is null, a fixed Hebrew default text; contact and
     * speaker-gender sentences are appended after it.
     */
    private fun buildInstructions(
        assistantName: String?,
        contact: ContactPerson?,
    ): String {
        val baseInstructions =
            (assistantName ?: "דברי כאישה בת 60 בשיחה רגילה וטבעית עם המשפחה אחרי ארוחת ערב. הטון שלך חם, קליל וטבעי - בלי קצב מלאכותי או אינטונציה דרמטית. חייכי בעדינות כשהתוכן נעים או מצחיק. השמעי באמת סקרנית כשאת שואלת שאלות. דברי בקצב רגוע וריאליסטי, עם הפסקות טבעיות - כמו שיחה אמיתית.").let {
                StringBuilder(it)
            }

        // Example: a FEMALE contact with relationship "sister" appends " You are speaking with
        // {name} (female) - sister. Adapt your tone..."; an empty relationship ends the clause
        // with "." alone.
        if (contact != null) {
            val genderText =
                when (contact.gender) {
                    ContactGender.MALE -> " You are speaking with ${contact.name} (male)"
                    ContactGender.FEMALE -> " You are speaking with ${contact.name} (female)"
                    null -> " You are speaking with ${contact.name}"
                }
            val relationshipText =
                if (contact.relationship.isNotEmpty()) {
                    " - ${contact.relationship}."
                } else {
                    "."
                }
            baseInstructions.append("$genderText$relationshipText Adapt your tone to match the gender and context.")
        }

        appendSpeakerGender(baseInstructions, contact)

        return baseInstructions.toString()
    }

    // Adds grammatical-gender guidance for Hebrew speakers and, when known, for the addressed contact
    private fun appendSpeakerGender(builder: StringBuilder, contact: ContactPerson?) {
        // Nothing is appended until the profile has loaded, when gender is unknown, or when the
        // preferred language is not "he".
        val profile = userProfile ?: return
        val gender = profile.gender ?: return
        if (profile.preferredLanguage != "he") {
            return
        }
        // Any gender other than MALE is described as female and feminine.
        val grammaticalGender = if (gender == Gender.MALE) "masculine" else "feminine"
        builder.append(
            " The speaker is ${if (gender == Gender.MALE) "male" else "female"}" +
                    ". Pronounce the Hebrew accordingly: first-person verbs (like '\u05e8\u05d5\u05e6\u05d4', '\u05d9\u05db\u05d5\u05dc', '\u05e6\u05e8\u05d9\u05da') in the " +
                    "$grammaticalGender form"
        )
        // A contact with unknown gender gets no second-person guidance, but the closing period is
        // still appended.
        when (contact?.gender) {
            null -> Unit
            ContactGender.MALE -> builder.append(", and second-person address (like '\u05d0\u05d5\u05ea\u05da', '\u05e9\u05dc\u05da', '\u05dc\u05da') in the masculine form")
            ContactGender.FEMALE -> builder.append(", and second-person address (like '\u05d0\u05d5\u05ea\u05da', '\u05e9\u05dc\u05da', '\u05dc\u05da') in the feminine form")
        }
        builder.append(".")
    }

    /**
     * Bundles the resolved OpenAI settings; instructions appear both here and inside
     * openAiOptions, so both carry the same text.
     */
    private data class ResolvedOpenAi(
        val model: OpenAiTtsModel,
        val voice: OpenAiTtsVoice,
        val instructions: String?,  // Optional instructions for voice style
        val openAiOptions: OpenAiTtsOptions
    )

    companion object {
        private const val TAG = "MultiTtsRepositoryImpl"
        /**
         * Bounds each on-device synthesis; localSynthesisTimeoutMessage repeats 5000 literally, so
         * both must be changed together.
         */
        private const val LOCAL_TTS_TIMEOUT_MS = 5000L

        // ==================== Log summaries ====================

        private fun describeCacheHit(text: String): String =
            "\u26a1 Cache hit (non-stream): ${text.take(30)}..."

        private fun localDefaultMessage(): String =
            "\ud83d\udcf1 Using local TTS as default provider"

        private fun localDefaultUnavailableMessage(): String =
            "\u26a0\ufe0f Local TTS unavailable despite default-provider preference, falling back to cloud"

        private fun offlineLocalMessage(): String =
            "\ud83d\udcf4 Device is offline, using local TTS"

        private fun offlineLocalUnavailableMessage(): String =
            "\u26a0\ufe0f Local TTS unavailable while offline, falling back to cloud"

        private fun describeSelectedContact(contact: ContactPerson): String =
            "\ud83d\udc64 Selected contact: ${contact.name} (${contact.gender?.name ?: "unknown gender"})"

        private fun describeSelectedProvider(provider: TtsProvider, text: String): String =
            "\ud83c\udfaf Selected provider: $provider for text: ${text.take(50)}..."

        private fun describeOptions(options: SpeechRequest, model: OpenAiTtsModel): String =
            "\ud83d\udd27 Options: fallback=${options.enableFallback}, localFallback=${options.allowLocalFallback}, openaiModel=${model.modelName}" +
                    ", voice=${options.openAiOptions.voice.voiceName}"

        private fun describeCloudTimeout(timeoutMs: Long): String =
            "\u23f1\ufe0f Cloud TTS timed out after ${timeoutMs}ms, using local fallback"

        private fun describeLocalFallbackTimeout(): String =
            "\u26a0\ufe0f Local fallback unavailable after timeout, waiting for cloud voice"

        private fun describeCloudFailed(): String =
            "\u2601\ufe0f Cloud TTS failed, trying local fallback"

        private fun localGeneratedMessage(audio: ByteArray): String =
            "\u2705 Local TTS generated ${audio.size} bytes"

        private fun localFailedMessage(error: Throwable): String =
            "\u274c Local TTS failed: ${error.message}"

        private fun localInitializingMessage(): String =
            "\ud83d\udcf1 Initializing local TTS for first use..."

        private fun localInitFailedMessage(result: Result<*>): String =
            "\u274c Failed to initialize local TTS: ${result.exceptionOrNull()?.message}"

        private fun localInitializedMessage(): String =
            "\u2705 Local TTS initialized successfully"

        private fun matchingGenderMessage(gender: LocalTtsVoiceGender): String =
            "\ud83d\udcf1 Matching local fallback gender to cloud voice gender: $gender"

        private fun localGeneratingMessage(language: String): String =
            "\ud83d\udcf1 Generating local TTS for language: $language"

        private fun localSynthesisTimeoutMessage(): String =
            "\u274c Local TTS synthesis timed out after 5000ms"

        private fun localExceptionMessage(e: Exception): String =
            "\u274c Local TTS exception: ${e.message}"

        /**
         * The "/2" mirrors the two attempts made by synthesizeWithProvider's repeat(2).
         */
        private fun describeRetry(attempt: Int, provider: TtsProvider): String =
            "\ud83d\udd04 Retry attempt $attempt/2 for provider $provider"

        private fun describeGenerationCancelled(): String =
            "\ud83d\udeab TTS generation cancelled, no retry/fallback needed"

        /**
         * "2 attempts" likewise mirrors repeat(2) in synthesizeWithProvider.
         */
        private fun describePrimaryFailed(primary: TtsProvider, fallback: TtsProvider): String =
            "\u26a0\ufe0f Primary provider $primary failed after 2 attempts, trying fallback $fallback"

        private fun describeFallbackCancelled(): String =
            "\ud83d\udeab Fallback TTS generation cancelled"

        private fun describeFallbackSucceeded(provider: TtsProvider): String =
            "\u2705 Fallback provider $provider succeeded"

        private fun describeClonedStream(language: String, text: String): String =
            "\ud83c\udf0a Cloned streaming resolved (lang=$language): ${text.take(30)}..."

        private fun describeClonedUsed(): String =
            "\u2705 Using CLONED (user's own voice)"

        private fun describePreference(preference: TtsPreference): String =
            "\ud83d\udd27 TTS Preference: $preference"

        private fun describeGeminiPreferred(): String =
            "\u2705 Using GEMINI (preferred)"

        private fun describeOpenAiPreferred(): String =
            "\u2705 Using OPENAI (preferred)"

        private fun describeTtsRequest(contact: ContactPerson, resolved: ResolvedOpenAi): String =
            "\ud83d\udde3\ufe0f TTS for ${contact.name} - Voice: ${resolved.voice.voiceName}, Instructions: " +
                    "${resolved.instructions?.take(100)}..."

        private fun describeProviderCancelled(provider: TtsProvider): String =
            "\ud83d\udeab Provider $provider cancelled (not a failure)"

        private fun describeProviderFailed(provider: TtsProvider, e: Exception): String =
            "\u274c Provider $provider failed: ${e.message}"
    }
}
