/*
 * Maps each TTS model to the identifier string sent as GenkitTtsOptions.model.
 */
package co.lordanex.meli.feature.conversation.data

/** OpenAI TTS model identifiers. */
enum class OpenAiTtsModel(val modelName: String) {
    TTS_1("tts-1"),
    TTS_1_HD("tts-1-hd"),
    GPT_4O_MINI_TTS("gpt-4o-mini-tts"),
    ;
}
