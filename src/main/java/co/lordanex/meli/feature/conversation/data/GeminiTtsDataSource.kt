/*
 * Contract for turning text, locale, style and instructions into audio bytes paired with a string.
 */
package co.lordanex.meli.feature.conversation.data

interface GeminiTtsDataSource {
    suspend fun synthesizeSpeech(
        text: String,
        locale: String,
        style: SpeakingStyle,
        instructions: String
    ): Pair<ByteArray, String>
}
