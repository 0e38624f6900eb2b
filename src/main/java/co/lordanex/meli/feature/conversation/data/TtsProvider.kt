/*
 * Enumerates the three TTS provider choices: GEMINI, OPENAI and CLONED.
 */
package co.lordanex.meli.feature.conversation.data

enum class TtsProvider {
    GEMINI,
    OPENAI,
    CLONED
}
