package co.lordanex.meli.feature.conversation.data

/** All available OpenAI TTS voices. */
enum class OpenAiTtsVoice(val voiceName: String) {
    /**
     * voiceName is the exact string sent to the backend as the voice.
     */
    ALLOY("alloy"),
    ECHO("echo"),
    FABLE("fable"),
    ONYX("onyx"),
    NOVA("nova"),
    SHIMMER("shimmer"),
    ASH("ash"),
    BALLAD("ballad"),
    CEDAR("cedar"),
    CORAL("coral"),
    MARIN("marin"),
    SAGE("sage"),
    VERSE("verse"),
    ;

    companion object {
        /**
         * Returns the supported voices for a given model:
         * - tts-1 / tts-1-hd: alloy, ash, coral, echo, fable, nova, onyx, sage, shimmer
         * - gpt-4o-mini-tts: all voices
         */
        fun voicesFor(model: OpenAiTtsModel): List<OpenAiTtsVoice> = when (model) {
            // These models get a fixed subset of nine voices, so a new voice must be added here by
            // hand.
            OpenAiTtsModel.TTS_1, OpenAiTtsModel.TTS_1_HD -> listOf(
                ALLOY, ASH, CORAL, ECHO, FABLE, NOVA, ONYX, SAGE, SHIMMER
            )
            // This returns all constants in declaration order, so any new voice is offered for
            // this model automatically.
            OpenAiTtsModel.GPT_4O_MINI_TTS -> values().toList()
        }
    }
}
