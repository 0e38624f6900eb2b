package co.lordanex.meli.feature.conversation.data

import co.lordanex.meli.feature.contacts.model.ContactPerson

/**
 * speed and responseFormat are forwarded unchecked. selectedContact is not part of the synthesis
 * request.
 */
data class OpenAiTtsOptions(
    val model: OpenAiTtsModel = OpenAiTtsModel.GPT_4O_MINI_TTS,
    val voice: OpenAiTtsVoice = OpenAiTtsVoice.ALLOY,
    val responseFormat: String = "mp3",
    /** Playback speed. */
    val speed: Float = 1.0f,
    /** Optional prompt to guide the voice. */
    val instructions: String? = null,
    /** Optional selected contact. */
    val selectedContact: ContactPerson? = null,
) {
    /**
     * The empty companion lets other files declare extensions on OpenAiTtsOptions.Companion.
     */
    companion object
}
