/*
 * Maps a gender to a fixed, ordered list of OpenAiTtsVoice values to choose from: eight for MALE,
 * five for FEMALE and three for null or any other value.
 */
package co.lordanex.meli.feature.importmode.voice

import co.lordanex.meli.feature.account.domain.models.Gender
import co.lordanex.meli.feature.conversation.data.OpenAiTtsVoice

/**
 * Exposes gender-appropriate TTS voices.
 */
class VoiceCatalog {
  /**
   * Returns voices suited to [gender]; an unknown or missing gender gets a mixed set.
   */
  fun listVoicesForGender(gender: Gender?): List<OpenAiTtsVoice> {
    // A new list is built on each call; ALLOY, NOVA and ECHO in the fallback also appear in the
    // gendered lists.
    return when (gender) {
      Gender.MALE -> listOf(
        OpenAiTtsVoice.ECHO,
        OpenAiTtsVoice.ONYX,
        OpenAiTtsVoice.ASH,
        OpenAiTtsVoice.FABLE,
        OpenAiTtsVoice.ALLOY,
        OpenAiTtsVoice.BALLAD,
        OpenAiTtsVoice.CEDAR,
        OpenAiTtsVoice.VERSE,
      )
      Gender.FEMALE -> listOf(
        OpenAiTtsVoice.NOVA,
        OpenAiTtsVoice.SHIMMER,
        OpenAiTtsVoice.CORAL,
        OpenAiTtsVoice.SAGE,
        OpenAiTtsVoice.MARIN,
      )
      else -> listOf(
        OpenAiTtsVoice.ALLOY,
        OpenAiTtsVoice.NOVA,
        OpenAiTtsVoice.ECHO,
      )
    }
  }
}
