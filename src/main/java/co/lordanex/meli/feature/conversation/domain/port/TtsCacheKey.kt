/*
 * Identifies one cached TTS clip by its normalized text and voice settings, and computeHash turns
 * all of these fields into a single fixed-length digest.
 */
package co.lordanex.meli.feature.conversation.domain.port

import co.lordanex.meli.feature.conversation.data.TtsProvider

data class TtsCacheKey(
    val normalizedText: String,
    val provider: TtsProvider,
    val voiceName: String,
    val model: String,
    val instructions: String?,
    val speed: Float,
    val responseFormat: String
) {
    fun computeHash(): String {
        val input = buildString {
            append(normalizedText)
            // The separator keeps fields from running together, so voice "ab" with model "c"
            // hashes differently from voice "a" with model "bc".
            append('\u0001')
            append(provider.name)
            append('\u0001')
            append(voiceName)
            append('\u0001')
            append(model)
            append('\u0001')
            // Null instructions are written as empty text, so they hash the same as blank
            // instructions.
            append(instructions.orEmpty())
            append('\u0001')
            append(speed.toString())
            append('\u0001')
            append(responseFormat)
        }
        return DoubleFnvHasher.hash(input)
    }

    companion object {
        private val WHITESPACE_REGEX = Regex("\\s+")

        /**
         * Trims the ends and collapses whitespace runs, so "  hi\n  there " becomes "hi there".
         */
        fun normalize(text: String): String = text.trim().replace(WHITESPACE_REGEX, " ")
    }
}
