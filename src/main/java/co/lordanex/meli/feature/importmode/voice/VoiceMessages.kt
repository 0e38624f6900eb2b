/*
 * Builds the spoken greeting text and the speech request for one voice sample, both of which the
 * prefetch use case calls for each voice.
 */
package co.lordanex.meli.feature.importmode.voice

import co.lordanex.meli.feature.conversation.data.OpenAiTtsModel
import co.lordanex.meli.feature.conversation.data.OpenAiTtsOptions
import co.lordanex.meli.feature.conversation.data.OpenAiTtsVoice
import co.lordanex.meli.feature.conversation.data.SpeechRequest

/**
 * Sample text and speech requests for voice samples.
 */
object VoiceMessages {

    fun greetingText(voice: OpenAiTtsVoice, language: String): String {
        // Only "en" selects English; every other code, such as "he" or "fr", falls through to the
        // Hebrew greeting.
        return when (language) {
            "en" -> "Hello, this is ${voice.voiceName} voice. What do you think?"
            else -> "שלום, זה קול ${voice.voiceName}. מה דעתך?"
        }
    }

    fun createSample(voice: OpenAiTtsVoice, voiceLanguage: String?): SpeechRequest {
        // Model, mp3 format and 1.0 speed are fixed, and voiceLanguage is passed through unchanged
        // as the instructions, even when null.
        return SpeechRequest(
            false,
            openAiOptions = OpenAiTtsOptions(
                model = OpenAiTtsModel.GPT_4O_MINI_TTS,
                voice = voice,
                responseFormat = "mp3",
                speed = 1.0f,
                instructions = voiceLanguage,
            ),
            useGlobalVoice = false,
        )
    }
}
