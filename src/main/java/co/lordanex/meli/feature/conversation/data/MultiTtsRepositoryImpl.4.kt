package co.lordanex.meli.feature.conversation.data

import co.lordanex.meli.feature.account.domain.models.UserProfile
import co.lordanex.meli.feature.account.domain.repository.UserProfileRepository
import co.lordanex.meli.feature.conversation.domain.models.UiState
import co.lordanex.meli.feature.conversation.domain.port.SpeechRepository
import co.lordanex.meli.feature.conversation.domain.port.TtsCache
import co.lordanex.meli.feature.conversation.domain.port.TtsCacheKey
import co.lordanex.meli.feature.conversation.domain.port.TtsPlayer
import co.lordanex.meli.feature.settings.repository.SettingsStore
import io.github.aakira.napier.Napier
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

// This file is an excerpt of MultiTtsRepositoryImpl. It holds the routine that synthesizes speech
// with the given provider, optionally under a timeout with local fallback, and then caches the result.
// Members used here but declared elsewhere in the class:
//   suspend fun synthesizeWithProvider(text: String, options: SpeechRequest, provider: TtsProvider): UiState<Pair<ByteArray, String>>
//   suspend fun synthesizeLocal(text: String, settings: LocalTtsSettings, voiceName: String? (has a default)): UiState<Pair<ByteArray, String>>
//   fun launchPlayback(text: String, options: SpeechRequest, cacheKey: TtsCacheKey?, provider: TtsProvider)
//   fun describeSelectedProvider(provider: TtsProvider, text: String): String
//   fun describeOptions(options: SpeechRequest, voiceSettings: Any?): String
//   fun describeSelectedContact(contact: ContactPerson): String
//   fun describeCloudTimeout(timeoutMs: Long): String
//   fun describeLocalFallbackTimeout(): String
//   fun describeCloudFailed(): String
class MultiTtsRepositoryImpl(/* ... */) : SpeechRepository {

    companion object

    private val api: GeminiTtsDataSource
    private val settingsStore: SettingsStore
    private val accountRepository: UserProfileRepository
    private val audioConverter: TtsCache
    private val localTts: TtsPlayer
    private val ioDispatcher: SpeechCallback?
    private var localTtsReady: Boolean = false

    @Volatile
    private var userProfile: UserProfile? = null

    /**
     * Produces audio for text with the chosen provider, optionally under a timeout with local
     * fallback; only non-WAV successes are cached and followed by start().
     */
    private suspend fun synthesizeSpeech(
        text: String,
        options: SpeechRequest,
        cacheKey: TtsCacheKey?,
        provider: TtsProvider,
        settings: LocalTtsSettings,
        allowLocalFallback: Boolean,
    ): UiState<Pair<ByteArray, String>> {
        val voiceSettings = settingsStore.getVoiceSettings()

        Napier.d(tag = "MultiTtsRepositoryImpl") { describeSelectedProvider(provider, text) }
        Napier.d(tag = "MultiTtsRepositoryImpl") { describeOptions(options, voiceSettings) }
        options.contact?.let { contact -> Napier.d(tag = "MultiTtsRepositoryImpl") { describeSelectedContact(contact) } }

        // Fallback needs both the caller's permission and the user setting; otherwise the provider
        // call runs with no timeout.
        val localFallbackEnabled = allowLocalFallback && settings.localTtsFallbackEnabled
        val timeoutMs = settings.fallbackTimeoutMs

        val synthesis =
            if (localFallbackEnabled) {
                try {
                    // withTimeout throws TimeoutCancellationException when timeoutMs elapses, and
                    // at once if timeoutMs is zero or negative.
                    withTimeout(timeoutMs) {
                        synthesizeWithProvider(text, options, provider)
                    }
                } catch (e: TimeoutCancellationException) {
                    Napier.w(tag = "MultiTtsRepositoryImpl") {
                        describeCloudTimeout(timeoutMs)
                    }
                    val localResult = synthesizeLocal(text, settings)
                    if (localResult is UiState.Success) {
                        // The local audio is returned directly; launchPlayback still receives the
                        // cache key and provider.
                        launchPlayback(
                            text = text,
                            options = options,
                            cacheKey = cacheKey,
                            provider = provider,
                        )
                        localResult
                    } else {
                        Napier.w(tag = "MultiTtsRepositoryImpl") {
                            describeLocalFallbackTimeout()
                        }
                        // Local fallback failed, so the provider is called again, this time with
                        // no time limit.
                        synthesizeWithProvider(text, options, provider)
                    }
                } catch (e: CancellationException) {
                    // This catch must follow the timeout catch so that a caller's cancellation is
                    // rethrown and not turned into a local synthesis by the generic catch below.
                    // Exceptions thrown inside the timeout handler are not caught here either.
                    throw e
                } catch (e: Exception) {
                    Napier.w(e, tag = "MultiTtsRepositoryImpl") {
                        describeCloudFailed()
                    }
                    // No timeout is involved here; a provider failure falls straight to local
                    // synthesis without a retry.
                    synthesizeLocal(text, settings)
                }
            } else {
                synthesizeWithProvider(text, options, provider)
            }

        // An audio/wav result is never cached and never triggers start().
        if (cacheKey != null && synthesis is UiState.Success && synthesis.data.second != "audio/wav") {
            audioConverter.write(cacheKey, synthesis.data.first, synthesis.data.second, options.isCacheable())
        }
        if (synthesis is UiState.Success && synthesis.data.second != "audio/wav") {
            ioDispatcher?.start()
        }
        return synthesis
    }
}
