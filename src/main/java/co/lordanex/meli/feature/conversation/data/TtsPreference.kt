package co.lordanex.meli.feature.conversation.data

/**
 * Preferencia para seleccionar el motor de Text-to-Speech.
 */
enum class TtsPreference {
    /**
     * Only two engines can be chosen. No value means no preference.
     */
    GEMINI_PREFERRED,
    OPENAI_PREFERRED
}
