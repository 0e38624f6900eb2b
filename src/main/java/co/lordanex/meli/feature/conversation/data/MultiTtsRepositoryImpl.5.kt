package co.lordanex.meli.feature.conversation.data

import co.lordanex.meli.feature.account.domain.models.UserProfile
import co.lordanex.meli.feature.account.domain.repository.UserProfileRepository
import co.lordanex.meli.feature.conversation.domain.VoiceGenderMapper
import co.lordanex.meli.feature.conversation.domain.models.UiState
import co.lordanex.meli.feature.conversation.domain.port.SpeechRepository
import co.lordanex.meli.feature.conversation.domain.port.TtsCache
import co.lordanex.meli.feature.conversation.domain.port.TtsPlayer
import co.lordanex.meli.feature.settings.repository.SettingsStore
import io.github.aakira.napier.Napier
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Q
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.a.x
import kotlinx.coroutines.withTimeout

// Text-to-speech repository: synthesis on the local engine, and through providers
// with retries and a fallback to another provider.
class MultiTtsRepositoryImpl(
    private val api: GeminiTtsDataSource,
    private val settingsStore: SettingsStore,
    private val accountRepository: UserProfileRepository,
    private val audioConverter: TtsCache,
    private val localTts: TtsPlayer?,
    private val ioDispatcher: SpeechCallback?,
    private val scope: CoroutineScope,
    private val refreshSignal: x<Unit>,
) : SpeechRepository {
    private var localTtsReady = false

    @Volatile
    private var userProfile: UserProfile? = null
    private val pendingRequests = mutableMapOf<String, Q<UiState<Pair<ByteArray, String>>>>()

    companion object {
        private const val LOCAL_TTS_TIMEOUT_MS = 5000L
    }

    private suspend fun synthesizeLocal(
        text: String,
        baseSettings: LocalTtsSettings,
        voice: String? = null,
    ): UiState<Pair<ByteArray, String>> {
        // Without a player this returns an Error before any settings are read.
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
                // The flag is set only after a successful initialize, so a failed initialization
                // is tried again on the next call.
                localTtsReady = true
                Napier.d(tag = "MultiTtsRepositoryImpl") { "Local TTS system initialized" }
            }

            // When this is true, the caller's settings pass through unchanged. Otherwise the
            // configured gender replaces them and the preferred voice name is cleared.
            val isClonedVoiceEnabled = settingsStore.getDiagnostics()
            val effectiveSettings = if (isClonedVoiceEnabled) {
                baseSettings
            } else {
                // Use voice gender from ConversationConfig
                val conversationConfig = settingsStore.getConversationConfig()
                val resolvedGender = VoiceGenderMapper.resolveGender(conversationConfig)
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
            // A single character in U+0590..U+05FF is enough to pick "he", even in mostly English
            // text.
            val defaultVoice = if (containsHebrew) "he" else "en"
            // Only "he" and "en" are accepted as given. For example, voice "fr" with Hebrew text
            // gives "he", and voice null with plain English text gives "en".
            val voiceToUse = voice?.takeIf { it == "he" || it == "en" } ?: defaultVoice

            Napier.d(tag = "MultiTtsRepositoryImpl") { "Generating local TTS with language: $voiceToUse" }
            // The 5000 ms limit covers synthesis only; initialization above is not bounded by it.
            val audioResult = withTimeout(LOCAL_TTS_TIMEOUT_MS) {
                player.synthesize(
                    text = text,
                    settings = effectiveSettings,
                    languageCode = voiceToUse,
                )
            }

            return audioResult.fold(
                onSuccess = { audioBytes ->
                    Napier.d(tag = "MultiTtsRepositoryImpl") {
                        "Local TTS succeeded: ${audioBytes.size} bytes"
                    }

                    refreshSignal.a(Unit)

                    ioDispatcher?.stop()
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
            // TimeoutCancellationException is a subclass of CancellationException, so this catch
            // must come before the generic one. Otherwise a timeout would be rethrown instead of
            // being turned into an Error.
            Napier.e(tag = "MultiTtsRepositoryImpl") { "Local TTS synthesis TIMED OUT" }
            return UiState.Error("Local TTS synthesis timed out")
        } catch (e: CancellationException) {
            // CRITICAL: Always re-throw — never swallow cancellation
            throw e
        } catch (e: Exception) {
            // Any other exception is reported as an Error state rather than propagated.
            Napier.e(throwable = e, tag = "MultiTtsRepositoryImpl") { "Local TTS synthesis exception" }
            return UiState.Error("Local TTS failed: ${e.message}", e)
        }
    }

    private suspend fun synthesizeWithFallback(
        text: String,
        request: SpeechRequest,
        provider: TtsProvider,
    ): UiState<Pair<ByteArray, String>> {
        var successState: UiState<Pair<ByteArray, String>>? = null

        // ALWAYS rethrow CancellationException — never swallow it
        try {
            // Two rounds, each of which may retry internally. The first Success returns at once.
            repeat(2) { index ->
                val attempt = index + 1
                if (attempt > 1) {
                    Napier.d(tag = "MultiTtsRepositoryImpl") { describeRetry(attempt, provider) }
                }
                successState = runProviderWithRetry(provider, text, request)
                if (successState is UiState.Success) {
                    // The non-null assertion is needed because a captured var cannot be
                    // smart-cast.
                    return successState!!
                }
            }
        } catch (e: CancellationException) {
            Napier.d(tag = "MultiTtsRepositoryImpl") { describeGenerationCancelled() }
            throw e
        }

        if (successState !is UiState.Success && request.fallbackEnabled) {
            if (request.fallbackEnabled) {
                // Every provider maps to a different one; CLONED falls back to OPENAI.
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
                // The fallback result is returned even when it is an Error; it is not retried
                // further.
                return fallbackState
            }
        }

        // The loop always runs, so this is non-null. With fallback disabled, it is the last
        // primary result.
        return successState!!
    }
}
