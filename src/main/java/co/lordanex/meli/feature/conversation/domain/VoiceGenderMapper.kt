/*
 * Maps each OpenAI text-to-speech voice to a local voice gender, returning only MALE or FEMALE.
 */
package co.lordanex.meli.feature.conversation.domain

import co.lordanex.meli.feature.conversation.data.LocalTtsVoiceGender
import co.lordanex.meli.feature.conversation.data.OpenAiTtsVoice

fun toLocalGender(openAiVoice: OpenAiTtsVoice): LocalTtsVoiceGender {
    // This when has no else branch, so it must list every voice to compile, and each newly added
    // voice needs a branch here.
    return when (openAiVoice) {
        OpenAiTtsVoice.ALLOY,
        OpenAiTtsVoice.ECHO,
        OpenAiTtsVoice.CEDAR,
        OpenAiTtsVoice.FABLE,
        OpenAiTtsVoice.ONYX,
        OpenAiTtsVoice.ASH,
        OpenAiTtsVoice.BALLAD,
        OpenAiTtsVoice.VERSE,
        -> LocalTtsVoiceGender.MALE

        OpenAiTtsVoice.NOVA,
        OpenAiTtsVoice.SHIMMER,
        OpenAiTtsVoice.CORAL,
        OpenAiTtsVoice.SAGE,
        OpenAiTtsVoice.MARIN,
        -> LocalTtsVoiceGender.FEMALE
    }
}
