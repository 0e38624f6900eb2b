package co.lordanex.meli.feature.conversation.data

import co.lordanex.meli.feature.account.domain.repository.UserProfileRepository
import co.lordanex.meli.feature.conversation.domain.models.UiState
import co.lordanex.meli.feature.conversation.domain.port.SpeechRepository
import co.lordanex.meli.feature.conversation.domain.port.TtsCache
import co.lordanex.meli.feature.conversation.domain.port.TtsPlayer
import co.lordanex.meli.feature.settings.repository.SettingsStore
import io.github.aakira.napier.Napier
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withTimeout
import kotlin.text.take

class MultiTtsRepositoryImpl(
    private val geminiApi: GeminiTtsDataSource, private val localTts: TtsPlayer? = null, private val audioConverter: TtsCache, private val settingsStore: SettingsStore, private val accountRepository: UserProfileRepository, private val messageCache: AudioStreamFetcher? = null
) : SpeechRepository {

    companion object {
        private const val TAG = "MultiTtsRepositoryImpl"
    }

    // Serves cached audio when available, prefers local TTS when configured or offline,
    // and otherwise streams from the cloud with an optional local fallback.
    override suspend fun streamSpeech(
        text: String,
        options: SpeechRequest
    ): Flow<UiState<Pair<ByteArray, String>>> = flow {
        val settings = settingsStore.getLocalTtsSettings()
        // All three must hold: the request permits fallback, a local player exists, and the
        // setting is on.
        val localFallbackEnabled = options.allowLocalFallback && localTts != null && settings.localTtsFallbackEnabled

        val provider = selectProvider(text)
        // The key is only resolved when the request allows caching; a null key skips the cache
        // read here and is passed on as null to streamSynthesis.
        val cacheKey = if (options.useCache) resolveVoice(text, options, provider) else null
        cacheKey?.let { key ->
            val cached = audioConverter.read(key)
            if (cached != null) {
                Napier.d(tag = TAG) { "⚡ [Stream] Cache hit: ${text.take(30)}..." }
                emit(UiState.Success(cached))
                // A cache hit ends the flow after one Success, so no provider is called.
                return@flow
            }
        }

        val shouldUseCloudFirst = when {
            !localFallbackEnabled -> false
            settings.useAsDefaultProvider -> {
                Napier.d(tag = TAG) { "📱 [Stream] Using local TTS as default provider" }
                true
            }
            // localTts cannot be null here, because the first branch returns false whenever
            // localFallbackEnabled is false.
            settings.enableOfflineDetection && localTts!!.isReady() -> {
                Napier.d(tag = TAG) { "📴 [Stream] Device is offline, using local TTS" }
                true
            }
            else -> false
        }

        if (shouldUseCloudFirst) {
            val localResult = synthesizeLocal(text, settings)
            if (localResult is UiState.Success) {
                emit(localResult)
            } else {
                Napier.w(tag = TAG) { "⚠️ [Stream] Local TTS unavailable despite local-first preference, falling back to cloud" }
                // This cloud attempt has no local retry; its errors reach the collector directly.
                streamSynthesis(this, text, options, provider, cacheKey, options.cacheResponse)
            }
            return@flow
        }

        if (localFallbackEnabled && settings.localTtsFallbackEnabled) {
            // With fallback enabled:
            // - If streaming has not started, fall back to local synthesis on failure.
            // - If streaming already emitted data, report the error instead of falling back.
            var hasNetworkFailed = false
            val bufferedAudioChunks = ArrayList<UiState<Pair<ByteArray, String>>>()
            var networkFailure: Exception? = null

            try {
                coroutineScope {
                    // The timeout covers the whole cloud stream, not just the wait for its first
                    // chunk.
                    withTimeout(settings.fallbackTimeoutMs) {
                        try {
                            streamSynthesis(
                                FlowCollector { state ->
                                    hasNetworkFailed = true
                                    bufferedAudioChunks.add(state)
                                    // Each state is forwarded as it arrives, so downstream hears
                                    // audio before the stream completes.
                                    this@flow.emit(state)
                                },
                                text,
                                options,
                                provider,
                                cacheKey,
                                options.cacheResponse
                            )
                        } catch (e: Exception) {
                            networkFailure = e
                            throw e
                        }
                    }
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown instead of being treated as a cloud failure, so a
                // cancelled collector never triggers local synthesis.
                throw e
            } catch (e: Exception) {
                // Once any state has gone downstream, local audio is not appended after partial
                // cloud audio; an error is emitted instead.
                if (hasNetworkFailed) {
                    Napier.e(e, tag = TAG) { "☁️ [Stream] Cloud stream failed mid-stream" }
                    emit(UiState.Error("Streaming failed: ${e.message}", e))
                } else {
                    Napier.w(e, tag = TAG) { "☁️ [Stream] Cloud stream failed, using local fallback" }
                    emit(synthesizeLocal(text, settings))
                }
            }
        } else {
            streamSynthesis(this@flow, text, options, provider, cacheKey, options.cacheResponse)
        }
    }

}
