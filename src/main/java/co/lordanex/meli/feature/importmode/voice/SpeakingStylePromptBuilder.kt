/*
 * Composes a fixed five-sentence speaking-style instruction whose blanks come from gender and age
 * range. buildPrompt asks three age lookups for manner, tone and pace and passes them, with the
 * gender, to buildInstructions. A null or unmatched value falls back to neutral wording, so a
 * complete prompt is returned either way.
 */
package co.lordanex.meli.feature.importmode.voice

import co.lordanex.meli.feature.account.domain.models.AgeRange
import co.lordanex.meli.feature.account.domain.models.Gender

/**
 * Builds age-adjusted voice instructions that define *how* the agent should sound.
 *
 * 18–24   -> young and energetic
 * 25–34   -> young and professional
 * 35–44   -> mature and balanced
 * 45–59   -> experienced and calm
 * 60+     -> wise, warm and calm
 */
class SpeakingStylePromptBuilder {
  /**
   * Builds a [gender] and [age] aware speaking-style prompt. [name] is not used.
   */
  fun buildPrompt(
    gender: Gender?,
    age: AgeRange?,
    name: String,
  ): String {
    return buildInstructions(
      gender = gender,
      manner = describeManner(age),
      tone = describeTone(age),
      pace = describePace(age),
    )
  }

  private fun buildInstructions(
    gender: Gender?,
    manner: String,
    tone: String,
    pace: String,
  ): String {
    // Only MALE and FEMALE get a gendered phrase; null and any other Gender value share the
    // neutral wording.
    val genderPhrase =
      when (gender) {
        Gender.MALE -> "as a man"
        Gender.FEMALE -> "as a woman"
        else -> "in a neutral manner"
      }
    // trimIndent strips the shared leading whitespace; for example MALE with AGE_18_24 opens with
    // "Speak as a man in a young and energetic way."
    return """
            Speak $genderPhrase $manner.
            Your tone is $tone - without artificial rhythm or dramatic intonation.
            Speak $pace, with natural pauses - like a real conversation.
            Smile gently when the content is pleasant or funny.
            Sound genuinely curious when asking questions.
        """.trimIndent()
  }

  /**
   * Each lookup covers the same five ranges; a null age yields "in a natural way", "friendly" and
   * "at a normal pace".
   */
  private fun describeManner(age: AgeRange?): String =
    when (age) {
      AgeRange.AGE_18_24 -> "in a young and energetic way"
      AgeRange.AGE_25_34 -> "in a young and professional way"
      AgeRange.AGE_35_44 -> "in a mature and balanced way"
      AgeRange.AGE_45_59 -> "in an experienced and calm way"
      AgeRange.AGE_60_PLUS -> "in a wise, warm and calm way"
      else -> "in a natural way"
    }

  private fun describeTone(age: AgeRange?): String =
    when (age) {
      AgeRange.AGE_18_24 -> "enthusiastic and friendly"
      AgeRange.AGE_25_34 -> "friendly and professional"
      AgeRange.AGE_35_44 -> "professional and warm"
      AgeRange.AGE_45_59 -> "warm, soothing and confident"
      AgeRange.AGE_60_PLUS -> "warm, patient and soothing"
      else -> "friendly"
    }

  private fun describePace(age: AgeRange?): String =
    when (age) {
      AgeRange.AGE_18_24 -> "at a medium to fast pace"
      // AGE_25_34 and AGE_35_44 share one pace, while manner and tone differ for every range.
      AgeRange.AGE_25_34, AgeRange.AGE_35_44 -> "at a medium pace"
      AgeRange.AGE_45_59 -> "at a calm and moderate pace"
      AgeRange.AGE_60_PLUS -> "at a calm, moderate and clear pace"
      else -> "at a normal pace"
    }
}
