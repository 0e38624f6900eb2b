package co.lordanex.meli.feature.conversation.data

import co.lordanex.meli.feature.account.domain.models.UserProfile
import co.lordanex.meli.feature.account.domain.repository.UserProfileRepository
import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.contacts.model.Gender
import co.lordanex.meli.feature.conversation.domain.models.UiState
import co.lordanex.meli.feature.conversation.domain.port.SpeechRepository
import co.lordanex.meli.feature.conversation.domain.port.TtsCache
import co.lordanex.meli.feature.conversation.domain.port.TtsPlayer
import co.lordanex.meli.feature.settings.repository.SettingsStore
import io.github.aakira.napier.Napier
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * Routes a synthesis request to the Gemini, OpenAI or cloned-voice source. Failures come back as
 * UiState.Error instead of being thrown; only cancellation propagates.
 */
class MultiTtsRepositoryImpl(
    private val api: GeminiTtsDataSource,
    private val cloudVoiceClient: CloudTtsSource,
    private val settingsStore: SettingsStore,
    private val accountRepository: UserProfileRepository,
    private val audioConverter: TtsCache,
    private val localTts: TtsPlayer,
    private val messageCache: AudioStreamFetcher?,
) : SpeechRepository {
    private val scope = CoroutineScope(SupervisorJob())

    @Volatile
    private var userProfile: UserProfile? = null

    private var localTtsReady = false

    companion object {
        private const val TAG = "MultiTtsRepositoryImpl"
    }

    private suspend fun synthesizeWithProvider(
        provider: TtsProvider,
        text: String,
        options: SpeechRequest,
    ): UiState<Pair<ByteArray, String>> =
        try {
            when (provider) {
                TtsProvider.GEMINI -> {
                    val speakingStyle = options.speakingStyle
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
                    // A null fetcher makes the whole function return an Error without calling any
                    // source.
                    val cache =
                        messageCache
                            ?: return UiState.Error("Cloned TTS not available")

                    // Simple heuristic for locale
                    val hasHebrew = text.any { it in '\u0590'..'\u05FF' }
                    // One character in the Hebrew block is enough, so mixed Hebrew/English text is
                    // sent as "he". Text in any other script falls back to "en".
                    val lang = if (hasHebrew) "he" else "en"

                    // The cloned path reuses the OpenAI speed option.
                    val speed = options.openAiOptions.speed
                    UiState.Success(cache.synthesize(text, lang, speed))
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation reaches the caller. This handler must stay ahead
            // of the generic Exception handler, which would otherwise turn cancellation into an
            // Error state.
            Napier.d(tag = TAG) { describeProviderCancelled(provider) }
            throw e
        } catch (e: Exception) {
            // Any other failure becomes an Error whose message carries the enum name, e.g. "OPENAI
            // TTS failed: timeout".
            Napier.e(tag = TAG, throwable = e) { describeProviderFailed(provider, e) }
            UiState.Error("$provider TTS failed: ${e.message}", e)
        }

    private suspend fun prepareSpeech(options: SpeechRequest): PreparedSpeech {
        val globalSettings = settingsStore.getVoiceSettings()
        val defaultPersona = settingsStore.getConversationConfig()
        val legacyModelName = settingsStore.getServerUrl()

        val finalVoice =
            if (!options.useGlobalVoice) {
                options.openAiOptions.voice
            } else {
                defaultPersona
            }

        // A request-level instructions value overrides the stored setting. When both are null,
        // buildInstructions falls back to its built-in default text.
        val modelNameForInstruction = options.openAiOptions.instructions ?: legacyModelName
        val instructions = buildInstructions(modelNameForInstruction, options.selectedContact)

        val enrichedOpenAiOptions =
            options.openAiOptions.copy(
                model = globalSettings,
                voice = finalVoice,
                instructions = instructions,
                selectedContact = options.selectedContact,
            )

        return PreparedSpeech(
            openAiOptions = enrichedOpenAiOptions,
            instructions = instructions,
            resolvedVoice = finalVoice,
            resolvedModel = globalSettings,
        )
    }

    /**
     * Returns the full built instruction text, including any contact sentence.
     */
    private suspend fun fetchModelName(options: SpeechRequest): String {
        val legacyModelName = settingsStore.getServerUrl()
        val modelNameForInstruction = options.openAiOptions.instructions ?: legacyModelName
        return buildInstructions(modelNameForInstruction, options.selectedContact)
    }

    private fun buildInstructions(
        assistantName: String?,
        contact: ContactPerson?,
    ): String {
        val baseInstructions =
            (assistantName ?: "דברי כאישה בת 60 בשיחה רגילה וטבעית עם המשפחה אחרי ארוחת ערב. הטון שלך חם, קליל וטבעי - בלי קצב מלאכותי או אינטונציה דרמטית. חייכי בעדינות כשהתוכן נעים או מצחיק. השמעי באמת סקרנית כשאת שואלת שאלות. דברי בקצב רגוע וריאליסטי, עם הפסקות טבעיות - כמו שיחה אמיתית.").let {
                StringBuilder(it)
            }

        if (contact != null) {
            val genderText =
                when (contact.gender) {
                    Gender.MALE -> " You are speaking with ${contact.name} (male)"
                    Gender.FEMALE -> " You are speaking with ${contact.name} (female)"
                    null -> " You are speaking with ${contact.name}"
                }
            val relationshipText =
                if (contact.relationship.isNotEmpty()) {
                    " - ${contact.relationship}."
                } else {
                    "."
                }
            // For a FEMALE contact with relationship "sister" this appends " You are speaking with
            // <name> (female) - sister. Adapt your tone…".
            baseInstructions.append("$genderText$relationshipText Adapt your tone to match the gender and context.")
        }

        // Runs for a null contact too, after the contact sentence.
        appendSpeakerGender(baseInstructions, contact)

        return baseInstructions.toString()
    }
}
