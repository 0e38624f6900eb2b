package co.lordanex.meli.feature.conversation.data

import co.lordanex.meli.feature.account.domain.models.Gender
import co.lordanex.meli.feature.account.domain.models.UserProfile
import co.lordanex.meli.feature.account.domain.repository.UserProfileRepository
import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.contacts.domain.model.Gender as ContactGender
import co.lordanex.meli.feature.conversation.domain.models.UiState
import co.lordanex.meli.feature.conversation.domain.port.SpeechRepository
import co.lordanex.meli.feature.conversation.domain.port.TtsCache
import co.lordanex.meli.feature.conversation.domain.port.TtsPlayer
import co.lordanex.meli.feature.settings.repository.SettingsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Q

class MultiTtsRepositoryImpl(
    private val api: GeminiTtsDataSource,
    private val cloudVoiceClient: CloudTtsSource,
    private val settingsStore: SettingsStore,
    private val accountRepository: UserProfileRepository,
    private val ttsCache: TtsCache,
    private val localTts: TtsPlayer,
) : SpeechRepository {

    /**
     * Builders for log lines only. Each truncates the text it echoes with take(n) and still
     * appends "...", so short input is printed whole. For example, "Hi" becomes "Cache hit
     * (non-stream): Hi...".
     */
    companion object {

        // ==================== Log summaries ====================

        private fun cacheHitMessage(text: String): String =
            "\u26a1 Cache hit (non-stream): ${text.take(30)}..."

        private fun localDefaultMessage(): String =
            "\ud83d\udcf1 Using local TTS as default provider"

        private fun localDefaultUnavailableMessage(): String =
            "\u26a0\ufe0f Local TTS unavailable despite default-provider preference, falling back to cloud"

        private fun offlineLocalMessage(): String =
            "\ud83d\udcf4 Device is offline, using local TTS"

        private fun offlineLocalUnavailableMessage(): String =
            "\u26a0\ufe0f Local TTS unavailable while offline, falling back to cloud"

        private fun selectedContactMessage(contact: ContactPerson): String =
            "\ud83d\udc64 Selected contact: ${contact.name} (${contact.gender?.name ?: "unknown gender"})"

        private fun selectedProviderMessage(provider: TtsProviderType, text: String): String =
            "\ud83c\udfaf Selected provider: $provider for text: ${text.take(50)}..."

        private fun optionsMessage(options: TtsRequestOptions, model: OpenAiTtsModel): String =
            "\ud83d\udd27 Options: fallback=${options.fallback}, localFallback=${options.localFallback}, openaiModel=${model.apiName}" +
                    ", voice=${options.voice.id}"

        private fun cloudTimeoutMessage(timeoutMs: Long): String =
            "\u23f1\ufe0f Cloud TTS timed out after ${timeoutMs}ms, using local fallback"

        private fun localFallbackUnavailableAfterTimeoutMessage(): String =
            "\u26a0\ufe0f Local fallback unavailable after timeout, waiting for cloud voice"

        private fun cloudFailedMessage(): String =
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

        private fun matchingGenderMessage(gender: VoiceGender): String =
            "\ud83d\udcf1 Matching local fallback gender to cloud voice gender: $gender"

        private fun localGeneratingMessage(language: String): String =
            "\ud83d\udcf1 Generating local TTS for language: $language"

        /**
         * The 5000ms is literal text, not a parameter, so it must be edited by hand whenever the
         * synthesis timeout changes.
         */
        private fun localSynthesisTimeoutMessage(): String =
            "\u274c Local TTS synthesis timed out after 5000ms"

        private fun localExceptionMessage(e: Exception): String =
            "\u274c Local TTS exception: ${e.message}"

        /**
         * The "/2" total is literal and, like the "2 attempts" in primaryFailedMessage, does not
         * follow any retry count.
         */
        private fun retryAttemptMessage(attempt: Int, provider: TtsProviderType): String =
            "\ud83d\udd04 Retry attempt $attempt/2 for provider $provider"

        private fun generationCancelledMessage(): String =
            "\ud83d\udeab TTS generation cancelled, no retry/fallback needed"

        private fun primaryFailedMessage(primary: TtsProviderType, fallback: TtsProviderType): String =
            "\u26a0\ufe0f Primary provider $primary failed after 2 attempts, trying fallback $fallback"

        private fun fallbackCancelledMessage(): String =
            "\ud83d\udeab Fallback TTS generation cancelled"

        private fun fallbackSucceededMessage(provider: TtsProviderType): String =
            "\u2705 Fallback provider $provider succeeded"

        private fun clonedStreamingMessage(language: String, text: String): String =
            "\ud83c\udf0a Cloned streaming resolved (lang=$language): ${text.take(30)}..."

        private fun usingClonedMessage(): String =
            "\u2705 Using CLONED (user's own voice)"

        private fun preferenceMessage(preference: TtsPreference): String =
            "\ud83d\udd27 TTS Preference: $preference"

        private fun usingGeminiMessage(): String =
            "\u2705 Using GEMINI (preferred)"

        private fun usingOpenAiMessage(): String =
            "\u2705 Using OPENAI (preferred)"

        /**
         * A null instructions value prints as "Instructions: null..." because the template renders
         * null.
         */
        private fun openAiVoiceMessage(contact: ContactPerson, resolved: ResolvedOpenAi): String =
            "\ud83d\udde3\ufe0f TTS for ${contact.name} - Voice: ${resolved.voice.apiName}, Instructions: " +
                    "${resolved.instructions?.take(100)}..."

        private fun providerCancelledMessage(provider: TtsProviderType): String =
            "\ud83d\udeab Provider $provider cancelled (not a failure)"

        private fun providerFailedMessage(provider: TtsProviderType, e: Exception): String =
            "\u274c Provider $provider failed: ${e.message}"
    }

    private var isLocalTtsInitialized: Boolean = false
    private val appScope: CoroutineScope

    /**
     * Volatile so that a profile written on one thread is seen by later reads elsewhere. Readers
     * copy it to a local first, as in appendHebrewGenderHint.
     */
    @Volatile
    private var userProfile: UserProfile? = null

    // Guards the in-flight requests below
    private val lock: kotlinx.coroutines.f.a_2
    private val pendingKeys: MutableSet<String>
    private val pendingRequests: MutableMap<String, Q<UiState<Pair<ByteArray, String>>>>

    // Adds grammatical-gender guidance for Hebrew speakers and, when known, for the addressed contact
    private fun appendHebrewGenderHint(builder: StringBuilder, contact: ContactPerson?) {
        // Leaves the builder untouched unless there is a profile, it has a gender, and its
        // language code is exactly "he". The guards return before anything is appended.
        val profile = userProfile ?: return
        val gender = profile.gender ?: return
        if (profile.languageCode != "he") {
            return
        }
        // Any speaker gender other than MALE gets the feminine forms.
        val grammaticalGender = if (gender == Gender.MALE) "masculine" else "feminine"
        builder.append(
            " The speaker is ${if (gender == Gender.MALE) "male" else "female"}" +
                    ". Pronounce the Hebrew accordingly: first-person verbs (like '\u05e8\u05d5\u05e6\u05d4', '\u05d9\u05db\u05d5\u05dc', '\u05e6\u05e8\u05d9\u05da') in the " +
                    "$grammaticalGender form"
        )
        // A missing contact or a contact without a gender adds no second-person clause. The
        // speaker guidance still stands.
        when (contact?.gender) {
            null -> Unit
            ContactGender.MALE -> builder.append(", and second-person address (like '\u05d0\u05d5\u05ea\u05da', '\u05e9\u05dc\u05da', '\u05dc\u05da') in the masculine form")
            ContactGender.FEMALE -> builder.append(", and second-person address (like '\u05d0\u05d5\u05ea\u05da', '\u05e9\u05dc\u05da', '\u05dc\u05da') in the feminine form")
        }
        // The sentence is closed in every path that got past the guards, with or without the
        // contact clause. For example: "... in the masculine form, and second-person address (...)
        // in the feminine form."
        builder.append(".")
    }

    /**
     * Bundles what was picked for an OpenAI request. instructions is null when no style guidance
     * applies.
     */
    private data class ResolvedOpenAi(
        val model: OpenAiTtsModel,
        val voice: OpenAiTtsVoice,
        val instructions: String?,  // Optional instructions for voice style
        val openAiOptions: OpenAiTtsOptions
    )

}
